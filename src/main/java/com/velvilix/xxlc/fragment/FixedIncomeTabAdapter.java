/*
 * Supplies the tabs and pages of a pager indicator: four translated titles, each shown in an
 * inflated TextView, and one FixedIncomeFragment2 per tab. Each page gets its tab position as a
 * filter, along with the owning fragment's title. Each page also gets the scroll holder stored on
 * this adapter and is registered under its position in a sparse array that the owner reads through
 * getFragments. setScrollTabHolder has to be called before pages are created, or the pages receive
 * a null holder.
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

public class FixedIncomeTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    private LayoutInflater inflater;
    private SparseArrayCompat<ScrollTabHolder> fragments;
    final FixedIncomeFragment fragment;
    
    /**
     * Titles are translated once, when the adapter is built, and their order fixes the filter
     * index: position 0 shows the "all" title and calls setFilter(0, ...), and position 3 shows
     * "return_clear".
     */
    private final String[] titles = {
	    ConfigCache.getInstance().translate("all"),
	    ConfigCache.getInstance().translate("investing"),
	    ConfigCache.getInstance().translate("returning"),
	    ConfigCache.getInstance().translate("return_clear")
    };
    
    private ScrollTabHolder scrollTabHolder;
    
    public FixedIncomeTabAdapter(FixedIncomeFragment fragment, FragmentManager fragmentManager){
	super(fragmentManager);
	this.fragment=fragment;
	inflater=LayoutInflater.from(this.fragment.getActivity());
	fragments=new SparseArrayCompat<ScrollTabHolder>();
    }
    
    @Override
    public int getCount(){
	return titles.length;
    }
    
    @Override
    public Fragment getFragmentForPage(final int position){
	Fragment newFragment=FixedIncomeFragment2.newInstance();
	((FixedIncomeFragment2)newFragment).setFilter(position, fragment.title);
	((FixedIncomeFragment2)newFragment).setScrollHolder(scrollTabHolder);
	// Creating a page again for the same position replaces the earlier entry, so the array keeps
	// one holder per tab: the latest one.
	fragments.put(position, (ScrollTabHolder)newFragment);
	return newFragment;
    }
    
    @Override
    public View getViewForTab(final int position, View convertView, ViewGroup container){
	View view=convertView;
	if (view==null){
	    view=inflater.inflate(R.layout.view_tab_pagerindicator, container,false);
	}
	// The inflated root is cast straight to TextView, so the tab layout's root has to be a
	// TextView or this throws ClassCastException.
	TextView textView=(TextView)view;
	textView.setText(titles[position]);
	textView.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
	return textView;
    }
    
    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder){
	this.scrollTabHolder=scrollTabHolder;
    }
    
    public SparseArrayCompat<ScrollTabHolder> getFragments(){
	return fragments;
    }
}
