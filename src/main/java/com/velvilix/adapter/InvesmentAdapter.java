/*
 * Adapts purchase records to single-type rows drawn by InvestmentViewHolder, cached on each row
 * through setTag. Data is appended by addData and setData and emptied by clearData. destory tears
 * the adapter down by emptying and dropping the list, inflater and context, then clearing the last
 * holder. After destory, getCount and getItem check for the null list, so the list sees zero rows.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.InvestRecordListmodel;

import java.util.ArrayList;
import java.util.List;

/***
 * 购买记录
 */
public class InvesmentAdapter extends BaseAdapter {

    private Context mContext;

    private List<InvestRecordListmodel> mData = new ArrayList<>();

    LayoutInflater mInflater;

    private InvestmentViewHolder mViewHolder;

    public InvesmentAdapter(Context context, List<InvestRecordListmodel> list) {
        if (list != null) {
            mData.addAll(list);
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<InvestRecordListmodel> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }
    /**
     * Appends like addData rather than replacing; call clearData first to replace the contents.
     */
    public void setData(List<InvestRecordListmodel> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }
    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * Only the holder of the last bound row is cleared, since mViewHolder is overwritten on each
     * getView.
     */
    public void destory() {
        if (mData != null) {
            mData.clear();
            mData = null;
        }
        mInflater = null;
        mContext = null;

        if (mViewHolder != null) {
            mViewHolder.clear();
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public InvestRecordListmodel getItem(int position) {
        // Returns null once destory has dropped the list.
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new InvestmentViewHolder(this);
            convertView = mViewHolder.getView();
            convertView.setTag(mViewHolder);
            mViewHolder.bindData(getItem(position));
        }else{
            mViewHolder = (InvestmentViewHolder) convertView.getTag();
            mViewHolder.bindData(getItem(position));
        }
        return convertView;
    }
}
