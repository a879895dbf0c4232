package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

/**
 * 理财首页: the housing (2000) and car (3000) shelves in a pager under a two-tab header. The shelves
 * report their list scrolls here; the header slides up with the current list, at most by its own
 * height, and a newly selected shelf is lined up with the header.
 */
public class TabFinancingFragment extends Fragment implements ScrollTabHolder,
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/** Views cannot be translated before API 11; the lists then resync the header on touch. */
	public static boolean isPreHoneycomb = Build.VERSION.SDK_INT < 11;
	public static boolean interceptTouch = isPreHoneycomb;

	private ViewPager viewPager;
	private View header;
	private TextView[] tabs;
	ScrollTabHolder[] pages = new ScrollTabHolder[2];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tab_financing_fragment, container, false);
		header = rootView.findViewById(R.id.tab_financing_header);
		tabs = new TextView[] { (TextView) rootView.findViewById(R.id.tab_financing_tab0),
				(TextView) rootView.findViewById(R.id.tab_financing_tab1) };
		tabs[0].setText(ConfigCache.getInstance().translate("housing_loan"));
		tabs[1].setText(ConfigCache.getInstance().translate("car_loan"));
		for (int i = 0; i < tabs.length; i++) {
			// The tag is the page index that onClick passes to setCurrentItem, so tab order must
			// match page order.
			tabs[i].setTag(i);
			tabs[i].setOnClickListener(this);
		}
		viewPager = (ViewPager) rootView.findViewById(R.id.tab_financing_pager);
		viewPager.setAdapter(new TabFinancingPagerAdapter(this, getChildFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		selectTab(0);
		return rootView;
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(Color.parseColor(i == position ? "#E53D3A" : "#3b3b3b"));
		}
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem((Integer) v.getTag());
	}

	/**
	 * Only the visible shelf moves the header. Rows are assumed to be as tall as the first visible
	 * one.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
		// viewPager is null after onRelease, and scrolls from the shelf not on screen are ignored.
		if (viewPager == null || viewPager.getCurrentItem() != pagePosition) {
			return;
		}
		View first = view.getChildAt(0);
		// Example: first visible row 3, rows 120 px tall, that row's top at -40 gives 3 * 120 + 40
		// = 400 px. An empty list counts as 0.
		int scrollY = first == null ? 0 : view.getFirstVisiblePosition() * first.getHeight() - first.getTop();
		// Clamped to the header height: with 400 px scrolled and a 300 px header, the header sits
		// at -300.
		header.setTranslationY(-Math.min(scrollY, header.getHeight()));
	}

	/** The header is the one that moves; nothing here follows another holder. */
	@Override
	public void adjustScroll(int scrollHeight) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (pages[position] != null) {
			// Height plus translation is the part of the header still showing, e.g. 300 - 120 =
			// 180; the new shelf is told to match it.
			pages[position].adjustScroll((int) (header.getHeight() + header.getTranslationY()));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * After this, onScroll returns early and new pages are no longer recorded in pages.
	 */
	public void onRelease() {
		viewPager = null;
		header = null;
		tabs = null;
		pages = null;
	}
}
