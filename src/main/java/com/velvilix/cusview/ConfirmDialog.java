/*
 * Builds and shows custom AlertDialogs. Each method creates the dialog, shows it, swaps its window
 * content for a custom layout, fills the text views with translated defaults from ConfigCache or
 * caller strings, and wires the button listeners. Only showPromptDialog records its dialog in the
 * static currentDialog, which dismissDialog closes and clears; the two-button dialogs are closed
 * by their own listeners. Each message view gets an alignment runnable queued on it.
 */
package com.velvilix.cusview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.TextView;

import com.velvilix.xxlc.R;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;

public class ConfirmDialog
{
	/**
	 * Holds only the latest prompt dialog; a second showPromptDialog call overwrites it, leaving
	 * the earlier dialog on screen but out of reach of dismissDialog.
	 */
	static AlertDialog currentDialog = null;

	public static AlertDialog showPromptDialog(Context context, String msg, String buttonText, boolean cancelable, SingleActionCallback action)

 {
		currentDialog = new AlertDialog.Builder(context).create();
		currentDialog.setCancelable(cancelable);
		// The dialog is shown first so that the custom layout replaces the content AlertDialog
		// installs when it is first shown.
		currentDialog.show();
		Window window = currentDialog.getWindow();
		window.setContentView(R.layout.single_confirm_dialog);
		TextView promptTitle = (TextView) window.findViewById(R.id.prompt_text);
		TextView promptText = (TextView) window.findViewById(R.id.prompt_info);
		TextView confirm = (TextView) window.findViewById(R.id.confirm);
		promptTitle.setText(ConfigCache.getInstance().translate("dialog_prompt"));
		promptText.setText(ConfigCache.getInstance().translate("phone_hint"));
		confirm.setText(ConfigCache.getInstance().translate("know"));
		// Caller text replaces the translated default only when FormatUtils.isNotEmpty accepts it;
		// the button label below follows the same rule.
		if (FormatUtils.isNotEmpty(msg))
		{
			promptText.setText(msg);
		}
		promptText.setTextColor(Color.BLACK);
		if (FormatUtils.isNotEmpty(buttonText))
		{
			confirm.setText(buttonText);
		}
		confirm.setTextColor(Color.BLACK);
		confirm.setOnClickListener(new SingleActionClickListener(action));
		// post queues the runnable on the UI thread, so it runs after this method returns and
		// after the text has been set.
		promptText.post(new StartAlignRunnable(promptText));
		return currentDialog;
	}

	/**
	 * 取消当前弹出的对话框
	 */
	public static void dismissDialog()

	{
		if (currentDialog != null)
		{
			currentDialog.dismiss();
			currentDialog = null;

		}
	}

	public static void showTwoButtonDialog(Context context, String title, String msg, String cancelBtn, String confirmBtn, boolean cancelable,
					final ActionCallback action)

{
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancelable);
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dk_samplelongpromptdlg);

		TextView titleTitle = (TextView) window.findViewById(R.id.prompttitle);
		TextView promptText = (TextView) window.findViewById(R.id.promptmsg);
		TextView cancel = (TextView) window.findViewById(R.id.negativebutton);
		TextView confirm = (TextView) window.findViewById(R.id.positivebutton);

		// Each caller string is applied only if it is non-null and non-empty; otherwise the
		// layout's own text stays, so passing null keeps the layout defaults.
		if (title != null && title.length() > 0)
		{
			titleTitle.setText(title);
		}
		if (msg != null && !"".equals(msg))
		{
			promptText.setText(msg);
		}
		if (cancelBtn != null && !"".equals(cancelBtn))
		{
			cancel.setText(cancelBtn);
		}
		if (confirmBtn != null && !"".equals(confirmBtn))
		{
			confirm.setText(confirmBtn);
		}
		// Both listeners receive the dialog so that a tap can close it; this method keeps no
		// reference to the dialog.
		cancel.setOnClickListener(new CancelDialogListener(action, dialog));
		confirm.setOnClickListener(new ConfirmDialogListener(action, dialog));
		promptText.post(new StartAlignRunnable(promptText));

	}

	/**
	 * showTwoButtonDialog without a title, so the layout's own title stays.
	 */
	public static void show(Context context, String msg, String cancelBtn, String confirmBtn, boolean cancelable, ActionCallback action)
	{
		showTwoButtonDialog(context, null, msg, cancelBtn, confirmBtn, cancelable, action);
	}

	public static void showLogoutDialog(Context context, String msg, String cancelBtn, String confirmBtn, boolean cancelable, final ActionCallback action)

 {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancelable);
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dk_samplelongpromptdlg);

		TextView title = (TextView) window.findViewById(R.id.prompttitle);
		TextView promptText = (TextView) window.findViewById(R.id.promptmsg);
		TextView cancel = (TextView) window.findViewById(R.id.negativebutton);
		TextView confirm = (TextView) window.findViewById(R.id.positivebutton);

		// Unlike showTwoButtonDialog, the defaults here come from translated keys and are set
		// before any caller override.
		title.setText(ConfigCache.getInstance().translate("dialog_prompt"));
		promptText.setText(ConfigCache.getInstance().translate("login_out_hint"));
		cancel.setText(ConfigCache.getInstance().translate("cancel"));
		confirm.setText(ConfigCache.getInstance().translate("more_loginout"));
		if (msg != null && !"".equals(msg))
		{
			promptText.setText(msg);
		}
		if (cancelBtn != null && !"".equals(cancelBtn))
		{
			cancel.setText(cancelBtn);
		}
		if (confirmBtn != null && !"".equals(confirmBtn))
		{
			confirm.setText(confirmBtn);
		}

		// Cancel uses CancelClickListener2, which runs onCancel only for a non-null action and
		// then dismisses the dialog.
		cancel.setOnClickListener(new CancelClickListener2(action, dialog));
		confirm.setOnClickListener(new ConfirmDialogListener(action, dialog));

		// The message is left-aligned here, where the other dialogs use StartAlignRunnable.
		promptText.post(new LeftAlignRunnable(promptText));
	}

}
