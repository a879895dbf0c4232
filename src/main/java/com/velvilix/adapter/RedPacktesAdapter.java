/*
 * Pager adapter over a caller-supplied list of RedPacketsFragment pages. The page count and each
 * page come straight from that list, which is kept by reference.
 */
package com.velvilix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvilix.xxlc.fragment.RedPacketsFragment;

import java.util.ArrayList;

public class RedPacktesAdapter extends FragmentPagerAdapter
{

  ArrayList<RedPacketsFragment> fragments;

  public RedPacktesAdapter(FragmentManager fm,
      ArrayList<RedPacketsFragment> fragments)
  {
    super(fm);
    this.fragments = fragments;

  }

  public RedPacketsFragment getFragment(int index)
  {
    return fragments.get(index);
  }

  public int getCount()
  {
    return fragments.size();
  }

  public Fragment getItem(int arg0)
  {
    // Returns the prebuilt fragment at that index; an index outside the list throws.
    return getFragment(arg0);
  }

}
