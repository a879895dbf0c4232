/*
 * Feeds a ListView of fixed-income items in one of two modes chosen by showType. At -1 each bean
 * in mData becomes a row drawn by FixedIncomeViewHolder; at any other value the list shows one
 * placeholder row drawn by FixedIncomeEmptyHolder. getCount and getItemViewType both read
 * showType, so setShowType followed by a data-set change notification switches modes. Row holders
 * are built with the adapter itself and cached on the row view through setTag for reuse. getNum
 * adds the principal and extra amount and passes the total to AmountCalculator for the interest
 * figure.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.FixedIncomeBean;
import com.velvilix.homelistener.ScreenLockCallback;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class FixedIncomeAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Holds the adapter's own list: the constructor and addData copy entries into it, so the
	 * caller's list object is not kept.
	 */
	List<FixedIncomeBean> mData = new ArrayList<FixedIncomeBean>();
	/**
	 * Points at the holder of the row bound most recently, since each getView call overwrites it.
	 */
	private FixedIncomeViewHolder mViewHolder;

	private  FixedIncomeEmptyHolder mNoDataViewHolder;
	String status;
	int mType;
	/**
	 * -1 means data mode; any other value means placeholder mode with a single row.
	 */
	private int showType = -1;
	LayoutInflater mInflater;
	ScreenLockCallback mNullDataViewOnClickListener;

	public FixedIncomeAdapter(Context context, ArrayList<FixedIncomeBean> list, int status,ScreenLockCallback mNullDataViewOnClickListener){
		this.mContext = context;
		this.mNullDataViewOnClickListener = mNullDataViewOnClickListener;
		// A null or empty list leaves mData empty.
		if(list != null && list.size() > 0){
			mData.addAll(list);
		}
		mInflater = LayoutInflater.from(mContext);
	}


	/**
	 * Appends without clearing; a null list is ignored.
	 */
	public void addData(List<FixedIncomeBean> data){
		if( data != null){
			mData.addAll(data);
		}
	}

	public void clearData(){
		if(mData != null){
			mData.clear();
		}
	}

	@Override
	public int getCount() {
		// Placeholder mode reports exactly one row even when mData is empty, e.g. 0 beans with
		// showType 0 gives a count of 1.
		return getShowType() == -1 ? mData.size():1;
	}
	
	public int getDataSize() {
		return mData.size();
	}

	@Override
	public FixedIncomeBean getItem(int position) {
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
		// Position is ignored: every row is type 1 in data mode and type 0 in placeholder mode,
		// both below the count of 2 from getViewTypeCount.
		return getShowType() == -1 ? 1:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// mType is overwritten on each call, so it only holds the type of the row being built now.
		mType = getItemViewType(position);
		if (convertView == null) {
			switch (mType) {
				case 0:
					if (convertView == null) {
						mNoDataViewHolder = new FixedIncomeEmptyHolder(this);
						convertView = mNoDataViewHolder.getRootView();
						convertView.setTag(mNoDataViewHolder);
					}
					// The placeholder row never reads mData, so it can be drawn while the list is
					// empty.
					mNoDataViewHolder.updateVisibility();
					break;

				case 1:
					if(convertView == null){
						mViewHolder = new FixedIncomeViewHolder(this);
						convertView = mViewHolder.getView();
						convertView.setTag(mViewHolder);
					}
					// A freshly inflated row receives position, as does a recycled row.
					mViewHolder.setData(mData.get(position),position);
					break;
			}
		} else {
			switch (mType) {
				case 0:
					if (convertView == null) {
						mNoDataViewHolder = new FixedIncomeEmptyHolder(this);
						convertView = mNoDataViewHolder.getRootView();
						convertView.setTag(mNoDataViewHolder);
					}
					// A recycled view carries its holder in the tag, so the holder is taken back
					// from there instead of being built anew.
					mNoDataViewHolder = (FixedIncomeEmptyHolder) convertView.getTag();
					mNoDataViewHolder.updateVisibility();
					break;

				case 1:
					if(convertView == null){
						mViewHolder = new FixedIncomeViewHolder(this);
						convertView = mViewHolder.getView();
						convertView.setTag(mViewHolder);
					}
					mViewHolder = (FixedIncomeViewHolder) convertView.getTag();
					mViewHolder.setData(mData.get(position),position);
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


	/**
	 * Adds principal and extra amount, e.g. amount "1000" and amountExt "200" give 1200, passed on
	 * as the string "1200" with the term, yields and term unit. A null or non-numeric amount
	 * counts as 0, and amountExt is added only when FormatUtils reports it non-empty and it
	 * parses.
	 */
	public String getNum(FixedIncomeBean info){
		int total=0;
		try {
			total=Integer.parseInt(info.getAmount());
		}catch (Exception e){

		}
		try {
			if (FormatUtils.isNotEmpty(info.getAmountExt())){
				total=total+Integer.parseInt(info.getAmountExt());
			}
		}catch (Exception e){
			
		}
		
		
		return AmountCalculator.calcTotalInterest(total+"", info.getDeadLineNum(),
				info.getYieldStatic(), info.getYieldStaticAdd(), info.getDeadLineUnit());
	}



}
