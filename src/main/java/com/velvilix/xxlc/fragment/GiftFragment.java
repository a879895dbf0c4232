/*
 * Lists the user's vouchers in pages, with voucherType choosing which statuses are requested.
 * loadVouchers builds the query and calls requestApi; the base class replies through onSuccess,
 * handleError, onTimeout or hideLoading, and requestPage tells each reply whether it answers a
 * refresh or a load-more. Before the first successful reply, a PullToRefreshLayout holding empty
 * and error panels is shown instead of the XListView, and afterwards the list takes over unless a
 * first page comes back empty. Type 1 loads when its view is built, other types the first time
 * they become visible.
 */
package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.layoutrefresh.PullToRefreshLayout;
import com.library.layoutrefresh.PullToRefreshListener;
import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.GiftAdapter;
import com.velvilix.adapter.PositionListener;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.GiftBean;
import com.velvilix.bean.GiftModel;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.GiftDetailAct;
import com.velvilix.xxlc.R;

import java.util.ArrayList;

/**
 * 礼券
 */
public class GiftFragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener, XListViewListener,PositionListener {

    private View rootView;// 根view

    private PullToRefreshLayout refreshLayout;

    private RelativeLayout emptyLayout, errorLayout;

    private XListView listView;

    /**
     * Set by the first successful reply; until then onRefresh shows refreshLayout instead of the
     * list.
     */
    private boolean loaded = false;// 是否被加载
    /**
     * Values 1 and 2 add a status filter in loadVouchers, any other value adds none; it is kept
     * across recreation through the saved instance state.
     */
    private int voucherType;

    private GiftAdapter adapter;

    private ArrayList<GiftBean> gifts;

    private String requestParams;

    private int pageSize = 10;

    /**
     * Last page appended to the adapter; reset to 1 by a refresh and raised only when a later page
     * succeeds.
     */
    private int pageNumber = 1;

    /**
     * Page of the latest request; 1 marks a refresh.
     */
    private int requestPage;

    private Handler handler = new Handler();

    /**
     * 加载优惠券
     *
     * @param page 页码
     */
    private void loadVouchers(int page) {
        // Trace: a refresh of type 1 passes -1, so requestPage takes pageNumber 1 and the query
        // becomes "&pageId=1&pageSize=10&status=0,1&isDate=1".
        this.requestPage = page == -1 ? pageNumber : page;
        requestParams = "&pageId=" + requestPage + "&pageSize=" + pageSize;
        if (voucherType == 1) {
            requestParams += "&status=0,1&isDate=1";
        } else if (voucherType == 2) {
            requestParams += "&status=-1";
        }
        requestApi(UrlBuilder.buildRegularUrl("/user/myVouchers", requestParams),
                ConfigCache.getInstance().translate("exec_data"), GiftModel.class);
    }

