/*
 * Builds a placeholder row for a product list that fills the screen below a fixed-height area. It
 * holds two alternative bottom sections and shows one of them according to the adapter's show
 * type. The root view is inflated once, sized and given translated texts, then reused.
 */
package com.velvilix.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;

class ProductHolder
{
  View                     rootView;

  final ProductAdapter adapter;

  ProductHolder(ProductAdapter adapter)
  {
    this.adapter = adapter;
  }

  public View getRootView()
  {
    if (rootView == null)
    {
      rootView = adapter.mInflater.inflate(R.layout.item_product_bottom_no_data, null);
      AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(
          AbsListView.LayoutParams.MATCH_PARENT,
          AbsListView.LayoutParams.MATCH_PARENT);
      // Height is the screen height minus the v13_main_height dimension; for example, 1920 minus
      // 150 gives 1770 pixels. Width is the full screen width.
      mLayoutParams.height = ApkAppcation.getInstance().getSystemBean()
          .getHeight()
          - adapter.mContext.getResources().getDimensionPixelSize(
              R.dimen.v13_main_height);
      mLayoutParams.width = ApkAppcation.getInstance().getSystemBean()
          .getWidth();
      rootView.setLayoutParams(mLayoutParams);

      ((TextView) rootView.findViewById(R.id.tv_no_wifi)).setText(ConfigCache
          .getInstance().translate("no_wifi"));
      ((TextView) rootView.findViewById(R.id.tv_tip)).setText(ConfigCache
          .getInstance().translate("product_not_ground"));
    }
    return rootView;
  }

  View primaryView;

  public View getPrimaryView()
  {
    if (primaryView == null)
    {
      primaryView = getRootView().findViewById(R.id.layout_bottom_primary);
    }
    return primaryView;
  }

  View secondaryView;

  public View getSecondaryView()
  {
    if (secondaryView == null)
    {
      secondaryView = getRootView()
          .findViewById(R.id.layout_bottom_secondary);
    }
    return secondaryView;
  }

  public void updateVisibility()
  {
    // Show type 1 shows the primary section and 0 shows the secondary one; any other value leaves
    // both as they were.
    if (adapter.getShowType() == 1)
    {
      getPrimaryView().setVisibility(View.VISIBLE);
      getSecondaryView().setVisibility(View.GONE);
    }
    else if (adapter.getShowType() == 0)
    {
      getSecondaryView().setVisibility(View.VISIBLE);
      getPrimaryView().setVisibility(View.GONE);
    }
  }
}
