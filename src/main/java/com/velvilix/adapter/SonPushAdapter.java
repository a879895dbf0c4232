/*
 * Feeds PushStatusBean entries to a list, with rows built and filled by SonPushHolder, which is
 * created with this adapter and reused through the row's tag.
 */
package com.velvilix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.PushStatusBean;
import com.velvilix.xxlc.PushAct;

import java.util.ArrayList;

/**
 * Push switches of the push settings screen, one row per PushStatusBean.
 */
public class SonPushAdapter extends BaseAdapter {

	ArrayList<PushStatusBean> mData;
	LayoutInflater mInflater;
	PushStatusBean bean;

	public SonPushAdapter(PushAct activity, ArrayList<PushStatusBean> list) {
		// The activity serves only as the context for the inflater.
		mInflater = LayoutInflater.from(activity);
		setData(list);
	}

	public void setData(ArrayList<PushStatusBean> list) {
		// Keeps the caller's list, not a copy, and null becomes an empty list.
		mData = list != null ? list : new ArrayList<PushStatusBean>();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SonPushHolder holder;
		if (convertView == null) {
			holder = new SonPushHolder(this);
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (SonPushHolder) convertView.getTag();
		}
		holder.bindData(position);
		return convertView;
	}
}
