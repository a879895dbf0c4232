/*
 * Builds two modal dialogs: a two-button confirm dialog and an update dialog that lists version
 * notes. Both create a non-cancelable AlertDialog, show it, and only then put their layout on its
 * window. They then look up views in that layout and attach the caller's one click listener to
 * both buttons, so the listener must tell them apart by the clicked view. The update dialog fills
 * a LinearLayout at runtime and leaves height capping to ScrollHeightListener.
 */
package com.velvilix.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvilix.bean.UpdateBean;
import com.velvilix.xxlc.R;

import java.util.List;

@SuppressLint("InflateParams")
public class DialogUtil {
	public static AlertDialog showConfirmDialog(Context context, OnClickListener clickListener, boolean isForcedUpdate) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// With cancel turned off, the back key does not close the dialog, so the caller or its
		// listener has to dismiss the returned dialog.
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// show() runs before setContentView because AlertDialog installs its own content when
		// shown, which would replace a layout set earlier.
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_network_warn);
		dialog.getWindow().setGravity(Gravity.CENTER);
		TextView textView_cancle = (TextView) dialog.getWindow().findViewById(R.id.textView_cancle);
		// Only the cancel label depends on isForcedUpdate; both label texts come from ConfigCache
		// translations of the given keys.
		if (isForcedUpdate) {
			textView_cancle.setText(ConfigCache.getInstance().translate("more_loginout"));
		} else {
			textView_cancle.setText(ConfigCache.getInstance().translate("update_error_dialog_notforce_cancel"));
		}
		TextView textView_sure = (TextView) dialog.getWindow().findViewById(R.id.textView_sure);
		textView_cancle.setOnClickListener(clickListener);
		textView_sure.setOnClickListener(clickListener);
		return dialog;
	}

	/**
	 * 显示更新对话框，版本说明按倒序逐条列出
	 */
	public static AlertDialog showUpdateDialog(Context context, List<UpdateBean> databeans,
	                                           String title,
	                                           String title2,
	                                           OnClickListener clickListener) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_start_light);
		dialog.getWindow().setGravity(Gravity.CENTER);

		TextView tv_version_code12 = (TextView) dialog.getWindow().findViewById(R.id.tv_version_code12);
		TextView tv_version_code13 = (TextView) dialog.getWindow().findViewById(R.id.tv_version_code13);

		ScrollView scrollView = (ScrollView) dialog.findViewById(R.id.scrollView);
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayout1);

		if (FormatUtils.isNotEmpty(title2)) {
			tv_version_code13.setText(title2);
		}
		if (FormatUtils.isNotEmpty(title)) {
			tv_version_code12.setText(title);
		}

		// databeans must not be null; an empty list adds no rows, so only the titles appear.
		int size = databeans.size();

		int sidemargin25dp = DensityUtil.dp2px(context, 25);
		int topmargin10dp = DensityUtil.dp2px(context, 10);
		int topmargin5dp = DensityUtil.dp2px(context, 5);
		int maxHeight300dp = DensityUtil.dp2px(context, 300);
		LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		linearlayoutparams.setMargins(sidemargin25dp, 0, sidemargin25dp, 0);
		LinearLayout.LayoutParams textviewparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		textviewparams.setMargins(0, topmargin10dp, 0, topmargin5dp);
		// Walks the list from the last element to the first, so the last bean is shown on top:
		// with three beans the order is third, second, first.
		for (int i = size; i > 0; i--) {
			TextView verionView = new TextView(context);
			verionView.setGravity(Gravity.CENTER);
			verionView.setText(ConfigCache.getInstance().translate("find_new_version") + databeans.get(i - 1).getVer());
			verionView.setTextColor(context.getResources().getColor(R.color.tab_text_light_blue));
			verionView.setGravity(Gravity.CENTER);
			verionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			verionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

			// The same params object is passed to every title view, so after this first-row change
			// all titles share a top margin of 0 and a bottom margin of 5dp.
			if (i == size)
				textviewparams.setMargins(0, 0, 0, topmargin5dp);
			linearLayout.addView(verionView, textviewparams);

			TextView valueView = new TextView(context);
			valueView.setText(databeans.get(i - 1).getInfo());
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			valueView.setGravity(Gravity.START);
			valueView.setTextColor(context.getResources().getColor(R.color.font_grey_shallow));
			// The 5dp value is passed in pixels as extra spacing between lines of the notes text.
			valueView.setLineSpacing(topmargin5dp, 1.0f);
			linearLayout.addView(valueView, linearlayoutparams);
		}
		// Height is capped after layout, once the filled list's measured height is known.
		linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ScrollHeightListener(linearLayout, maxHeight300dp, context, scrollView));

		tv_version_code12.setOnClickListener(clickListener);
		tv_version_code13.setOnClickListener(clickListener);
		return dialog;
	}
}
