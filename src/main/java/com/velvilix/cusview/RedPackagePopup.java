/*
 * Full-screen popup listing up to four newbie reward steps: register, bind card, recharge and
 * invest. Each step shows an icon and an amount drawn with digit images. The constructor inflates
 * the layout, sets the translated labels and caches the views. It then fills them from the guide
 * manager's current bonus model and wires the confirm, cancel, dismiss and touch handlers.
 * updateRedPackages can refill the popup later with a newer model. Dismissing nulls every cached
 * view and the listener, so later updates return without doing anything.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.bean.NewbieStepbonusModel;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ConfigCache;

import java.math.BigDecimal;

public class RedPackagePopup extends PopupWindow {

	/**
	 * Root of the inflated layout. It becomes null after dismiss, and updateRedPackages checks
	 * that before touching any view.
	 */
	View contentView;
	private View registerLayout;
	private View bindCardLayout;
	private View rechargeLayout;
	private View investLayout;
	/**
	 * Reference to this popup that is handed to the click and touch listeners; it is cleared on
	 * dismiss.
	 */
	RedPackagePopup selfRef = this;
	/**
	 * Receives confirm and cancel taps. It may be null, and the click listeners check for that.
	 */
	PopupActionListener listener;
	private ImageView registerIcon;
	private ImageView bindCardIcon;
	private ImageView rechargeIcon;
	private ImageView investIcon;
	/**
	 * Each step has a tens image and a units image; showAmount hides the second one for amounts
	 * under 10.
	 */
	private ImageView registerAmount1;
	private ImageView registerAmount2;
	private ImageView bindAmount1;
	private ImageView bindAmount2;
	private ImageView rechargeAmount1;
	private ImageView rechargeAmount2;
	private ImageView investAmount1;
	private ImageView investAmount2;

	@SuppressWarnings("deprecation")
	public RedPackagePopup(Context context, PopupActionListener listener) {
		super(context);

		this.listener = listener;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = inflater.inflate(R.layout.activity_coupon, null);

		((TextView) contentView.findViewById(R.id.remarks_login_mobile)).setText(ConfigCache.getInstance().translate(
				"register"));
		((TextView) contentView.findViewById(R.id.id_verify)).setText(ConfigCache.getInstance().translate("auth_id"));
		((TextView) contentView.findViewById(R.id.recharge)).setText(ConfigCache.getInstance().translate("recharge"));
		((TextView) contentView.findViewById(R.id.first_invest)).setText(ConfigCache.getInstance().translate(
				"first_invesment"));

		((TextView) contentView.findViewById(R.id.public_amount)).setText(ConfigCache.getInstance().translate(
				"account_tips1"));
		((TextView) contentView.findViewById(R.id.icon_amount)).setText(ConfigCache.getInstance().translate(
				"account_tips2"));

		((TextView) contentView.findViewById(R.id.id_register)).setText(ConfigCache.getInstance().translate(
				"register"));
		((TextView) contentView.findViewById(R.id.remarks_account_overview)).setText(ConfigCache.getInstance()
				.translate("login_txt"));

		this.registerIcon = (ImageView) contentView.findViewById(R.id.register_icon);
		this.bindCardIcon = (ImageView) contentView.findViewById(R.id.bind_card_icon);
		this.rechargeIcon = (ImageView) contentView.findViewById(R.id.recharge_icon);
		this.investIcon = (ImageView) contentView.findViewById(R.id.invest_icon);

		this.registerAmount1 = (ImageView) contentView.findViewById(R.id.register_amount1);
		this.registerAmount2 = (ImageView) contentView.findViewById(R.id.register_amount2);

		this.bindAmount1 = (ImageView) contentView.findViewById(R.id.bind_amount1);
		this.bindAmount2 = (ImageView) contentView.findViewById(R.id.bind_amount2);

		this.rechargeAmount1 = (ImageView) contentView.findViewById(R.id.recharge_amount1);
		this.rechargeAmount2 = (ImageView) contentView.findViewById(R.id.recharge_amount2);

		this.investAmount1 = (ImageView) contentView.findViewById(R.id.invest_amount1);
		this.investAmount2 = (ImageView) contentView.findViewById(R.id.invest_amount2);

		this.registerLayout = contentView.findViewById(R.id.register_layout);
		this.bindCardLayout = contentView.findViewById(R.id.bind_card_layout);
		this.rechargeLayout = contentView.findViewById(R.id.recharge_layout);
		this.investLayout = contentView.findViewById(R.id.invest_layout);

		// Passing null makes updateRedPackages fall back to the guide manager's stored model.
		this.updateRedPackages((NewbieStepbonusModel) null);

		// The register label confirms, the account-overview label cancels, and a tap on the coupon
		// layout closes the popup.
		contentView.findViewById(R.id.id_register).setOnClickListener(new ConfirmClickListener(selfRef));
		contentView.findViewById(R.id.remarks_account_overview).setOnClickListener(new CancelClickListener(selfRef));
		contentView.findViewById(R.id.layout_coupon).setOnClickListener(new DismissClickListener(selfRef));

		this.setContentView(contentView);

		// Filling the parent in both directions makes the popup cover the whole window behind it.
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);

		this.setAnimationStyle(R.style.style_dialog_anim);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 设置透明

		// Being outside-touchable and focusable with a background set lets an outside tap or the
		// back key close the popup through dismiss().
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// Touches on the content itself go to OutsideTouchListener, which closes the popup when
		// the lift lands outside the title bar container.
		contentView.setOnTouchListener(new OutsideTouchListener(selfRef));
	}

	/**
	 * Maps a single-digit string from "0" to "9" to its number image resource. Any other string,
	 * including one with several characters, returns 0.
	 */
	private int iconForDigit(String digit) {
		int ret = 0;
		if (digit.equals("1")) {
			ret = R.drawable.num_img_01;
		} else if (digit.equals("2")) {
			ret = R.drawable.num_img_02;
		} else if (digit.equals("3")) {
			ret = R.drawable.num_img_03;
		} else if (digit.equals("4")) {
			ret = R.drawable.num_img_04;
		} else if (digit.equals("5")) {
			ret = R.drawable.num_img_05;
		} else if (digit.equals("6")) {
			ret = R.drawable.num_img_06;
		} else if (digit.equals("7")) {
			ret = R.drawable.num_img_07;
		} else if (digit.equals("8")) {
			ret = R.drawable.num_img_08;
		} else if (digit.equals("9")) {
			ret = R.drawable.num_img_09;
		} else if (digit.equals("0")) {
			ret = R.drawable.num_img_00;
		}
		return ret;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		releaseViews();
	}

	public void showAtLocation2(View parent, int gravity, int x, int y) {
		this.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * Nulls the fields so the popup stops holding the inflated views. A null contentView is what
	 * later makes updateRedPackages return early.
	 */
	private void releaseViews() {
		contentView = null;
		selfRef = null;
		listener = null;
		registerLayout = null;
		bindCardLayout = null;
		rechargeLayout = null;
		investLayout = null;
		listener = null;
		selfRef = null;
		registerIcon = null;
		bindCardIcon = null;
		rechargeIcon = null;
		investIcon = null;
		registerAmount1 = null;
		registerAmount2 = null;
		bindAmount1 = null;
		bindAmount2 = null;
		rechargeAmount1 = null;
		rechargeAmount2 = null;
		investAmount1 = null;
		investAmount2 = null;
	}

	/**
	 * Converts the amount string with AmountCalculator.fenToYuanRounded and draws the integer part
	 * with at most two digit images. Example: 25 shows 2 and 5; 8 sets only img1 and hides img2;
	 * 123 is cut to "12" and shows 1 and 2.
	 */
	private void showAmount(String balance, ImageView img1, ImageView img2) {
		BigDecimal decimal = AmountCalculator.fenToYuanRounded(balance);
		String balanceStr = decimal.intValue() + "";
		if (decimal.intValue() >= 10) {
			balanceStr = balanceStr.substring(0, 2);
			img1.setImageResource(iconForDigit(balanceStr.substring(0, 1)));
			img2.setImageResource(iconForDigit(balanceStr.substring(1)));
		} else if (decimal.intValue() < 10) {
			img1.setImageResource(iconForDigit(balanceStr.substring(0)));
			img2.setVisibility(View.GONE);
		}
	}

	/**
	 * Each step is shown, given the success icon and its amount only when its red package and
	 * initial amount are both present. A null argument falls back to the guide manager's model. If
	 * that is also null, or the popup has been dismissed, nothing changes.
	 */
	public void updateRedPackages(NewbieStepbonusModel model) {

		if (model == null) {
			model = NewbieGuideManager.getInstance().getStepbonusModel();
		}
		if (model == null || this.contentView == null) {
			return;
		}
		// The steps are independent. A missing step is not hidden and keeps whatever visibility it
		// already had.
		if (model != null && model.getRegisterRedPackage() != null && model.getRegisterRedPackage().getInit() != null) {
			this.registerLayout.setVisibility(View.VISIBLE);
			registerIcon.setImageResource(R.drawable.red_icon_successfully_register);
			showAmount(model.getRegisterRedPackage().getInit(), registerAmount1, registerAmount2);
		}

		if (model != null && model.getBindCardRedPackage() != null
				&& model.getBindCardRedPackage().getInit() != null) {
			this.bindCardLayout.setVisibility(View.VISIBLE);
			bindCardIcon.setImageResource(R.drawable.red_icon_successfully_register);
			showAmount(model.getBindCardRedPackage().getInit(), bindAmount1, bindAmount2);
		}

		if (model != null && model.getRechargeRedPackage() != null
				&& model.getRechargeRedPackage().getInit() != null) {
			this.rechargeLayout.setVisibility(View.VISIBLE);
			rechargeIcon.setImageResource(R.drawable.red_icon_successfully_register);
			showAmount(model.getRechargeRedPackage().getInit(), rechargeAmount1, rechargeAmount2);
		}

		if (model != null && model.getInvesRedPackage() != null && model.getInvesRedPackage().getInit() != null) {
			this.investLayout.setVisibility(View.VISIBLE);
			investIcon.setImageResource(R.drawable.red_icon_successfully_register);
			showAmount(model.getInvesRedPackage().getInit(), investAmount1, investAmount2);
		}
	}
}
