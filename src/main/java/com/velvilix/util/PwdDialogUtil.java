/*
 * Builds the payment-password dialog in code: a white vertical layout with the prompt, the amount
 * and an optional bank line above a grid password view, shown in a dialog with no title. One
 * static dialog reference is shared, so showing a new dialog first closes the previous one. The
 * callback receives the order details and the password once the grid is full.
 */
package com.velvilix.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velvilix.xxlc.R;

/**
 * 支付密码输入框(投资、提现)：显示金额和银行卡，输满6位后回调，
 * 回调参数依次为订单号、金额、银行名、卡尾号、密码
 */
public class PwdDialogUtil {
	private static PwdDialogUtil instance;
	/**
	 * Being static, this keeps the last shown dialog, and through it its activity, until dismiss
	 * clears it.
	 */
	private static Dialog dialog;

	public static PwdDialogUtil getInstance() {
		if (instance == null) {
			instance = new PwdDialogUtil();
		}
		return instance;
	}

	public Dialog showPwdDialog(Activity activity, boolean cancelable, final String orderId, final String amount,
			final String bankName, final String tailNumber, final ResultCallback callback) {
		dismiss();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		int padding = DensityUtil.dip2px(activity, 16);
		layout.setPadding(padding, padding, padding, padding);
		addText(layout, ConfigCache.getInstance().translate("input_payment_pwd"), 16);
		addText(layout, amount + ConfigCache.getInstance().translate("yuan"), 22);
		// The bank line is skipped when bankName is empty. A null tail number shows the name
		// without parentheses.
		if (FormatUtils.isNotEmpty(bankName)) {
			addText(layout, bankName + (tailNumber == null ? "" : " (" + tailNumber + ")"), 14);
		}
		GridPasswordView pswView = new GridPasswordView(activity);
		pswView.setId(R.id.pswView);
		pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onChanged(String psw) {
			}

			@Override
			public void onMaxLength(String psw) {
				// The callback must be non-null. Nothing here closes the dialog after input, so
				// the callback has to call dismiss if the dialog should close.
				callback.onInputComplete(orderId, amount, bankName, tailNumber, psw);
			}
		});
		layout.addView(pswView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(activity, 48)));
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The reference is nulled even when the dialog is not showing, so an old activity's dialog
		// is not kept.
		dialog = null;
	}

	private static void addText(LinearLayout layout, String text, int sizeSp) {
		TextView textView = new TextView(layout.getContext());
		textView.setText(text);
		textView.setTextSize(sizeSp);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
