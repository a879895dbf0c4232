/*
 * Shows the details of one fixed-income investment order. The order bean comes from the host
 * activity. The fragment fills text views with status, start date, amounts, yield, term, borrower
 * and repayment type, and it shows up to three agreement rows in a header that collapses as the
 * pages scroll. onCreateViewLazy must run initView, initScrollView and initData in that order:
 * initScrollView needs licenceCount and the content view, and initData writes into the text views
 * initView looked up. Pages in the ViewPager report list scrolling through ScrollTabHolder;
 * onScroll slides the header up to minTranslation, and onPageSelected tells the newly shown page
 * how far the header covers it. Tapping an agreement row opens ProtocolAct with a title and a URL
 * built from the order.
 */
package com.velvilix.xxlc.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;
import com.velvilix.bean.FixedIncomeBean;
import com.velvilix.bean.LicenceBean;
import com.velvilix.config.ErrorMessages;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.FixedIncomeDetailAct;
import com.velvilix.xxlc.ProtocolAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

import java.util.HashMap;

public class FixedIncomeDetailFragment extends LazyFragment implements ViewPager.OnPageChangeListener, 
    View.OnClickListener, ScrollTabHolder {
  
  /**
   * setTranslationY exists only from API 11, so older devices move the header with scrollTo
   * instead; the SDK string is parsed once when the class loads.
   */
  public static final boolean preHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
  
  private final String logTag = "FixedIncomeDetailFragment";
  
  private FixedIncomeBean incomeBean;
  private HashMap<String, String> licenceNames;
  private TextView statusText,// 状态
                   waresNameText,// 项目名称
                   interestAlreadyText,// 已得收益
                   interestTotalText,// 预期总收益
                   amountText,// 投资金额
                   startDateText,// 计息时间
                   returnTypeText,// 本息偿付
                   borrowerText;// 借款人
  private TextView deadlineText, yieldText;//项目期限，预期年化收益率
  private String orderStatus;//订单状态
  private String returnType;//还款方式
  
  FixedIncomeDetailPagerAdapter pagerAdapter;
  private View rootView;
  private ViewPager viewPager;
  View headerView;
  /**
   * Always the negative of headerHeight, set in initScrollView; onScroll never moves the header
   * above this offset.
   */
  private int minTranslation;
  private int selectedTextSize = 14;
  /**
   * Each licence row adds 43.5dp to both headerHeight and expandedHeight; expandedHeight is also
   * the header offset that getListScrollY adds once the first list row is off screen.
   */
  int headerHeight;
  int expandedHeight;
  private com.shizhefei.view.indicator.IndicatorViewPager indicatorPresenter = null;
  int licenceCount = 0;//电子协议个数
 
  /**
   * Must run only after initScrollView has created indicatorPresenter; called earlier it would
   * dereference null.
   */
  private void setupIndicatorListener() {
    indicatorPresenter.setOnIndicatorPageChangeListener(new FixedIncomeDetailPageChangeListener(this));
  }
  
  /**
   * Positive header scroll offset kept for the pre-Honeycomb path, so onPageSelected can work out
   * how much of the header still shows; initScrollView resets it to 0.
   */
  int scrollY;
  
  /**
   * The fragment is the receiver of scroll reports from its pages, so a request to adjust its own
   * scroll does nothing.
   */
  @Override
  public void adjustScroll(int scrollHeight) {
    
  }
  
  /**
   * Estimates the scroll distance by assuming every row is as tall as the first visible child; an
   * empty list gives 0. Example: first visible position 3, child height 100, top -40,
   * expandedHeight 300 gives 40 + 300 + 300 = 640. At position 0 only -top counts.
   */
  public int getListScrollY(AbsListView view) {
    int scrollY = 0;
    View child = view.getChildAt(0);
    if (null != child) {
      int firstVisiblePosition = view.getFirstVisiblePosition();
      int top = child.getTop();
      int headerHeight = 0;
      if (firstVisiblePosition >= 1) {
        headerHeight = expandedHeight;
      }
      scrollY = -top + firstVisiblePosition * child.getHeight() + headerHeight;
    }
    return scrollY;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount, int pagerPosition) {
    // Offscreen pages stay alive (limit 4) and still report scrolling; only the page being shown
    // may move the header.
    if (viewPager.getCurrentItem() != pagerPosition) {
      return;
    }
    
    int scrollY = getListScrollY(view);
    
    if (scrollY == 0) {
      scrollY = getListScrollY(view);
    }
    
    // Example with headerHeight 150: scrollY 60 moves the header up 60 px, while scrollY 400 is
    // clamped to 150. The part of the header below headerHeight, such as the tab indicator, stays
    // on screen.
    if (preHoneycomb) {
      // Stored as a positive value because scrollTo with a positive y shifts the content upward.
      this.scrollY = -Math.max(-scrollY, minTranslation);
      headerView.scrollTo(0, this.scrollY);
      headerView.postInvalidate();// 补发一个重绘消息做补充
    } else {
      headerView.setTranslationY(Math.max(-scrollY, minTranslation));
    }
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }
  
  @Override
  public void onPageSelected(int position) {
    // Hands the selected page's holder the visible header height, so that page can position its
    // list to start just below the header.
    ScrollTabHolder currentHolder = (ScrollTabHolder) pagerAdapter.getHolders().valueAt(position);
    if (preHoneycomb) {
      // Example: header 400 px tall and scrollY 150 leaves 250 px visible.
      currentHolder.adjustScroll(headerView.getHeight() - scrollY);
      headerView.postInvalidate();// 补发一个重绘消息做补充
    } else {
      // translationY is zero or negative here. Example: height 400 and translation -150 give 400 -
      // 150 - 1 = 249.
      currentHolder.adjustScroll((int) (headerView.getHeight() + headerView.getTranslationY() - 1));
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
  
  @SuppressLint("InflateParams")
  @Override
  protected void onCreateViewLazy(Bundle bundle) {
    super.onCreateViewLazy(bundle);
    // Inflated without a parent, which is why InflateParams is suppressed.
    rootView = inflater.inflate(R.layout.fixed_income_detail_frag, null);
    // Only works inside FixedIncomeDetailAct, whose bean must already be set when the lazy view is
    // created; a null bean throws here before any catch.
    incomeBean = ((FixedIncomeDetailAct) getActivity()).bean;
    // A null licence list is treated as no licences, so no agreement rows are shown and the
    // default header heights are used.
    if (incomeBean.getLicence() == null) {
      licenceCount = 0;
    } else {
      licenceCount = incomeBean.getLicence().size();
    }
    // The content view must be set before initView and initScrollView, because both look views up
    // through findViewById.
    setContentView(rootView);
    initView();
    initScrollView();
    initData();
  }
  
  @Override
  protected void onDestroyViewLazy() {
    // Drops view and data references when the view is destroyed; onCreateViewLazy rebuilds them all.
    super.onDestroyViewLazy();
    rootView = null;
    headerView = null;
    viewPager = null;
    pagerAdapter = null;
    indicatorPresenter = null;
    statusText = null;
    waresNameText = null;
    interestAlreadyText = null;
    interestTotalText = null;
    amountText = null;
    startDateText = null;
    returnTypeText = null;
    orderStatus = null;
    returnType = null;
    incomeBean = null;
  }
  
  /**
   * @Title: initView
   * @Description: 初始化界面
   * @return: void
   */
  public void initView() {
    Logger.debug(logTag, "initView");
    // Any failure is only logged; initData and initScrollView then meet null fields and log their
    // own errors.
    try {
      //防止点透
      LinearLayout headerLayout = (LinearLayout) findViewById(R.id.fixed_income_header_layout);
      headerLayout.setOnTouchListener(new FixedIncomeDetailTouchListener(this));
      // These lookups go through rootView, while the header views use the fragment's findViewById;
      // both search the same inflated layout.
      statusText = (TextView) rootView.findViewById(R.id.income_detail_wares_status);
      waresNameText = (TextView) rootView.findViewById(R.id.income_detail_wares_name);
      interestAlreadyText = (TextView) rootView.findViewById(R.id.income_detail_wares_already_get);
      interestTotalText = (TextView) rootView.findViewById(R.id.income_detail_wares_total_get);
      amountText = (TextView) rootView.findViewById(R.id.income_detail_wares_amount);
      deadlineText = (TextView) rootView.findViewById(R.id.income_detail_wares_deadline);
      yieldText = (TextView) rootView.findViewById(R.id.income_detail_wares_expect);
      startDateText = (TextView) rootView.findViewById(R.id.income_detail_wares_start_date);
      returnTypeText = (TextView) rootView.findViewById(R.id.income_detail_wares_assure_type);
      borrowerText = (TextView) rootView.findViewById(R.id.income_detail_wares_borrower);
      
      //投资中
      ((TextView) rootView.findViewById(R.id.income_detail_wares_status)).setText(ConfigCache.getInstance().translate("investing"));
      //收益信息
      ((TextView) rootView.findViewById(R.id.income_invest_current)).setText(ConfigCache.getInstance().translate("income_info"));
      //投资金额/期限
      ((TextView) rootView.findViewById(R.id.income_invest_amount_deadline)).setText(ConfigCache.getInstance().translate("invest_amount_date"));
      //预期年化收益率
      ((TextView) rootView.findViewById(R.id.income_invest_expect)).setText(ConfigCache.getInstance().translate("expect_year_yield_rate"));
      //计息起始日
      ((TextView) rootView.findViewById(R.id.income_invest_start_date)).setText(ConfigCache.getInstance().translate("start_date"));
      //还款方式
      ((TextView) rootView.findViewById(R.id.income_invest_assure_type)).setText(ConfigCache.getInstance().translate("guaranteeType"));
      ((TextView) rootView.findViewById(R.id.income_invest_borrower)).setText(ConfigCache.getInstance().translate("borrower"));
    } catch (Exception e) {
      Logger.error(logTag, "initView has error:" + e.getMessage());
    }
  }
  
  /**
   * Adds amountExt to the integer amount, then asks AmountCalculator for the expected total
   * interest. Example: "10000" and "500" pass "10500". A non-integer amount such as "100.50" fails
   * to parse and leaves 0. An unparsable amountExt is ignored.
   */
  public String formatIncomeSummary(FixedIncomeBean bean) {
    int amount = 0;
    try {
      amount = Integer.parseInt(bean.getAmount());
    } catch (Exception e) {
    }
    try {
      if (FormatUtils.isNotEmpty(bean.getAmountExt())) {
        amount += Integer.parseInt(bean.getAmountExt());
      }
    } catch (Exception e) {
    }
    // The term count and unit, base yield and added yield are passed as strings unchanged.
    String interestTotal = AmountCalculator.calcTotalInterest(String.valueOf(amount), 
        bean.getDeadLineNum(), bean.getYieldStatic(), bean.getYieldStaticAdd(), bean.getDeadLineUnit());
    
    return interestTotal;
  }
  
  /**
   * @Title: initScrollView
   * @Description: 初始化ScrollView
   */
  public void initScrollView() {
    Logger.debug(logTag, "initScrollView");
    try {
      headerView = findViewById(R.id.fixed_income_header);
      // With 2 licences both heights grow by 87dp, converted to pixels by dip2px.
      if (licenceCount != 0) {
        // Maps licence names to display labels; it is only loaded when licences exist, which is
        // also the only case in which onClick reads it.
        licenceNames = ConfigCache.getInstance().getStringsMap();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.xxlc_bar_height) + DensityUtil.dip2px(getActivity(), 43.5f * licenceCount);
        expandedHeight = getResources().getDimensionPixelSize(R.dimen.xxlc_bar_expanded_height) + DensityUtil.dip2px(getActivity(), 43.5f * licenceCount);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerView.getLayoutParams();
        // Shows one clickable row per licence, up to three. A count above three shows no rows but
        // still enlarges the header. A label is replaced only when the map has the licence name;
        // otherwise the layout's text stays.
        switch (licenceCount) {
          case 1:
            if (licenceNames.size() != 0) {
              if (licenceNames.containsKey(((LicenceBean) incomeBean.getLicence().get(0)).getName())) {
                ((TextView) findViewById(R.id.fixed_income_header_name1)).setText(licenceNames.get(((LicenceBean) incomeBean.getLicence().get(0)).getName()));
              }
            }
            findViewById(R.id.fixed_income_header_item_1).setVisibility(View.VISIBLE);
            findViewById(R.id.fixed_income_header_item_1).setOnClickListener(this);
            break;
          case 2:
            if (licenceNames.size() != 0) {
              if (licenceNames.containsKey(((LicenceBean) incomeBean.getLicence().get(0)).getName())) {
                ((TextView) findViewById(R.id.fixed_income_header_name1)).setText(licenceNames.get(((LicenceBean) incomeBean.getLicence().get(0)).getName()));
              }
            }
            findViewById(R.id.fixed_income_header_item_1).setVisibility(View.VISIBLE);
            findViewById(R.id.fixed_income_header_item_1).setOnClickListener(this);
            if (licenceNames.size() != 0) {
              if (licenceNames.containsKey(((LicenceBean) incomeBean.getLicence().get(1)).getName())) {
                ((TextView) findViewById(R.id.fixed_income_header_name2)).setText(licenceNames.get(((LicenceBean) incomeBean.getLicence().get(1)).getName()));
              }
            }
            findViewById(R.id.fixed_income_header_item_2).setVisibility(View.VISIBLE);
            findViewById(R.id.fixed_income_header_item_2).setOnClickListener(this);
            break;
          case 3:
            if (licenceNames.size() != 0) {
              if (licenceNames.containsKey(((LicenceBean) incomeBean.getLicence().get(0)).getName())) {
                ((TextView) findViewById(R.id.fixed_income_header_name1)).setText(licenceNames.get(((LicenceBean) incomeBean.getLicence().get(0)).getName()));
              }
            }
            findViewById(R.id.fixed_income_header_item_1).setVisibility(View.VISIBLE);
            findViewById(R.id.fixed_income_header_item_1).setOnClickListener(this);
            if (licenceNames.size() != 0) {
              if (licenceNames.containsKey(((LicenceBean) incomeBean.getLicence().get(1)).getName())) {
                ((TextView) findViewById(R.id.fixed_income_header_name2)).setText(licenceNames.get(((LicenceBean) incomeBean.getLicence().get(1)).getName()));
              }
            }
            findViewById(R.id.fixed_income_header_item_2).setVisibility(View.VISIBLE);
            findViewById(R.id.fixed_income_header_item_2).setOnClickListener(this);
            if (licenceNames.size() != 0) {
              if (licenceNames.containsKey(((LicenceBean) incomeBean.getLicence().get(2)).getName())) {
                ((TextView) findViewById(R.id.fixed_income_header_name3)).setText(licenceNames.get(((LicenceBean) incomeBean.getLicence().get(2)).getName()));
              }
            }
            findViewById(R.id.fixed_income_header_item_3).setVisibility(View.VISIBLE);
            findViewById(R.id.fixed_income_header_item_3).setOnClickListener(this);
            break;
          default:
            break;
        }
        // The header height is changed only when licences exist; otherwise it keeps the height
        // from the layout file.
        layoutParams.height = expandedHeight;
        headerView.setLayoutParams(layoutParams);
      } else {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.xxlc_bar_height);
        expandedHeight = getResources().getDimensionPixelSize(R.dimen.xxlc_bar_expanded_height);
      }
      minTranslation = -headerHeight;
      com.shizhefei.view.indicator.Indicator indicatorView = (com.shizhefei.view.indicator.Indicator) findViewById(R.id.fixed_income_indicator);
      indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getActivity(), ColorCache.getInstance()
          .parseColor("#E53D3A"), 4));
      // Selected and unselected tabs get different colours but the same text size, so tab text
      // never changes size.
      indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(ColorCache.getInstance()
          .parseColor("#CC0000"), ColorCache.getInstance().parseColor("#3b3b3b"))
          .setSize((float) selectedTextSize, (float) selectedTextSize));
      viewPager = (ViewPager) findViewById(R.id.fixed_income_pager);
      // Keeps up to four pages on each side alive, so switching tabs does not recreate them and
      // their scroll state survives.
      viewPager.setOffscreenPageLimit(4);
      indicatorPresenter = new com.shizhefei.view.indicator.IndicatorViewPager(indicatorView, viewPager);
      indicatorPresenter.setPageOffscreenLimit(4);
      // The adapter receives this fragment as its holder, so every page's scroll reports reach
      // onScroll and onPageSelected.
      pagerAdapter = new FixedIncomeDetailPagerAdapter(this, getChildFragmentManager());
      indicatorPresenter.setAdapter(pagerAdapter);
      pagerAdapter.setHolder(this);
      setupIndicatorListener();
      // Starts the pre-Honeycomb offset at 0, matching the header's initial position.
      scrollY = 0;
    } catch (Exception e) {
      Logger.error(logTag, "initScrollView has error:" + e.getMessage());
    }
  }
  
  /**
   * @Title: initData
   * @Description: 设置数据
   * @return: void
   */
  public void initData() {
    Logger.debug(logTag, "initData");
    try {
      // An empty status leaves the "investing" label that initView set and the start date unset.
      if (!FormatUtils.isEmpty(incomeBean.getOrderStatus())) {
        orderStatus = incomeBean.getOrderStatus();
        // Status 2 and 7 show the text mapped from interestStartType as the start date. Statuses
        // 39/19, the repaying group and any unknown code show the formatted dtStart. An unknown
        // code is shown as raw text with the default background.
        if ("2".equals(orderStatus)) {//投资中
          statusText.setBackgroundResource(R.drawable.investing);
          statusText.setText(ConfigCache.getInstance().translate("investing"));
          if (ErrorMessages.getInterestTypes().containsKey(incomeBean.getInterestStartType())) {
            startDateText.setText(ErrorMessages.getInterestTypes().get(incomeBean.getInterestStartType()));
          }
        } else if ("39".equals(orderStatus) || "19".equals(orderStatus)) {//已还款
          statusText.setBackgroundResource(R.drawable.return_clear);
          statusText.setText(ConfigCache.getInstance().translate("return_clear"));
          if (FormatUtils.isNotEmpty(incomeBean.getDtStart())) {
            startDateText.setText(DateUtil.formatDate(incomeBean.getDtStart(), 1));
          }
        } else if ("8".equals(orderStatus) || "10".equals(orderStatus)
            || "20".equals(orderStatus) || "21".equals(orderStatus) || "38".equals(orderStatus)) {//还款中
          statusText.setBackgroundResource(R.drawable.returning);
          statusText.setText(ConfigCache.getInstance().translate("returning"));
          if (FormatUtils.isNotEmpty(incomeBean.getDtStart())) {
            startDateText.setText(DateUtil.formatDate(incomeBean.getDtStart(), 1));
          }
        } else if ("7".equals(orderStatus)) {//满标
          statusText.setBackgroundResource(R.drawable.full_scale);
          statusText.setText(ConfigCache.getInstance().translate("full_scale"));
          if (ErrorMessages.getInterestTypes().containsKey(incomeBean.getInterestStartType())) {
            startDateText.setText(ErrorMessages.getInterestTypes().get(incomeBean.getInterestStartType()));
          }
        } else {
          statusText.setText(orderStatus);
          if (FormatUtils.isNotEmpty(incomeBean.getDtStart())) {
            startDateText.setText(DateUtil.formatDate(incomeBean.getDtStart(), 1));
          }
        }
      }
      waresNameText.setText(incomeBean.getWaresName());//项目名称
      interestAlreadyText.setText(FormatUtils.formatCentsToYuan(incomeBean.getInterestAlready()) + ConfigCache.getInstance().translate("yuan"));//已得收益
      // For statuses 2 and 7 the total interest is computed locally by formatIncomeSummary; every
      // other status shows interestTotal from the bean through formatCentsToYuan.
      if ("2".equals(incomeBean.getOrderStatus()) || "7".equals(incomeBean.getOrderStatus())) { //预计总收益
        interestTotalText.setText(formatIncomeSummary(incomeBean) + ConfigCache.getInstance().translate("yuan"));//预计总收益
      } else {
        interestTotalText.setText(FormatUtils.formatCentsToYuan(incomeBean.getInterestTotal()) + ConfigCache.getInstance().translate("yuan"));//预计总收益
      }
      yieldText.setText(FormatUtils.formatPercent(incomeBean.getYieldStatic()));//预计年化收益率
      // The added yield is appended only when it is non-blank and parses above 0. A non-numeric
      // value throws here, so amount, term, borrower and repayment type are left unset.
      if (incomeBean.getYieldStaticAdd() != null && incomeBean.getYieldStaticAdd().trim().length() > 0 && Double.parseDouble(incomeBean.getYieldStaticAdd()) > 0) {
        yieldText.setText(yieldText.getText().toString() + " + " + FormatUtils.formatPercent(incomeBean.getYieldStaticAdd()));//预计年化收益率
      }
    
      // Unlike formatIncomeSummary, this throws if the amount is missing or either amount is not
      // numeric; an empty amountExt counts as 0.
      // initData then stops here and leaves the remaining fields unset.
      String totalAmount = "" + (Double.parseDouble(incomeBean.getAmount())
          + (FormatUtils.isNotEmpty(incomeBean.getAmountExt()) ? Double.parseDouble(incomeBean.getAmountExt()) : 0d));
      amountText.setText(FormatUtils.formatCentsToYuan(totalAmount) + ConfigCache.getInstance().translate("yuan"));//投资金额
      // The unit is joined to the number with no separator; without a unit only the number is
      // shown.
      if (FormatUtils.isNotEmpty(incomeBean.getDeadLineUnit())) {
        deadlineText.setText(incomeBean.getDeadLineNum() + incomeBean.getDeadLineUnit());//项目期限
      } else {
        deadlineText.setText(incomeBean.getDeadLineNum());//项目期限
      }
      borrowerText.setText(incomeBean.getBorrowerName());//借款人
      // Code "0" shows a fixed untranslated label. Codes other than 0, 1 and 2 leave the text view
      // unchanged.
      if (!FormatUtils.isEmpty(incomeBean.getReturnType())) {
        returnType = incomeBean.getReturnType();
        if ("0".equals(returnType)) {//未定
          returnTypeText.setText("未定");
        } else if ("1".equals(returnType)) {//一次性获取
          returnTypeText.setText(ConfigCache.getInstance().translate("one_time_getAll"));
        } else if ("2".equals(returnType)) {//按月获取
          returnTypeText.setText(ConfigCache.getInstance().translate("monthly_debt"));
        }
      }
    } catch (Exception e) {
      Logger.error(logTag, "initData has error:" + e.getMessage());
    }
  }

  /*
   * @Title: onClick
   * @Description: 点击电子协议链接
   * @param v
   */
  @Override
  public void onClick(View v) {
    Logger.debug(logTag, "onClick");
    try {
      // Rows are only clickable when licences exist; this guard also keeps licenceNames from being
      // read before it is loaded.
      if (licenceCount != 0) {
        int getLicence = 0;
        Bundle bundle = BundleFactory.newBundle();
        // Maps the tapped row to its licence index; any other view id keeps index 0.
        switch (v.getId()) {
          case R.id.fixed_income_header_item_1:
            getLicence = 0;
            break;
          case R.id.fixed_income_header_item_2:
            getLicence = 1;
            break;
          case R.id.fixed_income_header_item_3:
            getLicence = 2;
            break;
        }
        // The translated default title is replaced by the label mapped from the licence name. If
        // the list lookup throws, the default stays; if the name is absent from the map,
        // HashMap.get returns null and the title becomes null.
        String licenceName = ConfigCache.getInstance().translate("user_invest_protocol");
        try {
          licenceName = licenceNames.get(((LicenceBean) incomeBean.getLicence().get(getLicence)).getName());
        } catch (Exception e) {
        }
        bundle.putString("title", licenceName);
        // Summed as doubles and written with String.valueOf, so "10000" plus "500" becomes
        // "10500.0" in the URL. A missing or non-numeric amount throws here and nothing is opened.
        Double amount = Double.parseDouble(incomeBean.getAmount());
        Double amountExt = FormatUtils.isNotEmpty(incomeBean.getAmountExt())
            ? Double.parseDouble(incomeBean.getAmountExt()) : 0d;
        // Each pair begins with "&" because the path already carries a query string.
        bundle.putString("url", UrlBuilder.buildPlainUrl(
            "/index.php?__=licence/newinvest",
            "&waresId=" + ((LicenceBean) incomeBean.getLicence().get(getLicence)).getWaresId()
                + "&ordersId=" + incomeBean.getOrdersId()
                + "&amount=" + String.valueOf(amount + amountExt)));
        IntentUtil.startActivityWithBundle(getActivity(), bundle, ProtocolAct.class);
        // The slide animation must follow startActivity immediately to apply to this transition.
        getActivity().overridePendingTransition(R.anim.translate_right_2_left,
            R.anim.translate_left_2_right);
      }
    } catch (Exception e) {
      // Failures only go to the log, so a tap that fails opens nothing and shows the user no
      // message.
      Logger.error(logTag, "onClick has error:" + e.getMessage());
    }
  }
}
