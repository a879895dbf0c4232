/*
 * Handles taps in SharePopupWindow by view id, with the same check, notify, share and dismiss
 * pattern as ShareDialogClickListener. It reads activity, inviteDesc and shareType from the popup.
 * It passes the popup's shareType to the WeChat and QQ shares and an empty tag to WeChat. If a
 * platform client is not valid, it shows a translated toast and the popup stays open.
 */
package com.velvilix.cusview;

import android.view.View;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.ShareHelper;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.R;

class SharePopupClickListener implements View.OnClickListener {
    final SharePopupWindow popup;

    SharePopupClickListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgQzoneFX:
                // Only the "sina" client is checked before shareToWeibo.
                if (ShareHelper.getInstance().isPlatformClientValid(this.popup.activity, "sina")) {
                    // dispatchShare runs before the share, so ShareCallback.onShare sees the
                    // tapped view even if the share call throws.
                    this.popup.dispatchShare(v);
                    ShareHelper.getInstance().shareToWeibo(this.popup.activity, this.popup.inviteDesc.getContent(), this.popup.inviteDesc.getUrl(), this.popup.inviteDesc.getPicUrl());
                    // dismiss also calls ShareCallback.onDismiss without a null check, so a
                    // callback must have been set by this point.
                    this.popup.dismiss();
                    return;
                }
                ToastHelper.getInstance().show(this.popup.activity, ConfigCache.getInstance().translate("share_sina_war"), 0);
                return;
            case R.id.imgSmsFX:
                this.popup.dispatchShare(v);
                // The body is title, content and url joined with no separator; SMS needs no client
                // check.
                ShareHelper.getInstance().sendSms(this.popup.activity, this.popup.inviteDesc.getTitle() + this.popup.inviteDesc.getContent() + this.popup.inviteDesc.getUrl());
                this.popup.dismiss();
                return;
            case R.id.imgPerFX:
                if (ShareHelper.getInstance().isPlatformClientValid(this.popup.activity, "wechat")) {
                    this.popup.dispatchShare(v);
                    // An empty tag where ShareDialog passes its shareTag; the first argument is 1
                    // here and 2 under imgWxFX.
                    ShareHelper.getInstance().shareToWechat(1, this.popup.activity, this.popup.inviteDesc.getTitle(), this.popup.inviteDesc.getContent(), this.popup.inviteDesc.getUrl(), this.popup.inviteDesc.getPicUrl(), "", this.popup.shareType);
                    this.popup.dismiss();
                    return;
                }
                ToastHelper.getInstance().show(this.popup.activity, ConfigCache.getInstance().translate("share_wechat_war"), 0);
                return;
            case R.id.imgWxFX:
                if (ShareHelper.getInstance().isPlatformClientValid(this.popup.activity, "wechat")) {
                    this.popup.dispatchShare(v);
                    ShareHelper.getInstance().shareToWechat(2, this.popup.activity, this.popup.inviteDesc.getTitle(), this.popup.inviteDesc.getContent(), this.popup.inviteDesc.getUrl(), this.popup.inviteDesc.getPicUrl(), "", this.popup.shareType);
                    this.popup.dismiss();
                    return;
                }
                ToastHelper.getInstance().show(this.popup.activity, ConfigCache.getInstance().translate("share_wechat_war"), 0);
                return;
            case R.id.imgQqFX:
                if (ShareHelper.getInstance().isPlatformClientValid(this.popup.activity, "qq")) {
                    this.popup.dispatchShare(v);
                    // QQ gets the popup's shareType, where ShareDialog passes 0.
                    ShareHelper.getInstance().shareToQq(this.popup.activity, this.popup.inviteDesc.getTitle(), this.popup.inviteDesc.getContent(), this.popup.inviteDesc.getUrl(), this.popup.inviteDesc.getPicUrl(), this.popup.shareType);
                    this.popup.dismiss();
                    return;
                }
                // The popup stays open after the warning, so the user can pick another platform.
                ToastHelper.getInstance().show(this.popup.activity, ConfigCache.getInstance().translate("share_qq_war"), 0);
                return;
            // Cancel also goes through dismiss, so onDismiss fires and references are cleared.
            case R.id.ly_forum_cancel:
                this.popup.dismiss();
                return;
            default:
        }
    }
}
