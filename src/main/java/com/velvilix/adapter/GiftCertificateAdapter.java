/*
 * Adapts VoucherModel items to list rows of one view type drawn by GiftCertificateViewHolder,
 * reusing recycled row views through the holder kept in each view's tag. Items only accumulate:
 * the constructor and addData append to the private list and nothing in this class removes them.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.VoucherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品券列表adapter
 */
public class GiftCertificateAdapter extends BaseAdapter {

	private Context mContext;
	private List<VoucherModel> mData = new ArrayList<VoucherModel>();
	private GiftCertificateViewHolder mViewHolder;
	LayoutInflater mInflater;


	/**
	 * A null list leaves mData empty; a non-null list is copied in.
	 */
	public GiftCertificateAdapter(Context context, List<VoucherModel> list){
		if(list != null){
			mData.addAll(list);
		}
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void addData(List<VoucherModel> list){
		if(list != null){
			mData.addAll(list);
		}
	}


	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public VoucherModel getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both branches bind the item at position; they differ only in whether the holder is new
		// or taken from the tag.
		if(convertView == null){
			mViewHolder = new GiftCertificateViewHolder(this);
			convertView = mViewHolder.getView();
			convertView.setTag(mViewHolder);
			mViewHolder.bindData(mData.get(position));
		}else{
			mViewHolder = (GiftCertificateViewHolder) convertView.getTag();
			mViewHolder.bindData(mData.get(position));
		}
		return convertView;
	}


}
