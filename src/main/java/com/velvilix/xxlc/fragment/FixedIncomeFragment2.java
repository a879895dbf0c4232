/*
 * Shows one filtered, paged list of the user's fixed-income investments inside a parallax-tab
 * screen. setFilter supplies status and shelfId before the view is built. onRefresh and onLoadMore
 * go through loadData, which builds the query and calls requestData, and the base class answers
 * through onDataLoaded, onLoadFailed, onSessionExpired or onNoNetwork. Those callbacks share
 * currentPage, nextPage, pageCount and the loading flag to decide which spinner to stop, whether
 * rows are replaced or appended, and what the footer says. Status 0 loads as soon as its view
 * exists; other statuses wait until the tab first becomes visible.
 */
package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.FixedIncomeAdapter;
import com.velvilix.adapter.ItemClickListener;
import com.velvilix.bean.FixedIncomeBean;
import com.velvilix.bean.FixedIncomeModel;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.FixedIncomeDetailAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

import java.util.ArrayList;

/**
 * 定期投资子页面
 */
public class FixedIncomeFragment2 extends ScrollTabHolderFragment implements AdapterView.OnItemClickListener, XListViewListener, ItemClickListener {

    private final String logTag = "FixedIncomeFragment2";// 日志标签

    private View rootView;//根视图

    XListView listView;

    private FixedIncomeAdapter adapter;

    private ArrayList<FixedIncomeBean> beans;

    /**
     * Set true only by onLoadMore when it starts a request, and reset by every result callback and
     * by the offline branch of loadData, so onLoadMore does not start another request while one is
     * pending.
     */
    private boolean loading = false;

    private String requestParams;

    /**
     * Page number of the latest request; 1 means a refresh, and the result callbacks use it to
     * choose between refresh and load-more handling.
     */
    private int currentPage;

    /**
     * Total pages reported by the last response; reset to 0 on refresh, so onLoadMore requests
     * nothing until a response has arrived.
     */
    private int pageCount;

    private int pageSize = 10;

    /**
     * Highest page shown so far; it starts at 1 and grows only when a later page returns rows.
     */
    private int nextPage = 1;

    /**
     * Sent with each request and passed, with the summary info of a first page, to
     * FixedIncomeFragment.updateTopData.
     */
    private String shelfId;

    int tabPosition;

    public FixedIncomeFragment2() {
    }

    /**
     * Selects the orderStatus filter added in loadData and is handed to the adapter; set through
     * setFilter.
     */
    private int status;

    public static FixedIncomeFragment2 newInstance() {
        FixedIncomeFragment2 fragment = new FixedIncomeFragment2();
        return fragment;
    }

