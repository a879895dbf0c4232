/*
 * Shows a single FixedIncomeFragment in a ViewPager, chosen by a "shelfId" intent extra. onCreate
 * calls onBeforeLeave to find the title and pager, then registerScreenReceiver reads the extra,
 * sets the title and fills the pager. Without the extra the screen logs an error and closes
 * itself.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velvilix.config.ErrorMessages;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.fragment.FixedIncomeFragment;

import java.util.ArrayList;
import java.util.List;

public class FixedIncomeAct extends BaseFragmentActivity {

	public FixedIncomeAct() {

	}

	private List<Fragment> fragments;
	private ViewPager pager;
	private Bundle extras;

	private String shelfId;

	private TextView titleView;

	/**
	 * 初始化数据
	 */
	private void registerScreenReceiver() {
		Logger.debug("FixedIncomeAct", "initData");
		try {

			this.extras = getIntent().getExtras();
			// A missing bundle or a missing "shelfId" key both take the else branch below and
			// close the activity.
			if (extras != null && extras.containsKey("shelfId")) {
				this.shelfId = extras.getString("shelfId");
				// The title is set only when shelfId matches index 0 or 1 of
				// ErrorMessages.shelfIds; any other id leaves the layout's title text but still
				// builds the page.
				if (ErrorMessages.shelfIds[0].equals(shelfId)) {
					titleView.setText(ConfigCache.getInstance().translate("housing_loan"));
				} else if (ErrorMessages.shelfIds[1].equals(shelfId)) {
					titleView.setText(ConfigCache.getInstance().translate("car_loan"));
				}
				FixedIncomeFragment fg = new FixedIncomeFragment();
				// The fragment gets the shelfId through setTitleText before it is attached, so it
				// has the id when the pager creates its view.
				fg.setTitleText(this.shelfId);
				this.fragments = new ArrayList<Fragment>();
				fragments.add(fg);
				// The adapter keeps this same list, so the fragments.clear() in onCleanup also
				// empties the pager's pages.
				pager.setAdapter(new FixedIncomeAct$MyFragmentPagerAdapter(FixedIncomeAct.this, getSupportFragmentManager(), fragments));
				pager.setCurrentItem(0);
			} else {
				Logger.error("FixedIncomeAct", "bundle is null");
				closeActivity();
			}

		} catch (Exception e) {
			Logger.error("FixedIncomeAct", "initData has error:" + e.getMessage());
		}
	}

	@Override
	public void onBeforeLeave() {
		try {

			// Must run before registerScreenReceiver, which writes to titleView and pager; if that
			// happens first, the null fields throw inside its catch and nothing is shown.
			this.titleView = (TextView) findView(R.id.txt_title);
			this.pager = (ViewPager) findView(R.id.vp_my_order);

		} catch (Exception e) {
			Logger.error("FixedIncomeAct", "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
		// Overrides the exit animation to slide the screen down and out.
		overridePendingTransition(0, R.anim.slide_bottom_out);
	}

	@Override
	public void onCleanup() {
		Logger.debug("FixedIncomeAct", "clear");
		try {
			super.onCleanup();
			this.pager = null;
			// The guard covers a close that happens before registerScreenReceiver has created the
			// list.
			if (fragments != null) {
				fragments.clear();
				fragments = null;
			}

		} catch (Exception e) {
			Logger.error("FixedIncomeAct", "FixedIncomeAct has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			closeActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_layout);
		setSessionId("profit_page");
		this.onBeforeLeave();
		registerScreenReceiver();
	}
}
