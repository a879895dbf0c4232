/*
 * Handles taps in ShareDialog by view id. For QQ, Weibo and WeChat it first asks ShareHelper
 * whether that platform's client is valid. If it is, the listener notifies the dialog's callback,
 * shares the dialog's inviteDesc and dismisses; otherwise it shows a translated warning toast and
 * the dialog stays open. SMS has no check, and cancel only dismisses.
 */
package com.velvilix.cusview;

import android.view.View;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.ShareHelper;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.R;

class ShareDialogClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgQqFX:
                if (ShareHelper.getInstance().isPlatformClientValid(this.dialog.context, "qq")) {
                    // The callback is told before the share call, so it has already run if the
                    // share call then throws.
                    this.dialog.dispatchShare(view);
                    // The last argument is a fixed 0 here, where SharePopupClickListener passes
                    // its shareType.
                    ShareHelper.getInstance().shareToQq(this.dialog.context, this.dialog.inviteDesc.getTitle(), this.dialog.inviteDesc.getContent(), this.dialog.inviteDesc.getUrl(), this.dialog.inviteDesc.getPicUrl(), 0);
                    this.dialog.dismiss();
                    return;
                }
                ToastHelper.getInstance().show(this.dialog.context, ConfigCache.getInstance().translate("share_qq_war"), 0);
                return;
            case R.id.imgQzoneFX:
                // The platform key checked is "sina", but the share goes through shareToWeibo.
                if (ShareHelper.getInstance().isPlatformClientValid(this.dialog.context, "sina")) {
                    this.dialog.dispatchShare(view);
                    // Weibo gets no title, only content, url and picture url.
                    ShareHelper.getInstance().shareToWeibo(this.dialog.context, this.dialog.inviteDesc.getContent(), this.dialog.inviteDesc.getUrl(), this.dialog.inviteDesc.getPicUrl());
                    this.dialog.dismiss();
                    return;
                }
                ToastHelper.getInstance().show(this.dialog.context, ConfigCache.getInstance().translate("share_sina_war"), 0);
                return;
            case R.id.imgSmsFX:
                this.dialog.dispatchShare(view);
                // The SMS body joins title, content and url with no separator: "a", "b", "c" give
                // "abc". A null part appears as "null".
                ShareHelper.getInstance().sendSms(this.dialog.context, this.dialog.inviteDesc.getTitle() + this.dialog.inviteDesc.getContent() + this.dialog.inviteDesc.getUrl());
                this.dialog.dismiss();
                return;
            case R.id.imgPerFX:
                if (ShareHelper.getInstance().isPlatformClientValid(this.dialog.context, "wechat")) {
                    this.dialog.dispatchShare(view);
                    // The first argument, 1 here and 2 under imgWxFX, is the only difference
                    // between the two WeChat branches; shareTag is passed through.
                    ShareHelper.getInstance().shareToWechat(1, this.dialog.context, this.dialog.inviteDesc.getTitle(), this.dialog.inviteDesc.getContent(), this.dialog.inviteDesc.getUrl(), this.dialog.inviteDesc.getPicUrl(), this.dialog.shareTag, 0);
                    this.dialog.dismiss();
                    return;
                }
                // Both WeChat buttons share this warning key.
                ToastHelper.getInstance().show(this.dialog.context, ConfigCache.getInstance().translate("share_wechat_war"), 0);
                return;
            case R.id.imgWxFX:
                if (ShareHelper.getInstance().isPlatformClientValid(this.dialog.context, "wechat")) {
                    this.dialog.dispatchShare(view);
                    ShareHelper.getInstance().shareToWechat(2, this.dialog.context, this.dialog.inviteDesc.getTitle(), this.dialog.inviteDesc.getContent(), this.dialog.inviteDesc.getUrl(), this.dialog.inviteDesc.getPicUrl(), this.dialog.shareTag, 0);
                    this.dialog.dismiss();
                    return;
                }
                ToastHelper.getInstance().show(this.dialog.context, ConfigCache.getInstance().translate("share_wechat_war"), 0);
                return;
            // Cancel dismisses without telling the callback.
            case R.id.ly_forum_cancel:
                this.dialog.dismiss();
                return;
            // Taps on any other id are ignored.
            default:
                return;
        }
    }
}