    public static GiftFragment newInstance() {
        GiftFragment fragment = new GiftFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setVoucherType is a plain setter, so the value is restored here when the fragment is
        // recreated.
        if (savedInstanceState != null) {
            voucherType = savedInstanceState.getInt("voucherType", voucherType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("voucherType", voucherType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh Handler each time the view is built, since onDestroyView clears the field.
        handler = new Handler();
        rootView = inflater.inflate(R.layout.gift_all, container, false);
        initViews();
        return rootView;
    }

    /**
     * 初始化views
     */
    private void initViews() {
        TextView refreshStatusText = (TextView) rootView.findViewById(R.id.refresh_status_textview);
        refreshStatusText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_normal"));
        findViews();
        gifts = new ArrayList<GiftBean>();
        listView = (XListView) rootView.findViewById(R.id.xxlc_listview);
        listView.setHeaderBackgroud(Color.WHITE);
        listView.setFooterBackground(Color.WHITE);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setOnRefreshListener(this);
        // 初始化adapter
        adapter = new GiftAdapter(getActivity(), gifts, voucherType, this, this);
        listView.setAdapter(adapter);

        // Type 1 loads right away and sets silent so that onVisible will not load it again; other
        // types wait for onVisible.
        if (voucherType == 1) {
            onRefresh();
            super.silent = true;
        }
    }

    /**
     * findViewbyid
     */
    private void findViews() {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.xxlc_refresh);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.xxlc_empty);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.xxlc_get_error);
        // Pulling down on the empty or error layout reloads page 1 through onPullDown.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only gift_refresh is handled: it broadcasts "com.velvilix.xxlc.use.red" and runs
        // GiftFinishTask 500 ms later on handler.
        switch (view.getId()) {
            case R.id.gift_refresh:
                BroadcastSender.sendBroadcast(getActivity(), "com.velvilix.xxlc.use.red");
                handler.postDelayed(new GiftFinishTask(this), 500);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Before any successful reply the list is hidden and refreshLayout shown, so the first
        // load runs behind that layout.
        if (!loaded) {
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        pageNumber = 1;
        loadVouchers(-1);
    }

    @Override
    public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
        pageNumber = 1;
        loadVouchers(-1);
    }

    @Override
    public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        emptyLayout = null;
        errorLayout = null;
        requestParams = null;
        rootView = null;
        listView = null;
        adapter = null;
        if (gifts != null) {
            gifts.clear();
            gifts = null;
        }
        handler = null;
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one appended; pageNumber moves on only in onSuccess,
        // once that page has arrived.
        loadVouchers(pageNumber + 1);
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        if (response instanceof GiftModel) {
            if (refreshLayout != null && listView != null && adapter != null) {
                if (!loaded) {
                    loaded = true;
                }
                GiftModel responseModel = (GiftModel) response;
                // A first page finishes whichever refresh indicator is visible, picks the list or
                // the error panel, and clears old rows before the new ones are added; a later page
                // raises pageNumber and stops the footer.
                if (requestPage == 1) {
                    if (refreshLayout.getVisibility() == View.VISIBLE) {
                        refreshLayout.refreshFinished(0);
                    } else {
                        listView.stopRefresh();
                    }
                    // An empty first page shows errorLayout, not emptyLayout. hideLoading does the
                    // reverse when no data is held.
                    if (responseModel.getList() == null || responseModel.getList().size() == 0) {
                        listView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    adapter.clearData();
                } else {
                    pageNumber++;
                    listView.stopLoadMore();
                }
                if (responseModel.getList() != null && responseModel.getList().size() != 0) {
                    adapter.addData(responseModel.getList());
                    // Load-more stays on only while fewer rows than the pager total are held and
                    // this page was full. With total 25 and pageSize 10, pages of 10 and 10 keep
                    // it on, and a last page of 5 brings the count to 25 and turns it off. An
                    // empty page leaves the setting unchanged.
                    if (adapter.getCount() != responseModel.getPager().getTotal() && responseModel.getList().size() >= pageSize) {
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 接口返回错误数据
     */
    @Override
    public void handleError(Object response) {
        super.handleError(response);
        if (listView != null) {
            // requestPage is 1 only for a refresh, so this tells whether the refresh header or
            // the footer is spinning.
            if (requestPage == 1) {
                listView.stopRefresh();
            } else {
                listView.stopLoadMore();
            }

            if (response instanceof GiftModel) {
                GiftModel optimumModel = (GiftModel) response;
                if (FormatUtils.isNotEmpty(optimumModel.getMsg())) {
                    showToast(optimumModel.getMsg());
                }
            }
        }
    }

    /**
     * 设置礼券类型
     */
    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Types other than 1 load the first time they become visible; silent then prevents
        // reloading on later visits.
        if (!super.silent && voucherType != 1) {
            onRefresh();
            super.silent = true;
        }
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        // Both list spinners stop, since either a refresh or a load-more may be the request that
        // timed out.
        if (listView != null && refreshLayout != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
            if (refreshLayout.getVisibility() == View.VISIBLE) {
                // refreshFinished is called only while the layout is actually refreshing, so an
                // idle layout is not finished.
                if (refreshLayout.getState() == refreshLayout.getREFRESHING()) {//刷新时才会使用
                    refreshLayout.refreshFinished(0);
                }
            }
            showToast(ConfigCache.getInstance().translate("time_out_war"));
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (listView != null && refreshLayout != null && adapter != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
            if (refreshLayout.getVisibility() == View.VISIBLE) {
                if (refreshLayout.getState() == refreshLayout.getREFRESHING()) {//刷新时才会使用
                    refreshLayout.refreshFinished(0);
                }
            }
            // With no rows held, the empty panel replaces the list.
            if (adapter.getCount() == 0) {
                listView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLeftClick(int position) {
        Bundle bundle = BundleFactory.newBundle();
        // position is used directly as the adapter index, with no header offset, and the item goes
        // to GiftDetailAct under the key "params".
        bundle.putSerializable("params", adapter.getItem(position));
        IntentUtil.startActivityWithBundle(getActivity(), bundle, GiftDetailAct.class);
        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_no_animate);
    }
}
