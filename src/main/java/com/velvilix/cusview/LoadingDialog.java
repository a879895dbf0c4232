/*
 * Static loading dialog with a countdown. show builds an AlertDialog with a translated title, then
 * starts CountdownThread. That thread decrements secondsLeft and signals the handler on each tick
 * and at zero. Every field is static and shared between that thread and the UI thread.
 */
package com.velvilix.cusview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.util.ConfigCache;

public class LoadingDialog {

	static AlertDialog dialog = null;
	/**
	 * Countdown start value in seconds; show resets neither this nor counting.
	 */
	static int secondsLeft = 10;
	static TextView messageView = null;
	static boolean counting = true;
	static Handler handler = new LoadingHandler();

	public static void startCountdown() {
		new CountdownThread().start();
	}

	public static void show(Context context, String message) {
		dialog = new AlertDialog.Builder(context, R.style.Theme_blur_dialog).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		
		TextView titleView = (TextView) window.findViewById(R.id.dialog_title);
		titleView.setText(ConfigCache.getInstance().translate("login_out_hint"));
		
		messageView = (TextView) window.findViewById(R.id.dialog_message);
		
		// A message that is not blank replaces the translated title set just above.
		if (message != null && message.trim().length() > 0) {
			titleView.setText(message);
		}
		startCountdown();
	}

	/**
	 * Window view of the last dialog shown, or null before the first show().
	 */
	public static View getView() {
		// Reads the decor view of the last dialog created, even one that has since been dismissed.
		return dialog == null ? null : dialog.getWindow().getDecorView();
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			handler = null;
			messageView = null;
		}
	}
}
