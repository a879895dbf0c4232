/*
 * Binds one row of a cash-collection timeline list. bindData reads the adapter's item at a
 * position and picks its date: the plan date when unpaid, the real date when paid. It shows a date
 * header only when that date, in format 5, differs from the previous item's, and hides the bottom
 * divider when the next item falls under a different header. Title and amount depend on
 * adapter.type. Views are inflated and looked up lazily, then cached in fields. The current item
 * is written into shared adapter fields (bean, isPay, realDate, planDate), so those fields hold
 * whichever row was bound last.
 */
package com.velvilix.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

class CashCollectHolder
{
  View                       timeLineView;
  View                       dividerView;
  LinearLayout               dateLayout;
  TextView                   titleView;
  TextView                   amountView;
  TextView                   waresNameView;
  TextView                   dateView;
  TextView                   dateTitleView;
  /**
   * Working values for the type 1 principal sum; they are stored as fields but each bindData call
   * recomputes them before use.
   */
  double                     principalAmount;
  double                     extraAmount;
  double                     totalAmount;

  /**
   * Supplies the inflater, the data list, the type switch and the shared per-row fields that
   * bindData writes.
   */
  final CashCollectAdapter adapter;

  CashCollectHolder(CashCollectAdapter adapter)
  {
    this.adapter = adapter;
  }

  View rootView;

  @SuppressLint("InflateParams")
  public View getRootView()
  {
    if (rootView == null)
    {
      // Inflated once per holder with no parent, so the layout root's own layout params are not
      // applied; every getter below searches inside this same view.
      rootView = adapter.mInflater.inflate(R.layout.item_cash_collect, null);
    }
    return rootView;
  }

  public void bindData(final int position)
  {
    try
    {
      adapter.bean = adapter.mData.get(position);
      adapter.isPay = adapter.bean.getIsPay();
      // Concatenating with an empty string turns the real date into text; the previous item's real
      // date is converted the same way before comparison, so both sides are formatted alike.
      adapter.realDate = "" + adapter.bean.getRealDateYmd();
      adapter.planDate = adapter.bean.getPlanDateYmd();
      // Hidden first because the holder may be rebound to another position; only the branches
      // below turn the header back on.
      getDateLayout().setVisibility(View.GONE);
      // 第一个item
      if (position == 0)
      {
        // The first row has no line above it and always gets a header, using the same date source
        // the paid flag selects for every row.
        getTimeLineView().setVisibility(View.GONE);
        getDateLayout().setVisibility(View.VISIBLE);
        if (adapter.isPay == 0)
        {
          getDateTitleView().setText(
              DateUtil.formatDate(adapter.planDate,
                  5));
        }
        else
        {
          getDateTitleView().setText(
              DateUtil.formatDate(adapter.realDate,
                  5));
        }
      }
      else
      {
        // 未支付的时间线
        if (adapter.isPay == 0)
        {
          // A header appears only when this row's plan date in format 5 differs from the previous
          // row's plan date; if both format to the same text, this row stays under the earlier
          // header. The previous row's plan date is used whatever that row's paid flag is.
          if (!DateUtil.formatDate(adapter.planDate,
              5).equals(
              DateUtil.formatDate(
                  adapter.mData
                      .get(position - 1)
                      .getPlanDateYmd(),
                  5)))
          {
            getDateLayout().setVisibility(View.VISIBLE);
            getDateTitleView().setText(
                DateUtil.formatDate(adapter.planDate,
                    5));
          }
        }
        else
        {
          if (!DateUtil.formatDate(adapter.realDate,
              5).equals(
              DateUtil.formatDate(
                  adapter.mData
                      .get(position - 1)
                      .getRealDateYmd()
                      + "",
                  5)))
          {
            getDateLayout().setVisibility(View.VISIBLE);
            getDateTitleView().setText(
                DateUtil.formatDate(adapter.realDate,
                    5));
          }
        }
      }

      // The per-row date uses format 6 but the same plan-or-real choice that drove the header.
      if (adapter.isPay == 0)
      {
        getDateView().setText(
            DateUtil.formatDate(adapter.planDate,
                6));
      }
      else
      {
        getDateView().setText(
            DateUtil.formatDate(adapter.realDate,
                6));
      }

      getWaresNameView().setText(adapter.bean.getWaresName());
      // Type 1: a non-null amount makes a principal row, otherwise an earnings row built from the
      // four interest getters. Types other than 1 and 2 leave title and amount as they were.
      if (adapter.type == 1)
      {
        if (adapter.bean.getAmount() != null)
        {
          // parseDouble throws on non-numeric text; the catch below logs it and the row keeps
          // whatever it showed before.
          principalAmount = Double.parseDouble(adapter.mData.get(position)
              .getAmount());
          extraAmount = FormatUtils.isNotEmpty(adapter.mData.get(position)
              .getAmountExt()) ? Double.parseDouble(adapter.mData.get(position)
              .getAmountExt()) : 0;
          // The extra amount extends the principal away from zero: principal -100 with extra 20
          // gives -120; principal 100 with extra 20 gives 120; extra 0 leaves the principal
          // unchanged.
          if (extraAmount != 0)
          {
            if (principalAmount < 0)
            {
              totalAmount = principalAmount - extraAmount;
            }
            else
            {
              totalAmount = principalAmount + extraAmount;
            }
          }
          else
          {
            totalAmount = principalAmount;
          }
          getTitleView().setText(
              ConfigCache.getInstance().translate(
                  "principal"));
          // totalAmount + "" passes Double's text form, for example "120.0", to formatCentsToYuan.
          getAmountView().setText(
              FormatUtils.formatCentsToYuan(totalAmount + "")
                  + ConfigCache.getInstance().translate("yuan"));
        }
        else
        {
          getTitleView().setText(
              ConfigCache.getInstance().translate("earnings"));
          getAmountView().setText(
              FormatUtils.formatCentsToYuan((adapter.bean
                  .getInterestStatic()
                  + adapter.bean.getInterestAdd()
                  + adapter.bean.getInterestExt()
                  + adapter.bean.getInterestFloat())
                  + "")
                  + ConfigCache.getInstance().translate("yuan"));
        }
      }
      else if (adapter.type == 2)
      {
        // Type 2: a non-null real pay amount makes a principal row, otherwise an interest row; in
        // both cases a non-empty ahead value switches to the "in advance" label.
        if (adapter.bean.getRealPayAmount() != null)
        {
          if (FormatUtils.isNotEmpty(adapter.bean.getAhead()))
          {
            getTitleView().setText(
                ConfigCache.getInstance().translate(
                    "amount_in_advance"));
          }
          else
          {
            getTitleView().setText(
                ConfigCache.getInstance().translate(
                    "principal"));
          }
          getAmountView()
              .setText(
                  FormatUtils
                      .formatCentsToYuan(adapter.bean
                          .getRealPayAmount())
                      + ConfigCache.getInstance()
                          .translate("yuan"));
        }
        else
        {
          if (FormatUtils.isNotEmpty(adapter.bean.getAhead()))
          {
            getTitleView().setText(
                ConfigCache.getInstance().translate(
                    "earnings_in_advance"));
          }
          else
          {
            getTitleView().setText(
                ConfigCache.getInstance().translate("earnings"));
          }
          getAmountView()
              .setText(
                  FormatUtils
                      .formatCentsToYuan(adapter.bean
                          .getRealPayInterest())
                      + ConfigCache.getInstance()
                          .translate("yuan"));
        }

      }

      // 时间线
      getDividerView().setVisibility(View.VISIBLE);
      // The last row never shows a divider. Other rows show it only when the next row formats to
      // the same date, so dividers join rows inside one date group and break between groups.
      if (position != adapter.getCount() - 1)
      {
        if (adapter.isPay == 0)
        {
          if (!DateUtil.formatDate(adapter.planDate,
              5).equals(
              DateUtil.formatDate(
                  adapter.mData
                      .get(position + 1)
                      .getPlanDateYmd(),
                  5)))
          {
            getDividerView().setVisibility(View.GONE);
          }
          else
          {
            getDividerView().setVisibility(View.VISIBLE);
          }
        }
        else
        {
          if (!DateUtil.formatDate(adapter.realDate,
              5).equals(
              DateUtil.formatDate(
                  adapter.mData
                      .get(position + 1)
                      .getRealDateYmd()
                      + "",
                  5)))
          {
            getDividerView().setVisibility(View.GONE);
          }
          else
          {
            getDividerView().setVisibility(View.VISIBLE);
          }
        }
      }
      else
      {
        getDividerView().setVisibility(View.GONE);
      }

    }
    catch (Exception e)
    {
      // Any exception, including a parse or index failure, stops binding at that point and is
      // logged with the position, leaving the row partly filled.
      Logger.error("CashCollectAdapter",
          "setData has error(position:" + position + "):"
              + e.getMessage());
    }

  }

