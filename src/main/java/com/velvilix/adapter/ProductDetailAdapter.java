/*
 * List adapter for a product detail screen. Position 0 is always a header bound by
 * ProductDetailHolder. The rows below depend on the tab type: 1 uses ProductWebHolder with the
 * financing's URL and images, 2 uses ProductImageHolder, and 3 shows one InvestRecordHolder row
 * per record or an empty-state row. Callers set the detail bean, the tab type and the records;
 * getCount and getItemViewType read these fields on every call. The adapter registers with
 * EventBus when built and passes each ActionInfo event's view to its TabClickListener. Holders
 * receive the adapter itself to reach its inflater, context and data.
 */
package com.velvilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvilix.bean.ImageBean;
import com.velvilix.bean.InvestRecordListmodel;
import com.velvilix.bean.ResFinancingDetailBean;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailAdapter extends BaseAdapter
{
  LayoutInflater mInflater;
  Context mContext;
  private InvestRecordHolder mInvestHolder;
  /**
   * Starts on tab 1 until setTabType changes it.
   */
  private int mTabType = 1;
  /**
   * Created here and never reassigned in this class; setInvestRecordData only appends and
   * clearINvestRecordData only empties it.
   */
  private List<InvestRecordListmodel> mInvestRecordListmodelsList = new ArrayList();
  TabClickListener mTabListener;
  ProductWebHolder mTabWebHolderView;
  ProductDetailHolder mViewHolderHeader;
  ProductImageHolder mViewHolder;
  ResFinancingDetailBean mResFinancingDetailBean;
  private int mType;
  com.velvilix.homelistener.NoOpClickListener mViewClickListener;
  /**
   * Filled by dealJson: list holds every image across all keys, map keeps each key's own images.
   */
  ArrayList<ImageBean> list;
  Map<String, List<ImageBean>> map;

  public ProductDetailAdapter(Context paramContext)
  {
    this.mContext = paramContext;
    this.mInflater = LayoutInflater.from(this.mContext);
    this.mTabListener = new TabClickListener(this);
    // After registration, EventBus delivers posted events to onEvent.
    de.greenrobot.event.EventBus.getDefault().register(this);
  }

  /**
   * Expects a JSON object whose values are arrays of ImageBean. For {"a":[x,y],"b":[z]}, map
   * becomes a→[x,y], b→[z] and list holds x, y, z sorted by ImageIndexComparator. Empty input
   * leaves the previous list and map untouched. A parse error is logged; list and map are replaced
   * before the loop, so they may be left partly filled.
   */
  final void dealJson(String imgString) {
    try {
      if (FormatUtils.isNotEmpty(imgString)) {
        JSONObject json = JSONObject.parseObject(imgString);
        list = new ArrayList<ImageBean>();
        map = new HashMap<String, List<ImageBean>>();
        for (String key : json.keySet()) {
          ArrayList<ImageBean> list2 = new ArrayList<ImageBean>(JSONArray.parseArray(json.get(key).toString(), ImageBean.class));
          list.addAll(list2);
          map.put(key, list2);
        }
        Collections.sort(list, new ImageIndexComparator(this));
      }
    } catch (Exception e) {
      Logger.error("WebAdapter", "dealJson has error:" + e.getMessage());
    }
  }

  public void clearINvestRecordData()
  {
    if ((this.mInvestRecordListmodelsList == null) || (this.mInvestRecordListmodelsList.size() <= 0))
      return;
    this.mInvestRecordListmodelsList.clear();
  }

  public int getCount()
  {
    // No bean gives 1 (header only). Tabs 1 and 2 give the header plus one content row. Tab 3
    // gives the header plus one row per record, or plus one empty-state row; for example, 5
    // records give 6. Any other tab type gives 1.
    int i = 1;
    if (this.mResFinancingDetailBean == null) {
      i = 1;
    } else if ((this.mTabType == 1) || (this.mTabType == 2)) {
      i = 2;
    } else if (this.mTabType == 3) {
      i = this.mInvestRecordListmodelsList.size() <= 0 ? 2 : this.mInvestRecordListmodelsList.size() + 1;
    }
    return i;
  }

  public int getInvestRecord() {
    return this.mInvestRecordListmodelsList != null ? this.mInvestRecordListmodelsList.size() : 0;
  }

  public Object getItem(int arg0) {
    return null;
  }

  public long getItemId(int arg0) {
    return arg0;
  }

  public int getItemViewType(int position) {
    // Row 0 is the header type; other rows take the tab type as their view type, and unknown tab
    // types fall back to 0, keeping every value within the 4 types declared below.
    return position == 0 ? 0 : this.mTabType == 1 ? 1 : this.mTabType == 2 ? 2 :
      this.mTabType == 3 ? 3 : 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    this.mType = getItemViewType(position);
    // Index into the record list, one less than the position because row 0 is the header.
    int i = position - 1;
    if (convertView == null) {
      // No view to recycle: a holder is built for the row's type, tagged on its view and bound.
      switch (this.mType) {
      case 0:
        if (convertView == null) {
          this.mViewHolderHeader = new ProductDetailHolder(this);
          convertView = this.mViewHolderHeader.getView();
          convertView.setTag(this.mViewHolderHeader);
        }
        this.mViewHolderHeader.bindData();
        break;
      case 1:
        if ((convertView == null) && (this.mTabType == 1)) {
          this.mTabWebHolderView = new ProductWebHolder(this);
          convertView = this.mTabWebHolderView.getRootView();
          convertView.setTag(this.mTabWebHolderView);
          // The bean is non-null here because getCount returns 1 without a bean, so only the
          // header row is ever requested then.
          this.mTabWebHolderView.setData(this.mResFinancingDetailBean.getFinancing().getWebUrl(), this.mResFinancingDetailBean.getFinancing().getImages());
          this.mTabWebHolderView.loadUrl();
        }
        break;
      case 2:
        if (this.mTabType == 2) {
          this.mViewHolder = new ProductImageHolder(this);
          convertView = this.mViewHolder.getRootView();
          convertView.setTag(this.mViewHolder);
          this.mViewHolder.loadImage();
        }
        break;
      case 3:
        if (this.mTabType == 3) {
          this.mInvestHolder = new InvestRecordHolder(this);
          if ((this.mInvestRecordListmodelsList == null) || (this.mInvestRecordListmodelsList.size() <= 0)) {
            // The empty-state view gets no tag, so a later recycle of it takes one of the branches
            // that replace or reuse the cached holder.
            convertView = this.mInvestHolder.getEmptyView();
            this.mInvestHolder.showNoHistory();
          } else {
            convertView = this.mInvestHolder.getRecordView();
            convertView.setTag(this.mInvestHolder);
            this.mInvestHolder.bindData(this.mInvestRecordListmodelsList.get(i));
          }
        }
        break;
      }
    }
    else {
      switch (this.mType) {
      case 0:
        if (convertView == null) {
          this.mViewHolderHeader = new ProductDetailHolder(this);
          convertView = this.mViewHolderHeader.getView();
          convertView.setTag(this.mViewHolderHeader);
        }
        // Recycled header views were tagged with ProductDetailHolder when created, so the tag is
        // reused and rebound.
        this.mViewHolderHeader = ((ProductDetailHolder)convertView.getTag());
        this.mViewHolderHeader.bindData();
        break;
      case 1:
        if (this.mTabType == 1)
        {
          View rootView=null;
          // When the recycled view carries a web holder it is reused and reloaded. Otherwise, the
          // cached or a newly created web holder supplies its own root view, which is loaded and
          // returned in place of convertView.
          if ((convertView.getTag() instanceof ProductWebHolder)) {
            this.mTabWebHolderView = ((ProductWebHolder)convertView.getTag());
            this.mTabWebHolderView.setData(this.mResFinancingDetailBean.getFinancing().getWebUrl(), this.mResFinancingDetailBean.getFinancing().getImages());
            this.mTabWebHolderView.loadUrl();
          } else {

            if (this.mTabWebHolderView == null) {
              this.mTabWebHolderView = new ProductWebHolder(this);
              rootView = this.mTabWebHolderView.getRootView();
              rootView.setTag(this.mTabWebHolderView);
            } else {
              rootView = this.mTabWebHolderView.getRootView();
              rootView.setTag(this.mTabWebHolderView);
            }
            if (this.mTabWebHolderView != null) {
              this.mTabWebHolderView.setData(this.mResFinancingDetailBean.getFinancing().getWebUrl(), this.mResFinancingDetailBean.getFinancing().getImages());
              this.mTabWebHolderView.loadUrl();
              return rootView;
            }
          }
        }
        break;
      case 2:
        // Same pattern as the web tab: reuse the tagged image holder, or return the cached or new
        // holder's root view after loading images.
        if ((convertView.getTag() instanceof ProductImageHolder)) {
          this.mViewHolder = ((ProductImageHolder)convertView.getTag());
          this.mViewHolder.loadImage();
        } else {
          View rootView=null;
          if (this.mViewHolder == null) {
            this.mViewHolder = new ProductImageHolder(this);
            rootView = this.mViewHolder.getRootView();
            rootView.setTag(this.mViewHolder);
          } else {
            rootView = this.mViewHolder.getRootView();
            rootView.setTag(this.mViewHolder);
          }
          if (this.mViewHolder != null) {
        	  this.mViewHolder.loadImage();
            return rootView;
          }
        }
        break;
      case 3:
        // With no records the empty view comes from the stored mInvestHolder, so a holder must
        // already exist from an earlier call.
        if ((this.mInvestRecordListmodelsList == null) || (this.mInvestRecordListmodelsList.size() <= 0)) {
          convertView = this.mInvestHolder.getEmptyView();
          this.mInvestHolder.showNoHistory();
        } else if ((convertView.getTag() instanceof InvestRecordHolder)) {
          this.mInvestHolder = ((InvestRecordHolder)convertView.getTag());
          this.mInvestHolder.bindData(this.mInvestRecordListmodelsList.get(i));
        } else {
          // Both branches build a fresh InvestRecordHolder, so an untagged recycled view is
          // replaced by a new record view bound to record i.
          View rootView=null;
          if (this.mInvestHolder == null) {
            this.mInvestHolder = new InvestRecordHolder(this);
            rootView = this.mInvestHolder.getRecordView();
            rootView.setTag(this.mInvestHolder);
          } else {
            this.mInvestHolder = new InvestRecordHolder(this);
            rootView = this.mInvestHolder.getRecordView();
            rootView.setTag(this.mInvestHolder);
          }
          if (this.mInvestHolder != null) {
            this.mInvestHolder.bindData(this.mInvestRecordListmodelsList.get(i));
            return rootView;
          }
        }
        break;
      }

    }

    return convertView;
  }

  public int getViewTypeCount()
  {
    // Matches the four values getItemViewType returns: header plus three tab types.
    return 4;
  }

  /**
   * EventBus calls this for every posted event because the parameter is Object; only ActionInfo
   * events are acted on.
   */
  public void onEvent(Object event)
  {
    if ((event instanceof com.velvilix.bean.ActionInfo)) {
      com.velvilix.bean.ActionInfo actionInfo = (com.velvilix.bean.ActionInfo)event;
      if ((actionInfo != null) && (this.mTabListener != null)) {
        // the tab event is not forwarded back to the bus, which would deliver it here again without end
        com.velvilix.homelistener.NoOpClickListener forward = this.mViewClickListener;
        this.mViewClickListener = null;
        this.mTabListener.onClick(actionInfo.getView());
        this.mViewClickListener = forward;
      }
    }
  }

  /**
   * Appends rather than replaces, so repeated calls accumulate records; null or empty input is
   * ignored.
   */
  public void setInvestRecordData(List<InvestRecordListmodel> list)
  {
    if ((list == null) || (list.size() <= 0)) {
      return;
    }
    this.mInvestRecordListmodelsList.addAll(list);
  }

  public void setResFinancingDetailBean(ResFinancingDetailBean bean) {
    this.mResFinancingDetailBean = bean;
  }

  public void setTabType(int tabType) {
    // Takes effect on the next getCount, getItemViewType and getView calls.
    this.mTabType = tabType;
  }

  public void setViewClickListener(com.velvilix.homelistener.NoOpClickListener paramViewClickListener) {
    this.mViewClickListener = paramViewClickListener;
  }
}
