/*
 * A bottom-anchored share Dialog that shows the pop_release layout. The QQ button is hidden, and
 * the imgWxFX, imgPerFX and cancel buttons go to one ShareDialogClickListener. showShareDialog
 * stores the invite content and tag that the listener reads, sets up the window and shows the
 * dialog. dispatchShare passes the tapped view to an optional ShareDialogCallback before the
 * listener shares.
 */
package com.velvilix.cusview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvilix.bean.InviteDescModel;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

public class ShareDialog extends Dialog {
    Context context;
    /**
     * Read by ShareDialogClickListener at click time; set by showShareDialog.
     */
    InviteDescModel inviteDesc;
    private ShareDialogClickListener clickListener;
    private ShareDialogCallback shareListener;
    /**
     * Passed through to ShareHelper.shareToWechat by both WeChat branches.
     */
    String shareTag;
    private Window window = null;

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Width comes from the app's stored system bean and height wraps content. The second argument
     * becomes params.y, which is an offset from the bottom edge because gravity is BOTTOM.
     */
    public void applyWindowLayout(int top, int width) {
        this.window = getWindow();
        this.window.setWindowAnimations(R.style.anim_popup_dir);
        this.window.setBackgroundDrawableResource(R.drawable.bac_selected);
        WindowManager.LayoutParams params = this.window.getAttributes();
        params.width =  ApkAppcation.getInstance().getSystemBean().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = width;
        params.gravity = Gravity.BOTTOM;
        this.window.setAttributes(params);
    }

    /**
     * statusHeight and screenHeight go to applyWindowLayout, so screenHeight becomes the bottom
     * offset of the window.
     */
    public void showShareDialog(int titleHeight, int statusHeight, int screenHeight, InviteDescModel inviteDesc, String shareTag) {
        // Inflated with a null parent on every call, so each show builds a fresh view and
        // listener.
        View layout = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_release, null);
        setContentView(layout);
        this.clickListener = new ShareDialogClickListener(this);
        // QQ keeps its space (INVISIBLE) while its divider is removed (GONE), which leaves a gap
        // in the row.
        layout.findViewById(R.id.imgQqFX).setVisibility(View.INVISIBLE);
        layout.findViewById(R.id.view_divide_qq).setVisibility(View.GONE);
        layout.findViewById(R.id.imgWxFX).setOnClickListener(this.clickListener);
        layout.findViewById(R.id.imgPerFX).setOnClickListener(this.clickListener);
        layout.findViewById(R.id.ly_forum_cancel).setOnClickListener(this.clickListener);
        // These must be set before any click, because the listener dereferences inviteDesc without
        // a null check.
        this.inviteDesc = inviteDesc;
        this.shareTag = shareTag;
        // Window attributes are applied after setContentView and before show(), each time the
        // dialog is shown.
        applyWindowLayout(statusHeight, screenHeight);
        // A tap outside the window cancels the dialog without reaching the click listener.
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * Does nothing while no ShareDialogCallback is set.
     */
    public void dispatchShare(View view) {
        if (this.shareListener != null) {
            this.shareListener.onShare(view);
        }
    }
}
