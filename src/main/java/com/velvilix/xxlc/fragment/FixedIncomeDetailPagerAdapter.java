/*
 * Supplies the four pages and tab views of the order detail pager. The titles are looked up
 * through ConfigCache once, when the adapter is built. Each page is a FixedIncomeDetailFragment2
 * set up from the parent's expandedHeight and licenceCount as they stand when the page is created.
 * It is also handed the current holder and recorded by position. So setHolder must run before any
 * page is made, and later changes to the parent's fields reach only pages created afterwards.
 */
package com.velvilix.xxlc.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

/**
 * Four fixed tabs of an order's detail; the position is also the page type: 0 return plan, 1 web
 * detail, 2 safety, 3 investment records.
 */
public class FixedIncomeDetailPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    private LayoutInflater inflater;
    private SparseArrayCompat<ScrollTabHolder> holders;
    final FixedIncomeDetailFragment fragment;
    
    private final String[] titles = {
	    ConfigCache.getInstance().translate("project_cash"),
	    ConfigCache.getInstance().translate("invest_wares_detail"),
	    ConfigCache.getInstance().translate("invest_wares_safe"),
	    ConfigCache.getInstance().translate("invest_history")
    };
    
    private ScrollTabHolder holder;
    
    public FixedIncomeDetailPagerAdapter(FixedIncomeDetailFragment fragment, FragmentManager fragmentManager){
	super(fragmentManager);
	this.fragment=fragment;
	// The inflater takes its context from the fragment's activity, which must be non-null when the
	// adapter is built.
	inflater=LayoutInflater.from(this.fragment.getActivity());
	holders=new SparseArrayCompat<ScrollTabHolder>();
    }
    
    @Override
    public int getCount(){
	// Fixed at four, matching the title array.
	return titles.length;
    }
    
    /**
     * Each page's placeholder is as tall as the expanded header, and the return plan sizes its
     * empty row below the licence rows.
     */
    @Override
    public Fragment getFragmentForPage(int position){
	FixedIncomeDetailFragment2 page=FixedIncomeDetailFragment2.newInstance();
	// The third argument is the same 0 for every page; only the position differs.
	page.setParams(position, fragment.expandedHeight, 0, fragment.licenceCount);
	page.setScrollHolder(holder);
	// A page created again for the same position overwrites its entry, so getHolders returns the
	// latest instances.
	holders.put(position, page);
	return page;
    }
    
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container){
	View view=convertView;
	if (view==null){
	    view=inflater.inflate(R.layout.view_tab_pagerindicator, container,false);
	}
	TextView textView=(TextView)view;
	textView.setText(titles[position]);
	// The color is set on every bind, so a recycled view always ends up in the same color.
	textView.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
	return textView;
    }
    
    public void setHolder(ScrollTabHolder holder){
	this.holder=holder;
    }
    
    public SparseArrayCompat<ScrollTabHolder> getHolders(){
	return holders;
    }
}
