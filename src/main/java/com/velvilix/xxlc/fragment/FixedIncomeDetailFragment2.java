/*
 * Fills one tab of a product detail screen, chosen by the position given to setParams: 0 shows the
 * return plan split into principal and interest rows, 1 a web page, 2 a single safety entry, and 3
 * a paged list of investment records fetched from the server. onCreateView takes the host
 * FixedIncomeDetailAct and builds the list with a blank header sized to the shared parallax
 * header. Tab 0 loads there; the other tabs load on their first onBecomeVisible. For tab 3,
 * onRefresh and onLoadMore call loadRecords, and the RequestCallback methods consume the
 * ResInvestRecordBean reply, move pageIndex and clear the loading flag. Touch events are passed to
 * a ScrollTabHolder so the shared header can follow the list.
 */
package com.velvilix.xxlc.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.CashCollectSingleAdapter;
import com.velvilix.adapter.EnsuretAdapter;
import com.velvilix.adapter.InvesmentAdapter;
import com.velvilix.adapter.ItemClickListener;
import com.velvilix.adapter.WebAdapter;
import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.CashCollectBean;
import com.velvilix.bean.ResInvestRecordBean;
import com.velvilix.bean.SafetyModel;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.FixedIncomeDetailAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FixedIncomeDetailFragment2 extends ScrollTabHolderFragment implements View.OnTouchListener, XListViewListener, ItemClickListener, RequestCallback {
    @Override
    public void onBecomeVisible() {
        // Runs initData at most once per instance, because silent is set after the first load. Tab
        // 0 is skipped here since initView has already loaded it and set silent.
        super.onBecomeVisible();
        if (!silent) {
            if (type != 0) {
                this.initData();
                silent = true;
            }
        }
    }

    private View rootView;
    /**
     * Copied from position in setParams and read by initData. Only 0 to 3 give the list an
     * adapter.
     */
    private int type;
    //示当前的页码
    private int currentPage;
    //标识是否负载下一页数据
    private boolean loading = false;
    //已加载的页码
    private int pageIndex = 1;
    //每页显示数目
    private int pageSize = 10;
    //总页码数
    private int pageCount;
    private XListView listView;
    private EnsuretAdapter ensureAdapter;
    private InvesmentAdapter investAdapter;
    private CashCollectSingleAdapter singleAdapter;
    private WebAdapter webAdapter;
    /**
     * Paging cursor returned by the server and sent back URL-encoded with the next page request. A
     * refresh clears it.
     */
    private String lastPage;
    private FixedIncomeDetailAct hostActivity;
    private String queryString;
    protected ScrollTabHolder scrollHolder2;
    /**
     * Page index of this tab, reported to the scroll holder in onTouch.
     */
    int position;
    /**
     * Height and top padding of the placeholder header. setParams must set them before
     * onCreateView runs.
     */
    private int headerHeight;
    private int paddingTop;
    private int showMode;
    /**
     * Raw list from the host bean. The adapter receives the rows built from it by
     * filterReturnPlan.
     */
    private List<CashCollectBean> returnPlan;
    private final String logTag = "FixedIncomeDetailFragment2";

    /**
     * 将回款计划拆分为本金和利息分别显示
     *
     * @param data 回款计划
     * @return 用于显示的回款计划
     */
    private List<CashCollectBean> filterReturnPlan(List<CashCollectBean> data) {
        // Each plan yields zero, one or two rows. Unpaid plans with an amount, and paid plans with
        // status -1 and an amount, become a principal clone and an interest clone. Other paid
        // plans are split by realPayAmount and realPayInterest. A paid plan whose two values are
        // both empty or "0" is dropped, so the result can be shorter than the input. Example: an
        // unpaid plan with amount 1000 gives two rows.
        List<CashCollectBean> showPlans = new ArrayList<CashCollectBean>();
        // principalRow and interestRow are reused across iterations; if clone() throws they keep the
        // previous plan's copies, or stay null on the first plan, so the setters below would throw.
        CashCollectBean principalRow = null;
        CashCollectBean interestRow = null;
        for (CashCollectBean plan : data) {
            String realPayAmount;
            // String.valueOf lets this test work whatever type getIsPay returns. A null object
            // becomes "null" and falls to the paid branch.
            if ("0".equals(String.valueOf(plan.getIsPay()))) {
                String planAmount = plan.getAmount();
                if (FormatUtils.isNotEmpty(planAmount)) {
                    try {
                        principalRow = (CashCollectBean) plan.clone();
                        interestRow = (CashCollectBean) plan.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // Zeroing the four interest parts leaves principalRow as the principal-only row;
                    // interestRow keeps the interest and loses the amount.
                    principalRow.setInterestStatic(0);
                    principalRow.setInterestAdd(0);
                    principalRow.setInterestExt(0);
                    principalRow.setInterestFloat(0);
                    interestRow.setAmount(null);
                    showPlans.add(principalRow);
                    showPlans.add(interestRow);
                } else {
                    // An unpaid plan without an amount is kept as the original object, not split.
                    showPlans.add(plan);
                }
            } else {
                String planStatus = plan.getStatus();
                if (FormatUtils.isNotEmpty(planStatus) && ("-1".equals(plan.getStatus()))) {
                    String planAmount = plan.getAmount();
                    if (FormatUtils.isNotEmpty(planAmount)) {
                        try {
                            principalRow = (CashCollectBean) plan.clone();
                            interestRow = (CashCollectBean) plan.clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        principalRow.setInterestStatic(0);
                        principalRow.setInterestAdd(0);
                        principalRow.setInterestExt(0);
                        principalRow.setInterestFloat(0);
                        // For status -1 both rows show the planned date in the real-date field.
                        principalRow.setRealDateYmd(plan.getPlanDateYmd());
                        interestRow.setRealDateYmd(plan.getPlanDateYmd());
                        interestRow.setAmount(null);
                        showPlans.add(principalRow);
                        showPlans.add(interestRow);
                    } else {
                        // This modifies the caller's plan object itself, so the list held by the
                        // host bean sees the new real date.
                        plan.setRealDateYmd(plan.getPlanDateYmd());
                        showPlans.add(plan);
                    }
                    // Skips the realPayAmount handling below, which applies only to paid plans
                    // whose status is not -1.
                    continue;
                }
                realPayAmount = plan.getRealPayAmount();
                if (FormatUtils.isNotEmpty(realPayAmount) && !"0".equals(realPayAmount)) {
                    try {
                        principalRow = (CashCollectBean) plan.clone();
                        interestRow = (CashCollectBean) plan.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // The principal row drops realPayInterest so that it shows only the paid
                    // amount.
                    principalRow.setRealPayInterest(null);
                    showPlans.add(principalRow);
                    // principalRow is added before this check, so a paid plan with zero interest
                    // yields exactly one row.
                    if (!FormatUtils.isNotEmpty(interestRow.getRealPayInterest()) || "0".equals(interestRow.getRealPayInterest())) {
                        continue;
                    }
                    interestRow.setRealPayAmount(null);
                    showPlans.add(interestRow);
                } else {
                    // The realPayAmount variable is reused here to hold the paid interest.
                    realPayAmount = plan.getRealPayInterest();
                    if (FormatUtils.isNotEmpty(realPayAmount) && !"0".equals(realPayAmount)) {
                        // An interest-only paid plan is modified in place, with its amount
                        // cleared, and added as a single row.
                        plan.setRealPayAmount(null);
                        showPlans.add(plan);
                    }
                }
            }
        }
        return showPlans;
    }

    /**
     * Builds the investList query for page pnum and sends it through requestData. Any exception
     * here is only logged, and no callback clears loading or stops the list indicator for it.
     */
    private void loadRecords(final int pnum) {
        Logger.debug(logTag, "loadInvesmentRecords page:" + pnum);
        try {
            // -1 means "reload from the first loaded page": it uses pageIndex, which onRefresh() has
            // just set to 1, and clears the lastPage cursor.
            currentPage = (pnum == -1) ? (pageIndex) : pnum;
            lastPage = (pnum == -1) ? null : lastPage;
            //加载的页面从1开始
            queryString = "&waresId=" + hostActivity.bean.getWaresId() + "&pageId=" + currentPage + "&pageSize=" + pageSize;
            if (FormatUtils.isNotEmpty(lastPage)) {
                try {
                    // The cursor is URL-encoded so that its characters cannot break the query
                    // string.
                    queryString += "&lastPage=" + URLEncoder.encode(lastPage, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The ResInvestRecordBean reply is handled by onDataLoaded, onLoadFailed,
            // onSessionExpired or onNoNetwork below.
            requestData(UrlBuilder.buildRegularUrl("/financing/investList", queryString), ConfigCache.getInstance().translate("exec_data"), ResInvestRecordBean.class);
        } catch (Exception e) {
            Logger.error(logTag, "loadInvesmentRecords has error:" + e.getMessage());
        }
    }

    /**
     * Returns a bare instance. setParams must still be called before the view is created, since
     * initView reads type, headerHeight and paddingTop.
     */
    public static FixedIncomeDetailFragment2 newInstance() {
        FixedIncomeDetailFragment2 d = new FixedIncomeDetailFragment2();
        return d;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        Logger.debug(logTag, "initView");
        try {
            listView = (XListView) rootView.findViewById(R.id.sampleList);
            listView.setHeaderBackgroud(Color.WHITE);
            listView.setFooterBackground(Color.WHITE);
            listView.setPullLoadEnable(false);
            // The placeholder is sized to headerHeight with paddingTop and added as a list header,
            // so the list rows begin below the shared header area.
            View placeHolder = this.getActivity().getLayoutInflater().inflate(R.layout.xlistview_header_place_holder, null);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) placeHolder.findViewById(R.id.view_list_header_place).getLayoutParams();
            param.height = headerHeight;
            placeHolder.findViewById(R.id.view_list_header_place).setLayoutParams(param);
            placeHolder.findViewById(R.id.view_list_header_place).setPadding(0, paddingTop, 0, 0);
            placeHolder.findViewById(R.id.view_list_header_place).setBackgroundColor(Color.WHITE);
            //create the headerView
            listView.removeDivider();
            listView.addHeaderView(placeHolder);
            listView.setHeaderRefresh();
            listView.setOnRefreshListener(this);
            listView.setOnScrollListener(new FixedIncomeDetailScrollListener(this));
            // The touch listener is attached only on the pre-Honeycomb path, where onTouch
            // forwards scrolling to the holder.
            if (TabFinancingFragment.isPreHoneycomb) {
                listView.setOnTouchListener(this);
            }
            // Tab 0 loads as soon as its view exists, because onBecomeVisible skips that tab.
            if (type == 0) {
                this.initData();
                silent = true;
            }
        } catch (Exception e) {
            Logger.error(logTag, "initView has error:" + e.getMessage());
        }

    }

    private void initData() {
        Logger.debug(logTag, "initData");
        //第一次进入“回款计划”
        try {
            // Every branch turns off pull-to-refresh and pull-to-load. For tab 3, onDataLoaded
            // turns load-more back on once records arrive.
            switch (type) {
                case 0:
                    listView.setPullLoadEnable(false);
                    listView.setPullRefreshEnable(false);
                    // A null or empty plan gives an adapter with null data and showType 0.
                    // Otherwise the adapter gets the filtered rows with showType -1.
                    if (hostActivity.bean.getReturnPlan() != null && hostActivity.bean.getReturnPlan().size() != 0) {
                        returnPlan = hostActivity.bean.getReturnPlan();
                        if (returnPlan != null && returnPlan.size() != 0) {
                            singleAdapter = new CashCollectSingleAdapter(this.getActivity(), filterReturnPlan(returnPlan), showMode);
                            singleAdapter.setShowType(-1);
                            listView.setAdapter(singleAdapter);
                            singleAdapter.notifyDataSetChanged();
                        } else {
                            singleAdapter = new CashCollectSingleAdapter(this.getActivity(), null, showMode);
                            listView.setAdapter(singleAdapter);
                            singleAdapter.setShowType(0);
                        }
                    } else {
                        singleAdapter = new CashCollectSingleAdapter(this.getActivity(), null, showMode);
                        listView.setAdapter(singleAdapter);
                        singleAdapter.setShowType(0);
                    }
                    break;
                case 1:
                    listView.setPullLoadEnable(false);
                    listView.setPullRefreshEnable(false);
                    webAdapter = new WebAdapter(this.getActivity(), "");
                    // Without a web URL, no adapter is set on the list, so the tab stays empty.
                    if (FormatUtils.isNotEmpty(hostActivity.bean.getWebUrl())) {
                        webAdapter.setUrl(hostActivity.bean.getWebUrl(), hostActivity.bean.getImages());
                        listView.setAdapter(webAdapter);
                    }
                    break;
                case 2:
                    listView.setPullLoadEnable(false);
                    listView.setPullRefreshEnable(false);
                    listView.hideFooter();
                    // The list holds one default SafetyModel as its only row.
                    List<SafetyModel> ensure = new ArrayList<SafetyModel>();
                    SafetyModel temp = new SafetyModel();
                    ensure.add(temp);
                    ensureAdapter = new EnsuretAdapter(this.getActivity(), ensure);
                    listView.setAdapter(ensureAdapter);
                    break;
                case 3:
                    listView.setPullLoadEnable(false);
                    listView.setPullRefreshEnable(false);
                    // Records start empty; onRefresh() then fetches page 1 asynchronously.
                    investAdapter = new InvesmentAdapter(this.getActivity(), new ArrayList<>());
                    listView.setAdapter(investAdapter);
                    onRefresh();
                    break;
            }

        } catch (Exception e) {
            Logger.error(logTag, "initData has error:" + e.getMessage());
        }
    }

    @Override
    public void onClick(int position, Object data) {

    }

    @Override
    public void onRefresh() {
        // Resets paging before the request. loadRecords(-1) then asks for page 1 and drops the
        // lastPage cursor.
        pageCount = 0;
        pageIndex = 1;
        this.loadRecords(-1);
    }


    @Override
    public void adjustScroll(int scrollHeight) {
        // A zero height with the list already past its first row leaves the position alone.
        // Otherwise item 1 is placed scrollHeight pixels below the list top; for example, 299 puts
        // its top 299 px down.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }


    /**
     * The tab position also serves as the content type, so tabs 0 to 3 map one-to-one to the
     * initData cases.
     */
    public void setParams(int position, int headerHeight, int paddingTosetParams, int showMode) {
        this.position = position;
        this.type = position;
        this.paddingTop = paddingTosetParams;
        this.headerHeight = headerHeight;
        this.showMode = showMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Forwards a scroll with zero counts and this tab's position. It returns false, so the
        // list still handles the touch itself.
        if (this.scrollHolder2 != null) {
            scrollHolder2.onScroll(listView, 0, 0, 0, position);
        }
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    @Override
    public void setScrollHolder(ScrollTabHolder holder) {
        this.scrollHolder2 = holder;
    }


    @Override
    public void onDataLoaded(Object result) {
        Logger.debug(logTag, "responseResult");
        try {
            if (result instanceof ResInvestRecordBean) {

                ResInvestRecordBean response = (ResInvestRecordBean) result;
                // The cursor and page count are stored before the rows are checked, so an empty
                // page still updates them.
                lastPage = response.getLastPage();
                pageCount = response.getPager().getPageCount();
                listView.setPullLoadEnable(true);
                // A currentPage of 1 means a refresh: the old rows are cleared before the new page
                // is added.
                if (currentPage == 1) {
                    listView.stopRefresh();
                    investAdapter.clearData();
                } else {
                    listView.stopLoadMore();
                }
                if (response.getList() != null && response.getList().size() != 0) {
                    // Example: with pageCount 3, a refresh leaves pageIndex at 1 and the normal
                    // hint shows. Two non-empty load-mores raise pageIndex to 3, which equals
                    // pageCount, and the no_more footer is shown.
                    if (currentPage != 1) {
                        pageIndex++;
                    }
                    if (investAdapter != null) {
                        investAdapter.addData(response.getList());
                    }
                }
                // With pageCount 0, pageIndex 1 never equals it, so the normal hint is shown.
                if (pageIndex == pageCount) {
                    listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
                } else {
                    listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
                }
                if (investAdapter != null) {
                    investAdapter.notifyDataSetChanged();
                }
            }
            super.onDataLoaded(result);
        } catch (Exception e) {
            Logger.error(logTag, "responseResult has error:" + e.getMessage());
        } finally {
            // Runs even if the handling above threw, so load-more is not blocked afterwards.
            if (loading) {
                loading = false;
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            //没有到底，动态加载后面各页
            if (pageIndex < pageCount) {
                loading = true;
                loadRecords(pageIndex + 1);
            } else {
                listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
            }
        }
    }

    @Override
    public void onLoadFailed(Object result) {
        try {
            // Shows the server message as a toast when the failed result is a ResInvestRecordBean
            // whose message is not empty.
            super.onLoadFailed(result);
            if (listView != null) {
                listView.stopRefresh();
                if (result instanceof ResInvestRecordBean) {
                    ResInvestRecordBean response = (ResInvestRecordBean) result;
                    if (FormatUtils.isNotEmpty(response.getMsg())) {
                        this.showShortToast(response.getMsg());
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "errorResponseResult has error:" + e.getMessage());
        } finally {
            if (loading) {
                loading = false;
            }
        }
    }

    @Override
    public void onSessionExpired() {
        try {
            super.onSessionExpired();
            // Stops whichever indicator matches the pending request: refresh for page 1, load-more
            // for any other page.
            if (currentPage == 1) {
                listView.stopRefresh();
            } else {
                listView.stopLoadMore();
            }
        } catch (Exception e) {
            Logger.error(logTag, "onNetTimeout has error:" + e.getMessage());
        } finally {
            if (loading) {
                loading = false;
            }
        }
    }

    @Override
    public void onNoNetwork() {
        try {
            super.onNoNetwork();
            if (currentPage == 1) {
                listView.stopRefresh();
            } else {
                listView.stopLoadMore();
            }
            if (loading) {
                loading = false;

            }
        } catch (Exception e) {
            Logger.error(logTag, "onNetError has error:" + e.getMessage());
        } finally {
            // The finally block repeats the reset so that it also happens when an exception is
            // thrown above.
            if (loading) {
                loading = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a FixedIncomeDetailAct. This cast sits outside any try, so any
        // other host throws here.
        rootView = inflater.inflate(R.layout.fragment_investment_records, container, false);
        hostActivity = (FixedIncomeDetailAct) this.getActivity();
        initView();
        return rootView;
    }

}
