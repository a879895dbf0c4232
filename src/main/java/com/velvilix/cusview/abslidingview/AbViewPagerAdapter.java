/*
 * Pager adapter over a caller-owned list of ready-made views. instantiateItem adds the view at a
 * position to the container and returns that view as the page key, isViewFromObject compares by
 * identity, and destroyItem removes the view again. The list is kept by reference, so getCount
 * reflects later changes to it.
 */
package com.velvilix.cusview.abslidingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class AbViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = null;
    private Context context;
    private HashMap<Integer, View> itemCache = null;
  
    public AbViewPagerAdapter(Context context,ArrayList<View> views){
        this.context = context;
        this.views = views;
        itemCache = new HashMap<Integer, View>();
    }

    
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);                
    }

    @Override
    public int getCount() {
    	return views.size();
    }

    @Override
    public int getItemPosition(Object object)   
    {   
         // POSITION_NONE makes every page count as changed, so notifyDataSetChanged rebuilds all
         // pages.
         return POSITION_NONE;
    }
     
    @Override
    public Object instantiateItem(View container, int position) {
        View view = (View) views.get(position);
        ((ViewPager) container).addView(view);
         return view;
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
         return (container == object);
    }

}
