/*
 * Shows a centered input dialog with a title message and exposes its edit field. Back presses and
 * taps outside do not close it; only dismiss() does. The dialog and the field are static, so one
 * dialog exists per process. show builds a new dialog only when none exists or the previous one is
 * no longer showing, so repeated calls while it is visible keep the first title.
 */
package com.velvilix.cusview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velvilix.xxlc.R;

public class InputDialogHelper {

	private static EditText inputEdit;
	private static Dialog dialog;

	private static Dialog showDialog(final Activity activity, View layout) {
		Dialog dialog = new Dialog(activity, R.style.BottomDialog);
		// 设置dialog的弹出位置。默认是居中，如果你想要显示到Activity的底部，可以写Gravity.BOTTOM
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		WindowManager m = activity.getWindowManager();

		Display d = m.getDefaultDisplay();
		// 获取对话框当前的参数值
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		dialog.show();
		// 设置窗口位置
		window.setAttributes(p);

		return dialog;
	}

	/**
	 * The static reference is kept after dismissing, so the next show sees a dialog that is not
	 * showing and rebuilds it.
	 */
	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static void show(Activity activity, String message) {
		if (dialog == null) {
			dialog = createDialog(activity, message);
		} else if (dialog != null && !dialog.isShowing()) {
			dialog = createDialog(activity, message);
		}
	}

	private static Dialog createDialog(Activity activity, String message) {
		View layout = View.inflate(activity, R.layout.layout_dialog1, null);
		TextView dialogTitleView = (TextView) layout.findViewById(R.id.input_dialog_title);
		inputEdit = (EditText) layout.findViewById(R.id.dialog_input);
		dialogTitleView.setText(message);
		return showDialog(activity, layout);
	}

	/**
	 * Returns null until the first show, and afterwards the field of the most recently built
	 * dialog.
	 */
	public static EditText getInputEdit() {
		return inputEdit;
	}

}
