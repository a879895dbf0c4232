/*
 * Adapts a list of GiftBean items to single-type list rows drawn by GiftViewHolder, which is built
 * with the adapter and bound with each item and its position. The type value and both listeners
 * given to the constructor are kept in package-visible fields alongside the data, and recycled row
 * views get their holder back from the view tag.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.GiftBean;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<GiftBean> mData = new ArrayList<GiftBean>();
	private GiftViewHolder mViewHolder;
	LayoutInflater mInflater;
	/**
	 * Starts at -2 and is always replaced by the constructor argument.
	 */
	int type=-2;
	View.OnClickListener clickListener;
	PositionListener leftListener;


	public GiftAdapter(Context context, ArrayList<GiftBean> list,int type,View.OnClickListener onClickListener,PositionListener leftListener){
		this.mContext = context;
		if(list != null && list.size() > 0){
			mData.addAll(list);
		}
		mInflater = LayoutInflater.from(mContext);
		this.type=type;
		this.clickListener=onClickListener;
		this.leftListener=leftListener;

	}

	/**
	 * Appends; a null list is ignored, while an empty one adds nothing.
	 */
	public void addData(ArrayList<GiftBean> list){
		if(list != null){
			mData.addAll(list);
		}
	}

	public void clearData(){
		if(mData != null){
			mData.clear();
		}
	}


	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public GiftBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row stores its holder in the view tag so that later calls with the recycled view
		// can fetch it back.
		if(convertView == null){
			mViewHolder = new GiftViewHolder(this);
			convertView = mViewHolder.getView();
			convertView.setTag(mViewHolder);
			mViewHolder.bindData(mData.get(position),position);
		}else{
			mViewHolder = (GiftViewHolder) convertView.getTag();
			mViewHolder.bindData(mData.get(position),position);
		}
		return convertView;
	}


}
