/*
 * Shows a pull-to-refresh list of return-plan entries for one of two types, chosen through setType
 * before the view is built. onCreateView inflates the layout, initListView wires the views and the
 * adapter, and onRefresh starts the first request through the inherited requestApi. A
 * CashCollectModel that reaches onSuccess is split into display rows by filterList and replaces
 * the adapter contents. handleError, onTimeout and hideLoading stop the refresh indicators and
 * show the error state. The hasLoaded flag and the visibility of refreshLayout together decide
 * which refresh indicator gets stopped.
 */
package com.velvilix.xxlc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.layoutrefresh.PullToRefreshLayout;
import com.library.layoutrefresh.PullToRefreshListener;
import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.CashCollectAdapter;
import com.velvilix.base.act.BaseFragment;
import com.velvilix.bean.CashCollectBean;
import com.velvilix.bean.CashCollectModel;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 回收计划的展示界面
 */
public class CashCollectFragment extends BaseFragment implements
        PullToRefreshListener, XListViewListener {

    /**
     * 刷新显示的视图和加载提示信息的视图
     */
    private PullToRefreshLayout refreshLayout;
    /**
     * 错误显示视图
     */
    private RelativeLayout errorLayout;
    /**
     * 空数据显示视图
     */
    private RelativeLayout emptyLayout;
    /**
     * 信息提示文本
     */
    private TextView infoText;

    /**
     * 根视图
     */
    private View rootView;
    /**
     * 列表视图
     */
    private XListView listView;
    /**
     * 布局适配器
     */
    private CashCollectAdapter adapter;

    /**
     * 数据源
     */
    private ArrayList<CashCollectBean> dataList;
    /**
     * TAG
     */
    private final String TAG = "CashCollectFragment";

    /**
     * Type类型 1-表示未回款;2-表示已回款
     */
    private int type;

    /**
     * 是否加载过数据标识
     */
    private boolean hasLoaded = false;

    /**
     * 进行数据过滤，将本金和利息拆分为单独的条目
     *
     * @param source 数据源
     * @return 处理后的数据
     */
    private List<CashCollectBean> filterList(List<CashCollectBean> source) {
        // Each source entry can produce two rows, one row or none, so the result size can differ
        // from the source size. An exception anywhere in the loop is caught below, and the rows
        // collected so far are returned.
        List<CashCollectBean> target = new ArrayList<CashCollectBean>();
        try {
            CashCollectBean sbean = null;
            CashCollectBean pbean = null;
            CashCollectBean rbean = null;
            for (Iterator<CashCollectBean> it = source.iterator(); it.hasNext(); ) {
                sbean = it.next();
                switch (type) {

                    // Example for an entry whose amount is "100": it becomes a principal row with
                    // all four interest fields set to 0, then an interest row with amount set to
                    // null. An entry with an empty amount passes through unchanged.
                    case 1:
                        // 待回收=amount   已回收=realPayAmount
                        if (FormatUtils.isNotEmpty(sbean.getAmount())) {
                            // Each row is built from its own clone of sbean, and the setters below
                            // blank out the part that row does not show.
                            try {
                                pbean = (CashCollectBean) sbean.clone();
                                rbean = (CashCollectBean) sbean.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            pbean.setInterestStatic(0);
                            pbean.setInterestAdd(0);
                            pbean.setInterestExt(0);
                            pbean.setInterestFloat(0);
                            rbean.setAmount(null);
                            target.add(pbean);
                            target.add(rbean);
                        } else {
                            target.add(sbean);
                        }
                        break;

                    // Entries with status "-1" are skipped entirely. This break only leaves the
                    // switch, so the loop goes on to the next entry.
                    case 2:
                        // 待回收=amount   已回收=realPayAmount
                        // 已回款去掉状态为-1的
                        if (FormatUtils.isNotEmpty(sbean.getStatus()) &&
                                "-1".equals(sbean.getStatus())) {
                            break;
                        }

                        // Example: realPayAmount "50" with realPayInterest "5" gives a principal
                        // row and an interest row. With realPayInterest "0" it gives only the
                        // principal row. The checks compare against the exact string "0", so a
                        // value such as "0.00" counts as non-zero.
                        if (FormatUtils.isNotEmpty(sbean.getRealPayAmount()) &&
                                !"0".equals(sbean.getRealPayAmount())) {
                            // 只存在已回款
                            try {
                                pbean = (CashCollectBean) sbean.clone();
                                rbean = (CashCollectBean) sbean.clone();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            pbean.setRealPayInterest(null);
                            target.add(pbean);
                            // 然后只存在已回款利息
                            if (FormatUtils.isNotEmpty(rbean.getRealPayInterest())
                                    && !"0".equals(rbean.getRealPayInterest())) {
                                rbean.setRealPayAmount(null);
                                target.add(rbean);
                            }
                        } else {
                            // Without a paid principal, the entry is kept as an interest row only
                            // if its interest is non-zero. Otherwise it is dropped.
                            if (FormatUtils.isNotEmpty(sbean.getRealPayInterest())
                                    && !"0".equals(sbean.getRealPayInterest())) {
                                // In this branch the source bean itself is changed and added, not
                                // a clone.
                                sbean.setRealPayAmount(null);
                                target.add(sbean);
                            }
                        }
                        break;

                    // Any type other than 1 or 2 adds nothing, so the list comes back empty.
                    default:
                        break;

                }
            }

        } catch (Exception e) {
            Logger.error(TAG, "DealList has error:" + e.getMessage());
        }
        return target;
    }

    /**
     * 构造实例
     */
    public static CashCollectFragment newInstance() {
        // Type stays 0 here, so callers must call setType before the view is created.
        CashCollectFragment fragment = new CashCollectFragment();
        return fragment;
    }

    /*************************************************************************************
     * RequestApi
     ***********************************************************************************/

    /**
     * 请求数据
     */
    private void requestData() {

        Logger.debug(TAG, "initData");

        // 调用父类方法，请求数据
        requestApi(
                UrlBuilder.buildRegularUrl(
                        "/user/myReturnPlan", (type == 1 ? "&isPay=0" : "&isPay=1")),
                ConfigCache.getInstance().translate("exec_data"),
                CashCollectModel.class);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshViews() {

        // Needs rootView to be inflated already, so it is only reached from initListView inside
        // onCreateView.
        refreshLayout = (PullToRefreshLayout) rootView
                .findViewById(R.id.refresh_view);
        errorLayout = (RelativeLayout) rootView
                .findViewById(R.id.loadstate_error_layout);
        emptyLayout = (RelativeLayout) rootView
                .findViewById(R.id.loadstate_empty_layout);
        infoText = (TextView) rootView
                .findViewById(R.id.loadstate_no_data_information);
        // 初始化info提示信息
        switch (type) {
            case 1:
                infoText.setText(ConfigCache.getInstance().translate(
                        "no_unreturn_info"));
                break;
            case 2:
                infoText.setText(ConfigCache.getInstance().translate(
                        "no_return_info"));
                break;

            default:
                break;
        }
        // A pull-down on this layout calls onPullDown, which reloads the data.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化列表
     */
    private void initListView() {

        Logger.debug(TAG, "initView");

        // An exception here skips every later step, so listView or adapter can stay null. That is
        // why the callbacks check for null before using them.
        try {
            // 初始化刷新控件
            initRefreshViews();

            listView = (XListView) rootView
                    .findViewById(R.id.fragment_more_listview);

            listView.setHeaderBackgroud(Color.WHITE);
            listView.setFooterBackground(Color.WHITE);
            // Load-more is disabled, and every reload replaces the whole list. This is why
            // onLoadMore and onPullUp are empty.
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(true);
            listView.setOnRefreshListener(this);

            // 初始化数据
            dataList = new ArrayList<CashCollectBean>();
            adapter = new CashCollectAdapter(getActivity(), dataList, type);
            listView.setAdapter(adapter);

            // 初始化提示
            TextView headerHint = (TextView) rootView
                    .findViewById(R.id.xlistview_header_hint_textview);
            headerHint.setText(ConfigCache.getInstance().translate(
                    "xlistview_header_hint_normal"));
        } catch (Exception e) {
            Logger.error(TAG, "initView has error:" + e.getMessage());
        }

    }

    @Override
    public void onRefresh() {
        Logger.debug(TAG, "onRefresh");
        try {
            // Until the first successful load, the list is hidden and refreshLayout acts as a
            // placeholder. onSuccess later uses its visibility to decide which indicator to stop.
            if (!hasLoaded) {
                listView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            requestData();
        } catch (Exception e) {
            Logger.error(TAG, "onRefresh has error:" + e.getMessage());
        }
    }

    /**
     * The value is saved in onSaveInstanceState and restored in onCreate, so it survives
     * recreation of the fragment.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onPullDown(PullToRefreshLayout view) {
        requestData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void handleError(Object error) {
        try {
            super.handleError(error);
            // 停止列表刷新
            if (listView != null) {
                listView.stopRefresh();
            }
            // A toast appears only when the error is a CashCollectModel with a non-empty message.
            // Other error objects only stop the list refresh.
            if (error instanceof CashCollectModel) {
                CashCollectModel errorMsg = (CashCollectModel) error;
                if (errorMsg == null) {
                    return;
                } else {
                    String msg = errorMsg.getMsg();
                    if (FormatUtils.isNotEmpty(msg)) {
                        showToast(msg);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,
                    "errorResponseResult has error:" + e.getMessage());
        }
    }

    @Override
    public void onSuccess(Object result) {
        Logger.debug(TAG, "responseResult");
        try {
            super.onSuccess(result);
            if (result instanceof CashCollectModel) {
                // After onDestroyView these fields are null, so a late response is dropped.
                if (listView == null || refreshLayout == null
                        || emptyLayout == null || errorLayout == null) {
                    return;
                }
                if (!hasLoaded) {
                    hasLoaded = true;
                }
                CashCollectModel cashCollectModel = (CashCollectModel) result;
                // Stops the indicator that is actually showing: the placeholder layout before the
                // first data, otherwise the list header.
                if (refreshLayout.getVisibility() == View.VISIBLE) {
                    refreshLayout.refreshFinished(0);
                } else {
                    listView.stopRefresh();
                }
                // 结果判断显示
                List<CashCollectBean> homeList = cashCollectModel.getData();
                // With no data, the empty layout is shown. The adapter is not cleared in this
                // case, so rows from an earlier load stay in it while the list is hidden.
                if (homeList == null || homeList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    // Clearing before adding makes each successful load replace the rows instead
                    // of appending to them.
                    adapter.clearData();
                    adapter.addData(filterList(homeList));
                    adapter.notifyDataSetChanged();
                }
                // Called in both branches, so the list header never stays in its refreshing state
                // after a response.
                listView.stopRefresh();
            }
        } catch (Exception e) {
            Logger.error(TAG, "responseResult has error:" + e.getMessage());
        }
    }

    @Override
    public void onTimeout() {
        try {
            super.onTimeout();

            if (listView != null) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }

            // refreshFinished is called only while the layout is still refreshing, to avoid
            // finishing a refresh that is not running.
            if (refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE) {
                if (refreshLayout.getState() == refreshLayout.getREFRESHING()) {
                    refreshLayout.refreshFinished(0);
                }
            }

            showToast(ConfigCache.getInstance().translate("time_out_war"));
        } catch (Exception e) {
            Logger.error(TAG, "onNetTimeout has error:" + e.getMessage());
        }
    }

    @Override
    public void hideLoading() {
        try {
            super.hideLoading();

            if (listView != null) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }

            if (refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE) {
                if (refreshLayout.getState() == refreshLayout.getREFRESHING()) {
                    refreshLayout.refreshFinished(0);
                }
            }

            // The error layout, not the empty layout, is shown only when nothing has been loaded.
            // A list that already has rows stays visible.
            if (adapter != null && adapter.getCount() == 0) {
                if (listView == null || refreshLayout == null || errorLayout == null || emptyLayout == null) {
                    return;
                }

                listView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onNetError has error:" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved type is restored, falling back to the current field value if the key is
        // absent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_normal_main, container,
                false);
        // 初始化刷新列表
        initListView();
        // Starts the first load right away. Since hasLoaded is still false, the placeholder is
        // shown while the request runs.
        onRefresh();
        silent = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the view references makes the null checks in onSuccess, handleError, onTimeout
        // and hideLoading ignore callbacks that arrive after the view is gone.
        refreshLayout = null;
        errorLayout = null;
        emptyLayout = null;
        rootView = null;

        listView = null;
        adapter = null;
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
    }
}
