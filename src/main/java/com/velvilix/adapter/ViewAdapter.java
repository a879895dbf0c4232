/*
 * Pager adapter whose pages are ready-made views from a caller-supplied list. Each view is added
 * to the ViewPager when its page is created and removed when destroyed; pages match views by
 * identity.
 */
package com.velvilix.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewAdapter extends PagerAdapter
{
  private ArrayList<View> views;

  public ViewAdapter(ArrayList<View> views)
  {
    this.views = views;
  }

  public void destroyItem(View arg0, int arg1, Object arg2)
  {
    ((ViewPager) arg0).removeView(views.get(arg1));
  }

  public int getCount()
  {
    // A null list gives zero pages.
    return views != null ? views.size() : 0;
  }

  public Object instantiateItem(View arg0, int arg1)
  {
    ((ViewPager) arg0).addView(views.get(arg1), 0);
    return views.get(arg1);
  }

  public boolean isViewFromObject(View arg0, Object arg1)
  {
    return arg0 == (arg1);
  }
}