    protected ScrollTabHolder parallaxHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fixed_income_list, container, false);
        initView();
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initView() {
        Logger.info(logTag, "initView");
        try {
            // The list starts with a white refresh header plus the account_list_header row, and
            // load-more stays off until the first response turns it on. On pre-Honeycomb devices a
            // touch listener is added as well.
            beans = new ArrayList<FixedIncomeBean>();
            listView = (XListView) rootView.findViewById(R.id.xxlc_listview);
            listView.setHeaderBackgroud(Color.WHITE);
            listView.setFooterBackground(Color.WHITE);
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(true);
            View headerView = getActivity().getLayoutInflater().inflate(R.layout.account_list_header, null);
            headerView.setBackgroundColor(Color.WHITE);
            listView.initHeader();
            listView.addHeaderView(headerView);
            listView.setHeaderRefresh();
            listView.setOnRefreshListener(this);
            //设置滚动监听
            listView.setOnScrollListener(new FixedIncomeScrollListener(this));
            listView.setOnItemClickListener(this);
            if (TabFinancingFragment.isPreHoneycomb) {
                listView.setOnTouchListener(new FixedIncomeTouchListener2(this));
            }
            // The adapter receives status here, so setFilter must run before the view is created
            // for the filter to take effect.
            adapter = new FixedIncomeAdapter(getActivity(), beans, status, new FixedIncomeHomeListener(this));
            listView.setAdapter(adapter);
            // Status 0 fetches at once, and setting silent keeps onBecomeVisible from fetching it
            // a second time.
            if (status == 0) {
                this.onRefresh();
                super.silent = true;
            }
        } catch (Exception e) {
            Logger.error(logTag, "initView has error:" + e.getMessage());
        }
    }

    /**
     * 子页面刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging so that loadData(-1) requests page 1 and the response replaces the rows
        // instead of appending.
        pageCount = 0;
        nextPage = 1;
        loadData(-1);
    }

    /**
     * 加载数据
     */
    private void loadData(int page) {
        Logger.info(logTag, "initData page:" + page);
        try {
            // Offline with an empty list, the adapter switches to show type 1 and load-more is
            // disabled. Existing rows stay on screen and the header and footer are stopped.
            if (!checkNetwork()) {
                if (adapter.getDataSize() < 1) {
                    adapter.setShowType(1);
                    adapter.notifyDataSetChanged();
                    listView.setPullLoadEnable(false);
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                loading = false;
            } else {
                // -1 means "use nextPage", which a refresh has just set to 1; onLoadMore passes an
                // explicit page.
                currentPage = page == -1 ? nextPage : page;
                // With status 2 a first page yields "&pageId=1&pageSize=10&cmd=service&shelfId="
                // plus the shelf id plus "&orderStatus=8,10,20,21,38"; status 0 adds no
                // orderStatus at all.
                requestParams = "&pageId=" + currentPage + "&pageSize=" + pageSize + "&cmd=service&shelfId=" + shelfId;
                switch (status) {
                    case 1:
                        requestParams += "&orderStatus=2";
                        break;
                    case 2:
                        requestParams += "&orderStatus=8,10,20,21,38";
                        break;
                    case 3:
                        requestParams += "&orderStatus=39";
                        break;
                }
                requestData(UrlBuilder.buildRegularUrl("/user/myInvest", requestParams),
                        ConfigCache.getInstance().translate("exec_data"), FixedIncomeModel.class);
            }
        } catch (Exception e) {
            Logger.error(logTag, "initData has error:" + e.getMessage());
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Trace with pageCount 3: after a refresh nextPage is 1, so page 2 is requested; its rows
        // raise nextPage to 2, page 3 raises it to 3, and the next call finds 3 < 3 false and only
        // sets the no_more footer.
        if (!loading) {
            if (nextPage < pageCount) {
                loading = true;
                loadData(nextPage + 1);
            } else if (null != listView) {
                listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
            }
        }
    }

    /**
     * 接口返回数据
     */
    @Override
    public void onDataLoaded(Object response) {
        Logger.info(logTag, "responseResult");
        try {
            super.onDataLoaded(response);
            if (response instanceof FixedIncomeModel) {
                adapter.setShowType(-1);
                if (null != adapter && null != listView) {
                    FixedIncomeModel model = (FixedIncomeModel) response;
                    pageCount = model.getPager().getPageCount();
                    listView.setPullLoadEnable(true);
                    // A first page stops the refresh header, forwards the summary info and clears
                    // old rows before the new ones are added; a later page only stops the footer.
                    if (currentPage == 1) {
                        if (model.getInfo() != null) {
                            FixedIncomeFragment.updateTopData(model.getInfo(), shelfId);
                        }
                        listView.stopRefresh();
                        adapter.clearData();
                    } else {
                        listView.stopLoadMore();
                    }
                    if (model.getList() != null && model.getList().size() != 0) {
                        // nextPage stays 1 after a refresh and advances only when a later page
                        // brings rows, so an empty later page leaves it unchanged and can be
                        // requested again.
                        if (currentPage != 1) {
                            nextPage++;
                        }
                        adapter.addData(model.getList());
                    }
                    // The footer shows no_more once nextPage has reached the reported page count,
                    // and the normal hint otherwise.
                    if (nextPage == model.getPager().getPageCount()) {
                        listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
                    } else {
                        listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
                    }
                    // With no rows at all the adapter shows type 0 and load-more is turned off;
                    // otherwise type -1 shows the rows.
                    if (adapter.getDataSize() == 0) {
                        adapter.setShowType(0);
                        listView.setPullLoadEnable(false);
                    } else {
                        adapter.setShowType(-1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "responseResult has error:" + e.getMessage());
        } finally {
            // Reset here as well so that an exception inside the callback does not leave
            // onLoadMore blocked.
            loading = false;
        }
    }

    /**
     * 接口返回错误
     */
    @Override
    public void onLoadFailed(Object response) {
        Logger.info(logTag, "errorResponseResult");
        try {
            super.onLoadFailed(response);
            if (null != listView) {
                // currentPage is 1 only for a refresh, so this tells whether the
                // refresh header or the footer is spinning.
                if (currentPage == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
                // A failure response that carries a non-empty message is shown as a short toast.
                if (response instanceof FixedIncomeModel) {
                    FixedIncomeModel fixedIncomeModel = (FixedIncomeModel) response;
                    if (FormatUtils.isNotEmpty(fixedIncomeModel.getMsg())) {
                        showShortToast(fixedIncomeModel.getMsg());
                    }
                }
            }
            if (loading) {
                loading = false;
            }
        } catch (Exception e) {
            Logger.error(logTag, "errorResponseResult has error:" + e.getMessage());
        } finally {
            loading = false;
        }
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // Statuses other than 0 load the first time the tab is shown; silent then stops later
        // visits from reloading.
        if (!super.silent && status != 0) {
            onRefresh();
            super.silent = true;
        }

    }

    /**
     * status is also stored as tabPosition; call this before onCreateView so the adapter and the
     * first load see the filter.
     */
    public void setFilter(int status, String shelfId) {
        this.tabPosition = status;
        this.status = status;
        this.shelfId = shelfId;
    }

    /**
     * 超时处理
     */
    @Override
    public void onSessionExpired() {
        Logger.info(logTag, "onNetTimeout");
        try {
            super.onSessionExpired();
            // Both spinners are stopped because either a refresh or a load-more may be pending;
            // afterwards the adapter switches to show type 1 whatever rows it holds.
            if (listView != null) {
                listView.stopLoadMore();
                listView.stopRefresh();
                showShortToast(ConfigCache.getInstance().translate("time_out_war"));
            }
            if (adapter != null) {
                adapter.setShowType(1);
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
            }
        } catch (Exception e) {
            Logger.error(logTag, "onNetTimeout has error:" + e.getMessage());
        } finally {
            loading = false;
        }
    }

    /**
     * 无网络处理
     */
    @Override
    public void onNoNetwork() {
        Logger.info(logTag, "ioException");
        try {
            super.onNoNetwork();
            // Handled like an expired session, but without the toast.
            if (listView != null) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
            if (adapter != null) {
                adapter.setShowType(1);
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
            }
        } catch (Exception e) {
            Logger.error(logTag, "ioException has error:" + e.getMessage());
        } finally {
            loading = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 and 1 are treated as header rows, so data starts at position 2: tapping
        // position 2 opens adapter item 0 in FixedIncomeDetailAct under the key "param".
        if (adapter.getDataSize() > 0 && position >= 2) {
            Bundle newBundle = BundleFactory.newBundle();
            newBundle.putSerializable("param", adapter.getItem(position - 2));
            IntentUtil.startActivityWithBundle(getActivity(), newBundle, FixedIncomeDetailAct.class);
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no_animate);
        }
    }

    @Override
    public void onClick(int position, Object obj) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view and adapter references so the next onCreateView rebuilds them; the paging
        // fields and filter values are kept.
        requestParams = null;
        rootView = null;
        listView = null;
        adapter = null;
        if (beans != null) {
            beans.clear();
            beans = null;
        }
        parallaxHeader = null;
    }

    @Override
    public void setScrollHolder(ScrollTabHolder callbackUsed) {
        this.parallaxHeader = callbackUsed;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
    }

    @Override
    public void adjustScroll(int scrollHeight) {

        // Places row 1 scrollHeight pixels below the list top. A zero height is applied only while
        // position 0 is the first visible row, so a list already scrolled past it keeps its place.
        if (listView != null && (scrollHeight != 0 || listView.getFirstVisiblePosition() < 1)) {
            listView.setSelectionFromTop(1, scrollHeight);
        }
    }

}
