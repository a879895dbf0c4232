/*
 * List adapter for RedBean items with one extra top row. The top row uses a ReceiptFooterHolder
 * when there are no items and a ReceiptCountHolder otherwise. Each later row is a ReceiptHolder
 * bound to one item and its one-based number. Holders get the adapter to reach the inflater, both
 * click listeners, the show type and the texts set by setTopData.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvilix.bean.RedBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAdapter extends BaseAdapter
{
  Context          mContext;
  private ReceiptCountHolder mViewTop2Holder;
  private ReceiptFooterHolder mViewTopHolder;

  LayoutInflater   mInflater;
  private ReceiptHolder   mViewHolder;
  private ArrayList<RedBean> mData          = new ArrayList<RedBean>();
  String                use;
  String                not;
  private int showType;

  View.OnClickListener clickListener;
  // 左边的监听
  PositionListener leftListener;

  public ReceiptAdapter(Context context, List<RedBean> redlist,
      View.OnClickListener clickListener, PositionListener leftlistener)
  {
    mContext = context;
    // Items are copied into the adapter's own list; null or empty input leaves it empty.
    if ((redlist != null) && (redlist.size() > 0))
      mData.addAll(redlist);
    this.mInflater = LayoutInflater.from(mContext);
    this.clickListener = clickListener;
    this.leftListener = leftlistener;
  }
  
  public void addData(List<RedBean> reds)
  {
    if(reds!=null)
      mData.addAll(reds);
  }
  public void clearData()
  {
    if(mData!=null)
      mData.clear();
  }
  public int getCount()
  {
    // One more than the items, for the top row, so an empty list still shows one row.
    return mData.size() + 1;
  }

  public RedBean getItem(int position)
  {
    // Indexes mData directly, without the top-row offset that getView applies.
    return mData.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public int getItemViewType(int position)
  {
    if (position == 0)
    {
      return 0;
    } else
    {
      return 1;
    }
  }

  public int getShowType()
  {
    return showType;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    int type = getItemViewType(position);
    // The offset is applied only when items exist; with no items, row 0 is the only row. Example:
    // position 3 maps to item index 2 and shows number 3.
    if (mData.size() > 0)
    {
      position--;
    }
    if (convertView == null)
    {
      switch (type)
      {
      case 0:
        // Both top-row kinds share view type 0, so the choice depends on whether items exist.
        if (mData.size() == 0)
        {
          mViewTopHolder = new ReceiptFooterHolder(this);
          convertView = mViewTopHolder.getView();
          convertView.setTag(mViewTopHolder);
          mViewTopHolder.bindData();
        }
        else
        {
          mViewTop2Holder = new ReceiptCountHolder(this);
          convertView = mViewTop2Holder.getView();
          convertView.setTag(mViewTop2Holder);
          mViewTop2Holder.bindCounts();
        }

        break;
      case 1:
        mViewHolder = new ReceiptHolder(this);
        convertView = mViewHolder.getRootView();
        convertView.setTag(mViewHolder);
        // position + 1 gives the one-based number, equal to the list row.
        mViewHolder.bindData(mData.get(position), position + 1);
        break;
      }
    }
    else
    {
      switch (type)
      {
      case 0:
        if (mData.size() == 0)
        {
          // A recycled top view may belong to the count holder, since both kinds share view type
          // 0; it is replaced when its tag is not a footer holder.
          if (!(convertView.getTag() instanceof ReceiptFooterHolder))
          {
            mViewTopHolder = new ReceiptFooterHolder(this);
            convertView = mViewTopHolder.getView();
            convertView.setTag(mViewTopHolder);
          }
          mViewTopHolder = (ReceiptFooterHolder) convertView
              .getTag();
          mViewTopHolder.bindData();
        }
        else
        {
          // The count header is rebuilt from a new holder on every call and does not reuse
          // convertView; reading the tag back returns that same new holder.
          mViewTop2Holder = new ReceiptCountHolder(this);
          convertView = mViewTop2Holder.getView();
          convertView.setTag(mViewTop2Holder);
          mViewTop2Holder = (ReceiptCountHolder) convertView
              .getTag();
          mViewTop2Holder.bindCounts();
        }
        break;
      case 1:
        // Type 1 views are created only in the fresh-view branch, where they are tagged with a
        // ReceiptHolder, so this cast matches them.
        mViewHolder = (ReceiptHolder) convertView.getTag();
        mViewHolder.bindData(mData.get(position), position + 1);
        break;
      }
    }
    return convertView;
  }

  public int getViewTypeCount()
  {
    return 2;
  }

  public void setShowType(int showType)
  {
    this.showType = showType;
  }

  public void setTopData(String not, String use)
  {
    // Stored for the holders to read; nothing here redraws the list.
    this.not = not;
    this.use = use;

  }
}
