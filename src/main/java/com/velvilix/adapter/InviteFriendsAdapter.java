/*
 * Shows invite records in a list with two row kinds chosen by each item's own type value. Type 0
 * rows use InviteFriendsHolder, bound with the item and its position, and type 1 rows use
 * InviteViewHolder, bound with the item alone. Both holders are built with the adapter and kept in
 * the row view's tag, so a recycled view of the same type is rebound rather than rebuilt. The
 * owning activity and a share listener are kept in package-visible fields.
 */
package com.velvilix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.InviteListModel;
import com.velvilix.xxlc.InviteFriendsAct;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends BaseAdapter {

    InviteFriendsAct mContext;

    List<InviteListModel> mData = new ArrayList<>();

    LayoutInflater mInflater;
    ShareClickListener mShareBtnClickListener;

    private InviteFriendsHolder mViewHolder;
    private InviteViewHolder mViewHeader;

    public InviteFriendsAdapter(InviteFriendsAct context, List<InviteListModel> list, ShareClickListener listener) {
        this.mContext = context;
        // Null or empty lists are skipped.
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        mShareBtnClickListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<InviteListModel> data) {
        // An empty list is skipped as well as a null one.
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
    }

    /**
     * Clearing an already empty list is skipped, which leaves the same result.
     */
    public void clearData() {
        if (mData != null && mData.size() > 0) {
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public InviteListModel getItem(int position) {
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
        // Both branches of the conditional return the item's getType(), so the row type comes
        // straight from the data and must be 0 or 1 to fit the count of 2 from getViewTypeCount.
        return mData.get(position).getType() == 1 ? mData.get(position).getType()
                : mData.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case 0:
                    mViewHolder = new InviteFriendsHolder(this);
                    convertView = mViewHolder.getRootView();
                    convertView.setTag(mViewHolder);
                    mViewHolder.bindData(mData.get(position), position);
                    break;

                case 1:
                    mViewHeader = new InviteViewHolder(this);
                    convertView = mViewHeader.getView();
                    convertView.setTag(mViewHeader);
                    mViewHeader.bindData(mData.get(position));
                    break;
            }
        } else {
            // ListView hands back only views of the same type, so the tag cast in each case
            // matches the holder kind built for that type.
            switch (type) {
                case 0:
                    mViewHolder = (InviteFriendsHolder) convertView.getTag();
                    mViewHolder.bindData(mData.get(position), position);
                    break;

                case 1:
                    mViewHeader = (InviteViewHolder) convertView.getTag();
                    mViewHeader.bindData(mData.get(position));
                    break;
            }
        }
        return convertView;
    }

}
