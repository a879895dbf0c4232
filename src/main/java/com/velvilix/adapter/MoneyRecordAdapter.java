/*
 * Adapts transaction records to single-type list rows drawn by MoneyRecordHolder. The holder is
 * built with the adapter and bound with the row position alone; it is handed no bean. The
 * PositionListener from the constructor is kept in a package-visible field next to the data.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.MoneyRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 *
 */
public class MoneyRecordAdapter extends BaseAdapter {

    private Context mContext;

    List<MoneyRecordBean> mData = new ArrayList<MoneyRecordBean>();

    LayoutInflater mInflater;

    private MoneyRecordHolder mViewHolder;

    PositionListener clickListener;

    public MoneyRecordAdapter(Context context, ArrayList<MoneyRecordBean> list, PositionListener clickListener) {
        this.mContext = context;
        // Null or empty lists are skipped.
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        mInflater = LayoutInflater.from(mContext);
        this.clickListener = clickListener;
    }

    /**
     * Appends; a null list is ignored.
     */
    public void addData(List<MoneyRecordBean> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MoneyRecordBean getItem(int position) {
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
        if (convertView == null) {
            mViewHolder = new MoneyRecordHolder(this);
            convertView = mViewHolder.getRootView();
            convertView.setTag(mViewHolder);
            // No record is passed; the holder gets only the position and the adapter it was built
            // with.
            mViewHolder.bindData(position);
        } else {
            mViewHolder = (MoneyRecordHolder) convertView.getTag();
            // A recycled view keeps its holder in the tag, so only the position changes between
            // binds.
            mViewHolder.bindData(position);
        }
        return convertView;
    }

}
