package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.SendRedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packets sent by the user: one top row with the counts, then one row per SendRedBean. Row
 * taps go to rightListener with the list position (data index + 1).
 */
public class EmitAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	private List<SendRedBean> mData = new ArrayList<SendRedBean>();
	/**
	 * use and not are filled by setTopData and shown in the top row.
	 */
	String use;
	String not;
	private int showType;
	PositionListener rightListener;

	public EmitAdapter(Context context, List<SendRedBean> list, PositionListener rightListener) {
		mContext = context;
		if (list != null) {
			mData.addAll(list);
		}
		mInflater = LayoutInflater.from(context);
		this.rightListener = rightListener;
	}

	public void addData(List<SendRedBean> data) {
		if (data != null) {
			mData.addAll(data);
		}
	}

	public void clearData() {
		mData.clear();
	}

	@Override
	public int getCount() {
		// Adds one for the top row, so an empty list still has a count of 1.
		return mData.size() + 1;
	}

	/**
	 * Takes a data index, not a list position, since row 0 is the top row.
	 */
	@Override
	public SendRedBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The top row has its own type so its view is never recycled as a packet row.
		return position == 0 ? 0 : 1;
	}

	public int getShowType() {
		return showType;
	}

	/**
	 * 2 shows the network error and 3 the empty placeholder while there is no data.
	 */
	public void setShowType(int showType) {
		// Does not redraw; the caller must notify the list.
		this.showType = showType;
	}

	/**
	 * The order is not, then use.
	 */
	public void setTopData(String not, String use) {
		this.not = not;
		this.use = use;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The top row is rebuilt each time: with no data it also carries the placeholders.
			if (mData.size() == 0) {
				// With no data, the top row is the header holder.
				RedPacketHeaderHolder header = new RedPacketHeaderHolder(this);
				header.bind();
				return header.getRootView();
			}
			// With data, the top row is the counts holder.
			RedPacketFooterHolder counts = new RedPacketFooterHolder(this);
			counts.bind();
			return counts.getRootView();
		}
		RedBonusItemHolder holder;
		if (convertView == null) {
			holder = new RedBonusItemHolder(this);
			convertView = holder.getRootView();
			convertView.setTag(holder);
		} else {
			holder = (RedBonusItemHolder) convertView.getTag();
		}
		// position - 1 turns the list position into a data index. The position itself goes on for
		// rightListener.
		holder.bind(mData.get(position - 1), position);
		return convertView;
	}
}
