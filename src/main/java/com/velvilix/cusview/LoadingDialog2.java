/*
 * Shows and hides one process-wide loading dialog with a spinning image and a message. Its state
 * lives in static fields, so show and close pair up across callers. show builds a non-cancelable
 * dialog and starts a linear rotation; close stops the animation and dismisses the dialog.
 * Exceptions in either method are logged and swallowed.
 */
package com.velvilix.cusview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.util.Logger;

public class LoadingDialog2 {
	private static Context context;
	private static ImageView spinnerView = null;
	private static RotateAnimation spinAnimation = null;
	private static AlertDialog dialog = null;

	public static void close() {
		// The fields are nulled after use, so a second close does nothing; if show ran twice
		// without a close, only the later dialog is reachable here.
		try {
			if (spinnerView != null) {
				spinnerView.clearAnimation();
				spinnerView = null;
			}
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}

		} catch (Exception e) {
			Logger.error("ProgressDialogView", "closeProgressDialog" + e);
		}
	}

	public static void show(Context context, String layoutID) {
		try {
			// A null context changes nothing and shows nothing.
			if (context != null) {
				LoadingDialog2.context = context;
				spinAnimation = (RotateAnimation) AnimationUtils
						.loadAnimation(context, R.anim.pd_load);
				// Linear interpolation keeps the spin speed constant instead of easing at each
				// turn.
				LinearInterpolator lir = new LinearInterpolator();
				spinAnimation.setInterpolator(lir);
				dialog = new AlertDialog.Builder(LoadingDialog2.context).create();
				dialog.setCancelable(false);
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.dk_samplepromptdlg);
				spinnerView = (ImageView) window.findViewById(R.id.spinnerImageView);
				spinnerView.setAnimation(spinAnimation);
				spinAnimation.start();
				TextView tv = (TextView) window.findViewById(R.id.prompttext);
				// The layoutID string is shown as the message text.
				tv.setText(layoutID);

			}
		} catch (Exception e) {
			Logger.error("ProgressDialogView", "ProgressDialogView" + e);
		}
	}
}
