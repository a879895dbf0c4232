/*
 * Drives a home-page product list with three row kinds picked per position by getItemViewType: one
 * placeholder row when showType is not -1, normal product rows, and rows whose status code is "10"
 * under the conditions given there. Each kind has its own holder, built with the adapter and
 * stored on the row view's tag for recycling; the two data holders are bound with the position
 * only. Besides the list, the adapter holds state shared with its holders and callers: rotate
 * type, rotate-change flag, scroll flag, an inner click listener and one ProductClickListener.
 * Callers update items in place through setChangeData, setFinanceBeanByIndex and setReminWares.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.FinanceBean;
import com.velvilix.config.GlobalState;
import com.velvilix.homelistener.ScreenLockCallback;
import com.velvilix.util.ActivityGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页选项卡列表数据
 *
 */
public class ProductAdapter extends BaseAdapter {

    /**
     * Live list: getDataList hands it out directly, so outside changes to it show up here.
     */
    List<FinanceBean> mData = new ArrayList<FinanceBean>();

    LayoutInflater mInflater;
    Context mContext;
    private ProductViewHolder mViewHolder;
    private ProductHolder mNoDataViewHolder;
    private ProductItemHolder mViewRotateHolder;

    /**
     * -1 is data mode; any other value shows a single placeholder row.
     */
    private int showType = -1;

    private int mRotateType = 0;
    private int mType;

    /**
     * Read and written only through the synchronized accessors below, which lock on the adapter.
     */
    private int isRotateChange = 1;

    private boolean isScrollFlag = false;


    ItemClickListener mViewInnerClickListener;


    /**
     * A single instance created with this adapter.
     */
    View.OnClickListener onClickListener = new ProductClickListener(this);

    public ProductAdapter(Context context, List<FinanceBean> list, ScreenLockCallback mNullDataViewOnClickListener) {
        if (list != null) {
            mData.addAll(list);
        }

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<FinanceBean> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Empties the list, drops the last row holder and the inflater, then asks the VM to collect
     * garbage; the list object itself stays, so getCount returns 0 in data mode.
     */
    public void clean() {
        mData.clear();
        mViewHolder = null;
        mInflater = null;
        System.gc();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        // In placeholder mode the count is 1 whatever the list holds; getItemCount gives the real
        // size.
        return getShowType() == -1 ? mData.size() : 1;
    }


    @Override
    public FinanceBean getItem(int position) {
        return mData.get(position);
    }

    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three types are used (0, 1 and 2), all below this count of 4.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the placeholder; in data mode a status code of "10" yields type 2 only when
        // startBidFlag is 1, a user is logged in and the item allows reminders, otherwise
        // type 1. getStatusCode must not be null.
        return getShowType() == -1 ? mData.get(position).getStatusCode().trim().equals("10") ?
                GlobalState.startBidFlag == 1 && ActivityGuard.isLoggedIn() && mData.get(position)
                        .getCanSetRemindWares() == 1 ? 2 : 1 : 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mType is overwritten on each call and only holds the type of the row being built now.
        mType = getItemViewType(position);

        if (convertView == null) {

            switch (mType) {
                case 0:
                    if (convertView == null) {
                        mNoDataViewHolder = new ProductHolder(this);
                        convertView = mNoDataViewHolder.getRootView();
                        convertView.setTag(mNoDataViewHolder);
                    }
                    mNoDataViewHolder.updateVisibility();
                    break;

                case 1:
                    if (convertView == null) {
                        mViewHolder = new ProductViewHolder(this);
                        convertView = mViewHolder.getRootView();
                        convertView.setTag(mViewHolder);
                    }
                    mViewHolder.bind(position);
                    break;


                case 2:
                    if (convertView == null) {
                        mViewRotateHolder = new ProductItemHolder(this);
                        convertView = mViewRotateHolder.getItemView();
                        convertView.setTag(mViewRotateHolder);
                    }
                    mViewRotateHolder.bindData(position);
                    break;
            }

        } else {
            switch (mType) {
                case 0:
                    // ListView recycles by view type, so the tag here holds the holder that
                    // matches mType.
                    mNoDataViewHolder = (ProductHolder) convertView.getTag();
                    mNoDataViewHolder.updateVisibility();
                    break;

                case 1:
                    mViewHolder = (ProductViewHolder) convertView.getTag();
                    mViewHolder.bind(position);
                    break;


                case 2:
                    mViewRotateHolder = (ProductItemHolder) convertView.getTag();
                    mViewRotateHolder.bindData(position);
                    break;
            }
        }

        return convertView;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getRotateType() {
        return mRotateType;
    }

    public void setRotateType(int rotateType) {
        mRotateType = rotateType;
    }

    public synchronized int isRotateChange() {
        return isRotateChange;
    }

    public synchronized void setRotateChange(int isRotateChange) {
        this.isRotateChange = isRotateChange;
    }

    public void setReminWares(int reminWares, int position) {
        // Does nothing on an empty list or when position is at or past the end, e.g. size 3 and
        // position 3.
        if (mData != null && mData.size() > 0 && mData.size() - 1 >= position)
            mData.get(position).setIsReminWares(reminWares);
    }


    public void setInnerViewListener(ItemClickListener listener) {
        mViewInnerClickListener = listener;
    }


    public List<FinanceBean> getDataList() {
        return mData;
    }

    public void setScrollFlag(boolean isScroll) {
        isScrollFlag = isScroll;
    }

    public boolean getScrollFlag() {
        return isScrollFlag;
    }

    /**
     * Finds the first item whose trimmed waresId equals the given one, copies amount, remain and
     * statusCode into it, then stops; with no match nothing changes. statusCode feeds
     * getItemViewType, so the row may switch between types 1 and 2, and nothing here notifies the
     * list.
     */
    public void setChangeData(FinanceBean financeBean) {
        if (mData == null || mData.size() <= 0) return;

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getWaresId().trim().equals(financeBean.getWaresId().trim())) {
                mData.get(i).setAmount(financeBean.getAmount());
                mData.get(i).setRemain(financeBean.getRemain());
                mData.get(i).setStatusCode(financeBean.getStatusCode());
                return;
            }
        }
    }


    /**
     * Replaces the whole bean at mIndexAdapter when the index is within the list and the bean is
     * not null; otherwise does nothing.
     */
    public void setFinanceBeanByIndex(FinanceBean financeBean, int mIndexAdapter) {
        if (mData != null && mData.size() > 0 && mData.size() - 1 >= mIndexAdapter
                && financeBean != null) {
            mData.set(mIndexAdapter, financeBean);
        }
    }
}