  /**
   * Each view getter finds its child by id in the root view on first call and caches it, so later
   * calls skip the lookup.
   */
  public View getDividerView()
  {
    if (dividerView == null)
    {
      dividerView = getRootView().findViewById(R.id.v_line_bottom);
    }
    return dividerView;
  }

  public View getTimeLineView()
  {
    if (timeLineView == null)
    {
      timeLineView = getRootView().findViewById(R.id.v_line_top);
    }
    return timeLineView;
  }

  public LinearLayout getDateLayout()
  {
    if (dateLayout == null)
    {
      dateLayout = (LinearLayout) getRootView().findViewById(
          R.id.ll_date_cashcollect);
    }
    return dateLayout;
  }

  public TextView getTitleView()
  {
    if (titleView == null)
    {
      titleView = (TextView) getRootView().findViewById(R.id.tv_title_bottom);
    }
    return titleView;
  }

  public TextView getAmountView()
  {
    if (amountView == null)
    {
      amountView = (TextView) getRootView().findViewById(R.id.tv_amount);
    }
    return amountView;
  }

  public TextView getWaresNameView()
  {
    if (waresNameView == null)
    {
      waresNameView = (TextView) getRootView().findViewById(R.id.tv_title_top);
    }
    return waresNameView;
  }

  public TextView getDateView()
  {
    if (dateView == null)
    {
      dateView = (TextView) getRootView().findViewById(R.id.tv_date);
    }
    return dateView;
  }

  public TextView getDateTitleView()
  {
    if (dateTitleView == null)
    {
      dateTitleView = (TextView) getRootView().findViewById(
          R.id.tv_date_cashcollect);
    }
    return dateTitleView;
  }
}
