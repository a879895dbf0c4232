/*
 * Shows an investment detail screen as one FixedIncomeDetailFragment inside a ViewPager. onCreate
 * finds the title and pager in onBeforeLeave, then registerScreenReceiver reads an optional
 * serialized FixedIncomeBean from the "param" extra into the public bean field and builds the
 * pager. Unlike FixedIncomeAct, a missing extra does not close the screen; the page is built with
 * bean left null.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.FixedIncomeBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.fragment.FixedIncomeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class FixedIncomeDetailAct extends BaseFragmentActivity {

	public FixedIncomeDetailAct() {

	}

	private List<Fragment> fragments;
	private ViewPager pager;
	private Bundle extras;
	private TextView titleView;

	public FixedIncomeBean bean;// 传入的model

	/**
	 * 初始化数据
	 */
	private void registerScreenReceiver() {
		Logger.debug("FixedIncomeDetailAct", "initData");
		try {

			this.extras = getIntent().getExtras();
			// The bean is optional here, so the title and fragment below are set up whether or not
			// "param" was passed.
			if (extras != null && extras.containsKey("param")) {
				this.bean = (FixedIncomeBean) extras.getSerializable("param");
			}

			titleView.setText(ConfigCache.getInstance().translate("invesment_detail"));
			// The fragment is created without arguments; the bean is reachable only through this
			// activity's public bean field.
			FixedIncomeDetailFragment fg = new FixedIncomeDetailFragment();
			this.fragments = new ArrayList<Fragment>();
			fragments.add(fg);
			// The adapter holds this same list, so clearing it in onCleanup also empties the
			// pager.
			pager.setAdapter(new FixedIncomeDetailAct$MyFragmentPagerAdapter(FixedIncomeDetailAct.this, getSupportFragmentManager(), fragments));
			pager.setCurrentItem(0);

		} catch (Exception e) {
			Logger.error("FixedIncomeDetailAct", "initData has error:" + e.getMessage());
		}
	}

	@Override
	public void onBeforeLeave() {
		Logger.debug("FixedIncomeDetailAct", "initView");
		try {

			// Must run before registerScreenReceiver, which uses titleView and pager straight
			// away.
			this.titleView = (TextView) findView(R.id.txt_title);
			this.pager = (ViewPager) findView(R.id.vp_my_order);

		} catch (Exception e) {
			Logger.error("FixedIncomeDetailAct", "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
		// Swaps the default exit for a slide-down animation, like the other screens here.
		overridePendingTransition(0, R.anim.slide_bottom_out);
	}

	@Override
	public void onCleanup() {
		Logger.debug("FixedIncomeDetailAct", "clear");
		try {
			super.onCleanup();
			this.titleView = null;
			this.pager = null;
			// The guard covers a cleanup where registerScreenReceiver failed before it created the
			// list.
			if (fragments != null) {
				fragments.clear();
				fragments = null;
			}
			this.bean = null;
			this.extras = null;
		} catch (Exception e) {
			Logger.error("FixedIncomeDetailAct", "initData has error:" + e.getMessage());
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
		setSessionId("invesment_detail_page");
		this.onBeforeLeave();
		registerScreenReceiver();
	}
}
