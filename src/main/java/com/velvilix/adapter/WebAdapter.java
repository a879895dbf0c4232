/*
 * Single-row list adapter that shows one WebPageHolder loading a URL. The row exists only while
 * the URL is non-blank. setUrl with images also parses an image JSON into a per-key map and a
 * combined list sorted by ImageIndexComparator2. destory drops the URL, the image map, the
 * inflater and the context, and resets the holder.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvilix.bean.ImageBean;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "SetJavaScriptEnabled" })
public class WebAdapter extends BaseAdapter
{
  private String              URL;
  LayoutInflater           mInflater;
  WebPageHolder          mViewHolder;
  Context                  mContext;
  boolean           isRefresh = false;
  private String           imgString;
  ArrayList<ImageBean>     list;
  Map<String, List<ImageBean>> map;

  public WebAdapter(Context context, String url)
  {
    mContext = context;
    URL = url;
    mInflater = LayoutInflater.from(mContext);
  }

  private void dealJson(String imgString)
  {
    try
    {
      // Expects a JSON object of ImageBean arrays. For {"a":[x],"b":[y,z]}, map gets a→[x] and
      // b→[y,z], and list gets x, y, z in comparator order. Empty input keeps the previous
      // results. A parse error is logged, possibly after list and map were replaced.
      if (FormatUtils.isNotEmpty(imgString))
      {
        JSONObject json = JSONObject.parseObject(imgString);
        list = new ArrayList<ImageBean>();
        map = new HashMap<String, List<ImageBean>>();
        for (String key : json.keySet())
        {
          ArrayList<ImageBean> list2 = new ArrayList<ImageBean>(JSONArray
              .parseArray(json.get(key).toString(), ImageBean.class));
          list.addAll(list2);

          map.put(key, list2);

        }
        Collections.sort(list, new ImageIndexComparator2(this));
      }
    } catch (Exception e)
    {
      Logger.error("WebAdapter", "dealJson has error:" + e.getMessage());
    }
  }

  public void destory()
  {
    if (map != null)
    {
      map.clear();
      map = null;
    }
    // After these are cleared, URL is null as well, so getCount returns 0 and no row that would
    // need the inflater is requested.
    mInflater = null;
    mContext = null;
    if (mViewHolder != null)
    {
      mViewHolder.reset();
    }

    URL = null;
    imgString = null;
  }

  public int getCount()
  {
    // A null, empty or whitespace-only URL gives no row; any other URL gives exactly one.
    return URL == null || URL.trim().length() <= 0 ? 0 : 1;
  }

  public Object getItem(int arg0)
  {
    return URL;
  }

  public long getItemId(int arg0)
  {
    return arg0;
  }

  // Both branches load the URL on every call, so a rebind reloads the page even when the view is
  // recycled.
  public View getView(int arg0, View arg1, ViewGroup arg2)
  {
    if (arg1 == null)
    {
      mViewHolder = new WebPageHolder(this);
      arg1 = mViewHolder.getRootView();
      arg1.setTag(mViewHolder);
      mViewHolder.loadUrl(URL);
    }
    else
    {
      mViewHolder = (WebPageHolder) arg1.getTag();
      mViewHolder.loadUrl(URL);
    }
    return arg1;
  }

  public void setUrl(String url)
  {
    URL = url;
  }

  public void setUrl(String url, String images)
  {
    imgString = images;
    URL = url;
    // Images are parsed at once, so list and map are ready before the next getView.
    dealJson(imgString);
  }

}
