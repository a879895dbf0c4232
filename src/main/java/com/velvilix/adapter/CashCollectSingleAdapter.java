/*
 * Feeds one order's CashCollectBean rows to a list, or a single placeholder row, choosing between
 * two holders. showType decides both getCount and the view type, so setShowType switches every row
 * at once. Holders receive this adapter to read its fields.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.CashCollectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Return plan of one order. Show type -1 lists the rows; any other value shows one placeholder row
 * (network error or empty) sized below the licenceCount licence rows of the header.
 */
public class CashCollectSingleAdapter extends BaseAdapter {

	Context mContext;
	List<CashCollectBean> mData = new ArrayList<CashCollectBean>();
	LayoutInflater mInflater;
	CashCollectBean bean;
	int isPay;
	String planDate;
	String realDate;
	float licenceCount;
	private int showType = -1;

	public CashCollectSingleAdapter(Context context, List<CashCollectBean> list, int licenceCount) {
		mContext = context;
		// The list is copied into mData, and null leaves it empty.
		if (list != null) {
			mData.addAll(list);
		}
		mInflater = LayoutInflater.from(context);
		this.licenceCount = licenceCount;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	@Override
	public int getCount() {
		// Any show type other than -1 gives exactly one row, even when mData has data.
		return showType == -1 ? mData.size() : 1;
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
	public int getViewTypeCount() {
		// Two view types keep recycled views of one holder kind from being handed to the other,
		// which the casts in getView rely on.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return showType == -1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View type 0 is the placeholder; reused views keep their holder through the tag.
		if (getItemViewType(position) == 0) {
			CashCollectEmptyHolder holder = convertView == null ? new CashCollectEmptyHolder(this)
					: (CashCollectEmptyHolder) convertView.getTag();
			convertView = holder.getRootView();
			convertView.setTag(holder);
			holder.updateVisibility();
			return convertView;
		}
		CashCollectItemHolder holder = convertView == null ? new CashCollectItemHolder(this)
				: (CashCollectItemHolder) convertView.getTag();
		convertView = holder.getRootView();
		convertView.setTag(holder);
		holder.bind(position);
		return convertView;
	}
}
