/*
 * Feeds SafetyModel entries to a list, one SafetyImageHolder per row. getView reuses the holder
 * stored in the row's tag and asks it to load the entry's image.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.SafetyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Guarantee tab: one safety picture row per SafetyModel.
 */
public class EnsuretAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	private List<SafetyModel> mData = new ArrayList<SafetyModel>();

	public EnsuretAdapter(Context context, List<SafetyModel> list) {
		mInflater = LayoutInflater.from(context);
		setData(list);
	}

	public void setData(List<SafetyModel> list) {
		// Keeps the caller's list itself, not a copy. null becomes an empty list, so getCount
		// returns 0. It does not call notifyDataSetChanged.
		mData = list != null ? list : new ArrayList<SafetyModel>();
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
		SafetyImageHolder holder;
		if (convertView == null) {
			holder = new SafetyImageHolder(this);
			convertView = holder.getRootView();
			convertView.setTag(holder);
		} else {
			holder = (SafetyImageHolder) convertView.getTag();
		}
		holder.loadImage(mData.get(position));
		return convertView;
	}
}
