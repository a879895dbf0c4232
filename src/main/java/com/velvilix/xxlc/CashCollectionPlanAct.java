/*
 * Shows the repayment plan as two ViewPager pages, not-collected and collected, with two tab
 * labels kept in step with the pager. onCreate calls onBeforeLeave, which binds the tabs, builds
 * one CashCollectFragment per page and attaches the adapter and the page listener. A tab click or
 * a swipe updates currentIndex and calls selectTab, which swaps the accent and white colours
 * between the tabs and moves the pager. Both paths compare against currentIndex first, so
 * selectTab runs only on a real change and the two paths do not retrigger each other.
 */
package com.velvilix.xxlc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velvilix.adapter.CashCollectFragmentAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.fragment.CashCollectFragment;

import java.util.ArrayList;

/**
 * 我的->回款计划页面
 * 
 */
public class CashCollectionPlanAct extends BaseFragmentActivity implements ViewPager.OnPageChangeListener
{
	private TextView notCollectedTab;
	private TextView collectedTab;
	private ViewPager pager;
	private ArrayList<CashCollectFragment> fragments;
	/**
	 * The page now shown; it starts at 0, the not-collected page.
	 */
	private int currentIndex = 0;
	/**
	 * The selected tab gets this colour as background with white text; the other tab gets the
	 * reverse.
	 */
	private final int selectedColor = ColorCache.getInstance().parseColor("#E53D3A");

	/**
	 * Index 0 selects not-collected and 1 selects collected; any other value changes nothing. The
	 * null checks stop a call made after onCleanup from touching released views.
	 */
	public void selectTab(int index)
	{
		Logger.debug("CashCollectionPlanAct", "setStatus index:" + index);
		try
		{

			switch (index)
			{
			case 0:

				if (null != notCollectedTab && null != pager)
				{
					notCollectedTab.setTextColor(Color.WHITE);
					notCollectedTab.setBackgroundColor(selectedColor);
					collectedTab.setTextColor(selectedColor);
					collectedTab.setBackgroundColor(Color.WHITE);
					// setCurrentItem fires onPageSelected. Callers have already set currentIndex,
					// so that callback sees no change and does not call selectTab again.
					pager.setCurrentItem(index);
				}

				break;
			case 1:
				if (null != notCollectedTab && null != pager)
				{
					notCollectedTab.setTextColor(selectedColor);
					notCollectedTab.setBackgroundColor(Color.WHITE);
					collectedTab.setTextColor(Color.WHITE);
					collectedTab.setBackgroundColor(selectedColor);
					pager.setCurrentItem(index);

				}

				break;

			default:
				break;
			}
		}
		catch (Exception e)
		{
			Logger.error("CashCollectionPlanAct", "setStatus has error:" + e.getMessage());
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int curIndex)
	{
		// Swipes arrive here. The guard skips the second call that arises when selectTab's own
		// setCurrentItem reports the page.
		if (currentIndex != curIndex)
		{
			currentIndex = curIndex;
			selectTab(currentIndex);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onBeforeLeave()
	{
		Logger.debug("CashCollectionPlanAct", "initView");
		try
		{
			notCollectedTab = (TextView) findView(R.id.btn_cash_not_collect);
			notCollectedTab.setText(ConfigCache.getInstance().translate("cash_not_collect"));
			collectedTab = (TextView) findView(R.id.btn_cash_collect);
			collectedTab.setText(ConfigCache.getInstance().translate("cash_collect"));
			pager = (ViewPager) findViewById(R.id.cash_viewpager);
			// The order of this list sets pager positions: index 0 holds type 1 (not collected)
			// and index 1 holds type 2 (collected), matching selectTab's cases.
			fragments = new ArrayList<CashCollectFragment>();

			CashCollectFragment notCollectFragment = CashCollectFragment.newInstance();
			CashCollectFragment collectedFragment = CashCollectFragment.newInstance();
			notCollectFragment.setType(1);
			collectedFragment.setType(2);
			fragments.add(notCollectFragment);
			fragments.add(collectedFragment);
			CashCollectFragmentAdapter adapter = new CashCollectFragmentAdapter(this.getSupportFragmentManager(), fragments);
			pager.setAdapter(adapter);
			pager.setOnPageChangeListener(this);
		}
		catch (Exception e)
		{
			Logger.error("CashCollectionPlanAct", "initView has error:" + e.getMessage());
		}

	}

	@Override
	public void closeActivity()
	{
		super.closeActivity();
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cash_collection_plan);
		setSessionId("returned_plan_page");
		setEventInfo("Personalcenter_repaymentplan_enter", "Personalcenter_repaymentplan_exit", null);
		onBeforeLeave();
	}

	@Override
	public void onCleanup()
	{
		Logger.debug("CashCollectionPlanAct", "clear");
		try
		{
			super.onCleanup();
			// 释放资源

			notCollectedTab = null;
			collectedTab = null;
			pager = null;
			// fragments is still null if onBeforeLeave failed before creating it, so it is checked
			// before clearing.
			if (fragments != null)
			{
				fragments.clear();
				fragments = null;
			}
		}
		catch (Exception e)
		{
			Logger.error("CashCollectionPlanAct", "clear has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v)
	{
		Logger.debug("CashCollectionPlanAct", "onClick");
		try
		{
			switch (v.getId())
			{

			case R.id.header_left:
				closeActivity();
				break;
			case R.id.btn_cash_not_collect:
				// Tapping the tab that is already selected does nothing.
				if (currentIndex != 0)
				{
					currentIndex = 0;
					selectTab(currentIndex);
				}
				break;
			case R.id.btn_cash_collect:
				if (currentIndex != 1)
				{
					currentIndex = 1;
					selectTab(currentIndex);
				}
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			Logger.error("CashCollectionPlanAct", "onClick has error:" + e.getMessage());
		}

	}

}
