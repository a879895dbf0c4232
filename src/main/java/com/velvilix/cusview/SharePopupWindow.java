/*
 * A full-width PopupWindow that shows the pop_release share layout. Its six buttons all go to one
 * SharePopupClickListener. A PopupOutsideTouchListener on the root closes the popup when a touch
 * is released above the panel. The click listener reads the invite content and shareType kept
 * here. dismiss notifies the ShareCallback and then drops the content view and the listener.
 */
package com.velvilix.cusview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvilix.bean.InviteDescModel;
import com.velvilix.xxlc.R;

public class SharePopupWindow extends PopupWindow {
    Activity activity;
    InviteDescModel inviteDesc;
    /**
     * Set through setShareListener; onShare calls are null-checked, onDismiss calls are not.
     */
    private ShareCallback shareListener;
    /**
     * Passed as the last argument to the WeChat and QQ share calls.
     */
    int shareType;
    private SharePopupClickListener clickListener;
    /**
     * Used by PopupOutsideTouchListener to find pop_layout's top; it is null after dismiss.
     */
    View contentView;

    public SharePopupWindow(int shareType, Activity activity, InviteDescModel inviteDesc) {
        this.activity = activity;
        this.shareType = shareType;
        this.inviteDesc = inviteDesc;
        LayoutInflater inflater =  (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // One listener handles every button and reads this popup's fields at click time.
        this.clickListener = new SharePopupClickListener(this);
        this.contentView = inflater.inflate(R.layout.pop_release, null);
        this.contentView.findViewById(R.id.imgWxFX).setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.imgPerFX).setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.imgQzoneFX).setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.imgQqFX).setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.imgSmsFX).setOnClickListener(this.clickListener);
        this.contentView.findViewById(R.id.ly_forum_cancel).setOnClickListener(this.clickListener);
        setContentView(this.contentView);
        // Full width and wrapped height; PopupOutsideTouchListener measures touches against
        // pop_layout's top inside this view.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.anim_popup_dir);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        // The listener is on the root, so it receives touches that land on the root itself rather
        // than on a button.
        this.contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }
  
    /**
     * After this, PopupOutsideTouchListener can't look up pop_layout, because it reads
     * contentView.
     */
    public void clearReferences() {
        contentView = null;
        this.clickListener = null;
    }

    public void dispatchShare(View view) {
        if (this.shareListener != null) {
            this.shareListener.onShare(view);
        }
    }

    /**
     * Must be set before dismiss, which calls onDismiss unconditionally.
     */
    public void setShareListener(ShareCallback shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void dismiss() {
        // The order is super.dismiss, then onDismiss, then clearing references, so the callback
        // still runs while the fields are intact.
        super.dismiss();
        this.shareListener.onDismiss();
        clearReferences();
    }
}
