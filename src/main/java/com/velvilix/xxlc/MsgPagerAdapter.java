/*
 * Pager adapter for the message screen that gives one tab for each entry of tabTitles. Page 0
 * builds the unread fragment, and every other position builds the read fragment. Each new instance
 * is stored back on the activity, so MsgItemClickListener reaches the current pair. Tab views are
 * inflated only when none is given for reuse, and each shows its tabTitles entry at 14 sp.
 */
package com.velvilix.xxlc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.velvilix.xxlc.fragment.MsgConentFragment;

class MsgPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    final MsgAct activity;
    private LayoutInflater inflater;

    public MsgPagerAdapter(MsgAct act, FragmentManager manager) {
        super(manager);
        this.activity = act;
        this.inflater = LayoutInflater.from(act.getApplicationContext());
    }

    @Override
    public int getCount() {
        return this.activity.tabTitles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (position == 0) {
            this.activity.unreadFragment = MsgConentFragment.newInstance();
            // Both pages get selectedIndex as the second argument and differ only in the first,
            // which is 0 here and 1 below.
            this.activity.unreadFragment.setTypeAndStatus(0, this.activity.selectedIndex);
            return this.activity.unreadFragment;
        } else {
            this.activity.readFragment = MsgConentFragment.newInstance();
            this.activity.readFragment.setTypeAndStatus(1, this.activity.selectedIndex);
            return this.activity.readFragment;
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = this.inflater.inflate(2130903155, container, false);
        }

        TextView tabView = (TextView)convertView;
        tabView.setText(this.activity.tabTitles[position]);
        tabView.setTextSize(14.0F);
        return tabView;
    }
}
