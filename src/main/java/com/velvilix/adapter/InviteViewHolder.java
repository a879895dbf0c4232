/*
 * Renders the invite-friends row. This row holds the invite count, the rebate amounts, the invite
 * code, a bundled HTML page in a WebView and an expand toggle. getView inflates the layout once
 * and writes its captions, and the lazy getters find and cache their views through it. bindData
 * fills the data and sets the WebView height from the expanded and initialized flags. It also
 * attaches InviteToggleListener, which flips expanded and resizes the view on click.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.bean.InviteListModel;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

class InviteViewHolder {
	final InviteFriendsAdapter adapter;

	/**
	 * True while the web view is at full height. InviteToggleListener flips this flag, and
	 * bindData reads it to restore the height when the row is bound again.
	 */
	boolean expanded;

	/**
	 * Set on the first bind when the adapter holds a single item, so that the automatic expansion
	 * happens only once per holder.
	 */
	boolean initialized;
	View view;

	TextView invitedNumText;
	TextView rebateText;
	TextView rebatingText;
	TextView inviteCodeText;

	TextView spreadText;
	ImageView arrowView;
	ImageView avatarView;
	WebView webView;
	Button inviteButton;
	View shareLayout;

	InviteViewHolder(InviteFriendsAdapter adapter) {
		this.adapter = adapter;
		expanded = false;
	}

	public View getView() {

		// The captions, including the button's "invite" text and the code placeholder, are written
		// only on first inflation.
		if (this.view == null) {
			this.view = adapter.mInflater.inflate(R.layout.invite_friends_item, null);

			((TextView) view.findViewById(R.id.text_invite_title)).setText(ConfigCache.getInstance().translate("invite_title1"));
			((TextView) view.findViewById(R.id.text_rebate)).setText(ConfigCache.getInstance().translate("invite_title2"));
			((TextView) view.findViewById(R.id.text_rebating)).setText(ConfigCache.getInstance().translate("invite_title3"));
			((TextView) view.findViewById(R.id.text_my_code)).setText(ConfigCache.getInstance().translate("my_invite_code"));
			((TextView) view.findViewById(R.id.text_code)).setText(ConfigCache.getInstance().translate("invite_war"));
			((TextView) view.findViewById(R.id.txt_invite_get)).setText(ConfigCache.getInstance().translate("invite_get_money"));
			((TextView) view.findViewById(R.id.text_invest_limit)).setText(ConfigCache.getInstance().translate("invest_limit_pure"));
			((TextView) view.findViewById(R.id.text_invite)).setText(ConfigCache.getInstance().translate("invite"));
			((TextView) view.findViewById(R.id.text_spread)).setText(ConfigCache.getInstance().translate("spread"));
		}
		return this.view;
	}

	public void bindData(InviteListModel model) {
		// Only isInvite 0 relabels the button. For any other value, the button keeps the caption
		// from getView or from an earlier bind.
		if (model.getIsInvite() == 0) {
			getInviteButton().setText(ConfigCache.getInstance().translate("just_investment"));
		}
		getInvitedNumText().setText(model.getInvitedUserNum() + "");

		// Rebate values are converted with AmountCalculator.fenToYuan only when non-blank. Null or
		// blank values leave the previous text.
		if ((model.getRebateAmount() != null) && (model.getRebateAmount().trim().length() > 0)) {
			getRebateText().setText(AmountCalculator.fenToYuan(model.getRebateAmount()) + "");
		}

		if ((model.getRebatingAmount() != null) && (model.getRebatingAmount().trim().length() > 0)) {
			getRebatingText().setText(AmountCalculator.fenToYuan(model.getRebatingAmount()) + "");
		}

		// For isInvite 1, a non-blank code is shown at 18dip and a blank code leaves the text
		// unchanged. For any other value, the translated placeholder is shown at 12dip.
		if (model.getIsInvite() == 1) {
			if ((model.getInviteCode() != null) && (model.getInviteCode().trim().length() > 0)) {
				getInviteCodeText().setText(model.getInviteCode());
				getInviteCodeText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		} else {
			getInviteCodeText().setText(ConfigCache.getInstance().translate("invite_war"));
			getInviteCodeText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}

		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.yaoqing_icon, getAvatarView(), ApkAppcation.getDisplayImageOptions());

		// With more than one item, the height follows the expanded flag and the arrow icon is left
		// unchanged. With one item, the first bind expands fully and sets expanded to true, and
		// later binds follow the flag.
		if (adapter.mData.size() > 1) {
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) getWebView().getLayoutParams();
			if (!this.expanded) {
				lps.height = adapter.mContext.getResources().getDimensionPixelSize(R.dimen.invite_web_view_height);
				getSpreadText().setText(ConfigCache.getInstance().translate("spread"));
			} else {
				lps.height = -1;
				getSpreadText().setText(ConfigCache.getInstance().translate("detain"));
			}
			getWebView().setLayoutParams(lps);
		} else {
			LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) getWebView().getLayoutParams();
			if (!this.initialized) {
				this.initialized = true;
				lps.height = -1;
				getSpreadText().setText(ConfigCache.getInstance().translate("detain"));
				getArrowView().setImageResource(R.drawable.button_backup);
				this.expanded = true;
			} else if (!this.expanded) {
				lps.height = adapter.mContext.getResources().getDimensionPixelSize(R.dimen.invite_web_view_height);
				getSpreadText().setText(ConfigCache.getInstance().translate("spread"));
				getArrowView().setImageResource(R.drawable.details_arrow_down_icon);
			} else {
				lps.height = -1;
				getSpreadText().setText(ConfigCache.getInstance().translate("detain"));
				getArrowView().setImageResource(R.drawable.button_backup);
			}
		}

		// A new toggle listener is attached on each bind, and the bundled page is reloaded each
		// time.
		getShareLayout().setOnClickListener(new InviteToggleListener(this));
		getWebView().loadUrl("file:///android_asset/yaoqing/yaoqing.html");

		// The share listener is attached only when the adapter has mShareBtnClickListener.
		if (adapter.mShareBtnClickListener != null) {
			getInviteButton().setOnClickListener(new InviteShareClickListener(this, model));
		}
	}

	public TextView getInvitedNumText() {
		if (invitedNumText == null) {
			invitedNumText = (TextView) getView().findViewById(R.id.text_invited_num);
		}
		return invitedNumText;
	}

	public View getShareLayout() {
		if (shareLayout == null) {
			shareLayout = getView().findViewById(R.id.layout_share);
		}
		return shareLayout;
	}

	public TextView getRebateText() {
		if (rebateText == null) {
			rebateText = (TextView) getView().findViewById(R.id.text_rebate_num);
		}
		return rebateText;
	}

	public TextView getRebatingText() {
		if (rebatingText == null) {
			rebatingText = (TextView) getView().findViewById(R.id.text_rebating_num);
		}
		return rebatingText;
	}

	public TextView getInviteCodeText() {
		if (inviteCodeText == null) {
			inviteCodeText = (TextView) getView().findViewById(R.id.text_code);
		}
		return inviteCodeText;
	}

	/**
	 * JavaScript is enabled once, when the WebView is first looked up.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebView getWebView() {
		if (webView == null) {
			webView = (WebView) getView().findViewById(R.id.webView);
			webView.getSettings().setJavaScriptEnabled(true);
		}
		return webView;
	}

	public TextView getSpreadText() {
		if (spreadText == null) {
			spreadText = (TextView) getView().findViewById(R.id.text_spread);
		}
		return spreadText;
	}

	public ImageView getArrowView() {
		if (arrowView == null) {
			arrowView = (ImageView) getView().findViewById(R.id.imge);
		}
		return arrowView;
	}

	public ImageView getAvatarView() {
		if (avatarView == null) {
			avatarView = (ImageView) getView().findViewById(R.id.image_codes);
		}
		return avatarView;
	}

	public Button getInviteButton() {
		if (inviteButton == null) {
			inviteButton = (Button) getView().findViewById(R.id.text_invite);
		}
		return inviteButton;
	}

}
