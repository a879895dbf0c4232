/*
 * Lists CashCollectBean rows for a ListView, with views built and filled by CashCollectHolder.
 * getView reuses the holder kept in the row's tag and calls bindData(position). The holder
 * receives this adapter and shares its package-visible fields.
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
 * Cash-collect timeline; type 1 lists rows still to collect, type 2 collected rows. The holder
 * writes the bound row into bean, isPay, planDate and realDate.
 */
public class CashCollectAdapter extends BaseAdapter {

	List<CashCollectBean> mData = new ArrayList<CashCollectBean>();
	LayoutInflater mInflater;
	CashCollectBean bean;
	int isPay;
	String planDate;
	String realDate;
	int type;

	/**
	 * The given list is copied into mData, so later changes to it do not reach the adapter; null
	 * leaves it empty.
	 */
	public CashCollectAdapter(Context context, ArrayList<CashCollectBean> list, int type) {
		if (list != null) {
			mData.addAll(list);
		}
		mInflater = LayoutInflater.from(context);
		this.type = type;
	}

	/**
	 * addData and clearData only change mData; the list redraws after the caller calls
	 * notifyDataSetChanged.
	 */
	public void addData(List<CashCollectBean> data) {
		if (data != null) {
			mData.addAll(data);
		}
	}

	public void clearData() {
		mData.clear();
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
		CashCollectHolder holder;
		if (convertView == null) {
			holder = new CashCollectHolder(this);
			convertView = holder.getRootView();
			convertView.setTag(holder);
		} else {
			holder = (CashCollectHolder) convertView.getTag();
		}
		holder.bindData(position);
		return convertView;
	}
}
