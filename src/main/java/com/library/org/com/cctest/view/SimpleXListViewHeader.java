/*
 * Builds the pull-down refresh header in code and switches its arrow, spinner and hint by state.
 * The outer container starts at height 0 with bottom gravity, so as setVisiableHeight grows it,
 * the fixed 60dp content block shows from its bottom edge first. setState and the arrow setters
 * share the state and arrowShown fields.
 */
package com.library.org.com.cctest.view;

import com.velvilix.xxlc.R;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;

/**
 * Pull-down header of the refreshable lists, built in code: an arrow (a spinner while refreshing),
 * the hint and the last refresh time, in a content block of fixed height. The visible height is
 * the height of the outer container, which grows with the pull.
 */
public class SimpleXListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	/**
	 * Remembers the caller's arrow choice, so leaving the refreshing state does not bring back a
	 * hidden arrow.
	 */
	private boolean arrowShown = true;
	/**
	 * Starts at -1 so the constructor's setState(0) is not skipped by the same-state check.
	 */
	private int state = -1;

	public SimpleXListViewHeader(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		// Height 0 keeps the header hidden until a visible height is set.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		RelativeLayout content = new RelativeLayout(context);
		content.setId(R.id.head_contentLayout);
		// Fixed content height of 60dp in pixels, for example 120 px at density 2.
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));

		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		content.addView(row, rowParams);

		arrowImage = new ImageView(context);
		arrowImage.setImageResource(android.R.drawable.arrow_down_float);
		row.addView(arrowImage);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		row.addView(progressBar);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding((int) (10 * density), 0, 0, 0);
		row.addView(texts);
		hintText = new TextView(context);
		texts.addView(hintText);
		TextView timeText = new TextView(context);
		// The time text has no field and can only be reached through this id.
		timeText.setId(R.id.pull_to_refresh_time);
		timeText.setTextSize(12);
		texts.addView(timeText);
		setState(0);
	}

	/**
	 * 0 pull, 1 release to refresh, 2 refreshing.
	 */
	public void setState(int state) {
		// Calling again with the current state does nothing.
		if (state == this.state)
			return;
		this.state = state;
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		arrowImage.setVisibility(state != 2 && arrowShown ? View.VISIBLE : View.GONE);
		// In state 1 the arrow is turned upside down. The spinner replaces it only in state 2, and
		// a hidden arrow stays hidden.
		arrowImage.setRotation(state == 1 ? 180 : 0);
		if (state == 1)
			hintText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_ready"));
		else if (state == 2)
			hintText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_loading"));
		else
			hintText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_normal"));
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Negative heights are clamped, so -15 becomes 0.
		lp.height = Math.max(height, 0);
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the last height set, not a measured height.
		return container.getLayoutParams().height;
	}

	public void setArrowGone() {
		arrowShown = false;
		arrowImage.setVisibility(View.GONE);
	}

	public void setArrowVisible() {
		arrowShown = true;
		// During refreshing, the arrow becomes visible only once setState leaves state 2.
		if (state != 2)
			arrowImage.setVisibility(View.VISIBLE);
	}
}
