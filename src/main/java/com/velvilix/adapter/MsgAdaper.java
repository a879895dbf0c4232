/*
 * Adapts message and announcement items to single-type rows drawn by MsgHolder, reusing recycled
 * row views through the holder stored in each view's tag. The adapter also carries a public map
 * msgIdList, created empty in the constructor, and the MsgReadListener passed in.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.MsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息公告的adapter
 */
public class MsgAdaper extends BaseAdapter {

	private List<MsgBean> mData = new ArrayList<MsgBean>();
	static int msgSize = 5;
	private MsgHolder mViewHolder;
	LayoutInflater mInflater;
	public HashMap<String ,String> msgIdList;
	MsgReadListener msglistener;


	public MsgAdaper(Context context, List<MsgBean> list, MsgReadListener msglistener){
		if(list != null){
			mData.addAll(list);
		}
		// The context is used only to get the inflater and is not kept.
		mInflater = LayoutInflater.from(context);
		msgIdList = new HashMap<String, String>();
		this.msglistener=msglistener;
	}


	public void addData(List<MsgBean> data){
		if(data != null){
			mData.addAll(data);
		}
	}

	public void clearData(){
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
		if(convertView == null){
			mViewHolder = new MsgHolder(this);
			convertView = mViewHolder.getRootView();
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (MsgHolder) convertView.getTag();
		}
		// Binding follows both the new and recycled paths, so every row is rebound with the item
		// at its position.
		mViewHolder.bindData(mData.get(position));

		return convertView;
	}

}
