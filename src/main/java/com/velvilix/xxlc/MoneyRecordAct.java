/*
 * Shows the user's transaction records one page at a time, optionally filtered by a type code, and
 * lets a row open a detail screen. Requests go out through loadRecords, which reads pageId,
 * currentPage and recordType. The callbacks onSuccess, onFailure, showNetworkErrorDialog and
 * onNetworkUnavailable then settle the paging state, stop whichever refresh indicator is running
 * and clear loadingMore. Which container is visible also acts as state: the pull-to-refresh layout
 * shows while there is nothing to list (first load, empty result, error), and the data layout
 * shows once records arrive.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.library.layoutrefresh.PullToRefreshLayout;
import com.library.layoutrefresh.PullToRefreshListener;
import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.MoneyRecordAdapter;
import com.velvilix.adapter.PositionListener;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.MoneyRecordBean;
import com.velvilix.bean.MoneyRecordModel;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录界面
 */
public class MoneyRecordAct extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshListener, XListViewListener, PositionListener {
    /**
     * Set by the first successful record response and never reset; while it is false,
     * registerScreenReceiver puts the pull-to-refresh container into view before loading.
     */
    private boolean dataLoaded = false;// 第一次向服务器请求的数据是否加载
    private RelativeLayout dataLayout;// 有数据时显示的容器
    private PullToRefreshLayout pullRefreshLayout;// 下拉刷新容器
    private RelativeLayout errorLayout;// 异常界面的父容器
    private RelativeLayout emptyLayout;// 无数据界面的父容器
    private TextView emptyText; // 无数据提示文字
    private int pageSize = 10;// 每页的记录数
    /**
     * Highest page added to the list so far. It only advances in onSuccess, so a failed load-more
     * leaves it unchanged and the same page is requested again next time.
     */
    private int currentPage = 1;// 当前页
    /**
     * Page count from the latest response. It stays 0 until a response arrives, so an onLoadMore
     * before that shows the no-more footer instead of sending a request.
     */
    private int totalPages;// 总的页数
    private String requestParams;// 请求参数
    private XListView recordListView;// 交易记录列表
    private MoneyRecordAdapter recordAdapter;// 交易记录列表数据适配器
    private ArrayList<MoneyRecordBean> records;// 交易记录数据

    /**
     * Page number of the most recent request. The result callbacks read it to tell a first-page
     * load (1) from a load-more.
     */
    private int pageId;// 分页索引，即第几页
    /**
     * Server type code used as the filter. Null or empty means no type parameter is sent, which is
     * how the "all" entry is requested.
     */
    private String recordType = null;// 交易记录类型
    /**
     * Set by onLoadMore and cleared in the finally block of each of the four result callbacks, so
     * at most one load-more request is outstanding.
     */
    private boolean loadingMore = false;// 是否正在加载更多的数据


    /**
     * 请求指定页的交易记录，-1 表示当前页
     */
    private void loadRecords(int index) {
        // -1 reuses currentPage. For example, after a pull refresh with recordType "20",
        // currentPage is 1 and the params become "&pageId=1&pageSize=10&type=20".
        pageId = index == -1 ? currentPage : index;
        requestParams = "&pageId=" + pageId + "&pageSize=" + pageSize;
        if (FormatUtils.isNotEmpty(recordType)) {
            requestParams += "&type=" + recordType;
        }
        String url = UrlBuilder.buildRegularUrl("/user/wallettallyList", requestParams);
        // The response class is MoneyRecordModel, which onSuccess and onFailure check with
        // instanceof before they touch the list.
        requestApi(url, ConfigCache.getInstance().translate("exec_data"), MoneyRecordModel.class);

    }

    /**
     * 绑定界面控件
     */
    private void bindViews() {
        dataLayout = (RelativeLayout) findViewById(R.id.data_layout);
        pullRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.xlischview_errorlayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.xlischview_netstate_emptylayout);
        emptyText = (TextView) findViewById(R.id.xlischview_netstate_empty);
        emptyText.setText(ConfigCache.getInstance().translate("no_money_record"));
        // Pulls on this layout arrive at onPullDown, while pulls on the list itself arrive at
        // onRefresh and onLoadMore.
        pullRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Arrow beside the title: up while the filter popup is open, down after it is closed by a
     * second tap or by picking an entry.
     */
    ImageView filterArrow;
    private TextView titleView;

    /* 交易记录筛选类型列表相关属性 */
    private List<String> typeNames;
    private QuickAdapter<String> typeAdapter;// 适配器
    private View typeSelectView;// 筛选布局
    private ListView typeListView;// 筛选列表
    /**
     * Created on the first call to showTypePopup and reused after that.
     */
    PopupWindow typePopup;// 弹出窗口


    /**
     * 初始化数据
     */
    private void initData() {
        Logger.debug(lastMessage, "initData");
        try {
            // Default title; initFilterSelection below replaces it only when the intent carries a
            // type code it recognises.
            titleView.setText(ConfigCache.getInstance().translate("all"));
            // 初始化交易记录筛选类型列表相关数据
            this.initTypeList();
            this.initFilterSelection();
            records = new ArrayList<MoneyRecordBean>();
            // The adapter gets this activity as its PositionListener, which is how row taps reach
            // onLeftClick.
            recordAdapter = new MoneyRecordAdapter(activity, records, this);
            recordListView.setAdapter(recordAdapter);
            // Starts the first page-1 load, using any recordType that initFilterSelection took
            // from the intent.
            registerScreenReceiver();
            silent = true;
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }


    /**
     * 初始化交易类型选择
     */
    private void initFilterSelection() {
        Logger.debug(lastMessage, "initSelect");
        try {
            Bundle bundle = getIntent().getExtras();
            // The intent's type code becomes the filter for every later request. A code with no
            // branch below keeps the "all" title but is still used as the filter.
            if (bundle != null && bundle.containsKey("type")) {
                this.recordType = bundle.getString("type");
                if ("0".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("all"));
                } else if ("10".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("invest_freeze"));
                } else if ("20".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("recharge"));
                } else if ("55".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("repayment_principal"));
                } else if ("50".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("pay_income"));
                } else if ("60".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("prepayment"));
                } else if ("80".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("platform_discount"));
                } else if ("3000".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("withdraw_succ"));
                } else if ("3011".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("withdraw_apply"));
                } else if ("100".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("invite_rebate"));
                } else if ("240".equals(this.recordType)) {
                    titleView.setText(ConfigCache.getInstance().translate("saving_pot_earnings"));
                }
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "initSelect has error:" + e.getMessage());
        }
    }


    /**
     * 初始化交易记录类型列表
     */
    @SuppressLint("InflateParams")
    private void initTypeList() {
        Logger.debug(lastMessage, "initTypeList");
        try {
            // Order matters: onItemClick turns each position in this list into a type code, so any
            // entry added or moved here must be matched there.
            typeNames = new ArrayList<String>();
            typeNames.add(ConfigCache.getInstance().translate("all"));
            typeNames.add(ConfigCache.getInstance().translate("recharge"));
            typeNames.add(ConfigCache.getInstance().translate("withdraw_apply"));
            typeNames.add(ConfigCache.getInstance().translate("withdraw_succ"));
            typeNames.add(ConfigCache.getInstance().translate("invest_freeze"));
            typeNames.add(ConfigCache.getInstance().translate("repayment_principal"));
            typeNames.add(ConfigCache.getInstance().translate("pay_income"));
            typeNames.add(ConfigCache.getInstance().translate("prepayment"));
            typeNames.add(ConfigCache.getInstance().translate("invite_rebate"));
            typeNames.add(ConfigCache.getInstance().translate("platform_discount"));
            typeNames.add(ConfigCache.getInstance().translate("saving_pot_earnings"));
            typeAdapter = new MoneyRecordAdapter2(this, this, R.layout.select_note_item, typeNames);
            // Inflated with no parent because this view becomes the content of the popup that
            // showTypePopup builds.
            typeSelectView = getLayoutInflater().inflate(R.layout.money_record_filt_view, null);
            typeListView = (ListView) typeSelectView.findViewById(R.id.selectLv);
            typeListView.setAdapter(typeAdapter);
            // Taps on entries in the popup list go to onItemClick.
            typeListView.setOnItemClickListener(this);
        } catch (Exception e) {
            Logger.error(lastMessage, "initTypeList has error:" + e.getMessage());
        }
    }


    public void registerScreenReceiver() {
        // On the very first load the data layout is hidden, so the pull-to-refresh container is
        // the one whose indicator the result callbacks finish.
        if (!this.dataLoaded) {
            dataLayout.setVisibility(View.GONE);
            pullRefreshLayout.setVisibility(View.VISIBLE);
        }
        currentPage = 1;
        loadRecords(-1);
    }

    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try{
            // 绑定根View控件
            bindViews();
            titleView = (TextView) findView(R.id.title);
            filterArrow = (ImageView) findView(R.id.filter_type_arrow);
            // 交易记录列表的相关控件
            recordListView = (XListView) findViewById(R.id.list_book);
            recordListView.setHeaderBackgroud(Color.WHITE);
            recordListView.setFooterBackground(Color.WHITE);
            // Both pull directions on the list report to this activity through the listener set
            // below.
            recordListView.setPullLoadEnable(true);
            recordListView.setPullRefreshEnable(true);
            recordListView.setOnRefreshListener(this);
            TextView headText= (TextView) findView(R.id.xlistview_header_hint_textview);
            headText.setText(ConfigCache.getInstance().translate("xlistview_header_hint_normal"));

        }catch(Exception e){
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }


    }

    @Override
    public void onLeftClick(int position) {
        Logger.debug(lastMessage, "LeftClick position：" + position);
        try {
            Bundle bundle = BundleFactory.newBundle();
            // The selected MoneyRecordBean is passed whole under "params", the key that
            // MoneyRecordDetailAct reads back.
            bundle.putSerializable("params", this.recordAdapter.getItem(position));
            IntentUtil.startActivityWithBundle(this, bundle, MoneyRecordDetailAct.class);
            // Slide-in from the right; the detail screen's goBack plays the matching exit.
            overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
        } catch (Exception e) {
            Logger.error(lastMessage, "LeftClick has error:" + e.getMessage());
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // Replaces the default exit transition with a slide to the right.
        overridePendingTransition(0, R.anim.activity_out_to_right);
    }

    @Override
    public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
        // Used while the pull-to-refresh container is showing. Restarting at page 1 makes
        // onSuccess clear and refill the list.
        currentPage = 1;
        loadRecords(-1);
    }

    @Override
    public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onRefresh() {
        // A pull on the list itself restarts at page 1, like the pull on the refresh layout.
        currentPage = 1;
        loadRecords(-1);
    }

    @Override
    public void onLoadMore() {

        if (loadingMore) { // 如果正在加载，则直接返回，不重复加载了
            return;
        }

        // 判断是否是最后一页
        if (currentPage < totalPages) {
            loadingMore = true;
            // Asks for the next page without advancing currentPage, which onSuccess increments.
            // With totalPages 3: page 2 loads and currentPage becomes 2, then page 3 loads,
            // currentPage becomes 3 and the footer shows no_more, after which this branch is
            // skipped.
            loadRecords(currentPage + 1);
        } else {
            // No request is sent on this path, so loadingMore stays false.
            recordListView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Logger.debug(lastMessage, "responseResult");
        try{
            // The base handler runs first. Any exception below is only logged, and the finally
            // block resets loadingMore either way.
            super.onSuccess(obj);
            // 交易记录请求返回
            if (obj instanceof MoneyRecordModel&& this.recordAdapter != null) {

                // Marks the first result, so later reloads no longer force the pull-to-refresh
                // container into view.
                if (!dataLoaded) {
                    dataLoaded = true;
                }
                MoneyRecordModel model = (MoneyRecordModel) obj;
                // Read again on every response, so the page count can change between pages.
                totalPages = model.getPager().getPageCount();

                // Page 1 means a fresh load, whether from startup, a pull or a change of filter.
                if (pageId == 1) {
                    // 第一页
                    recordListView.setFooterTxt(0);

                    // The visible container owns the running refresh indicator: the pull layout
                    // when there was nothing to show, otherwise the list header.
                    if (pullRefreshLayout.getVisibility() == View.VISIBLE) {
                        // 结束下拉刷新
                        pullRefreshLayout.refreshFinished(0);
                    } else {
                        recordListView.stopRefresh();

                    }
                    // An empty first page shows the empty view inside the pull layout, where a
                    // pull can retry.
                    if (model.getList() == null || model.getList().size() == 0) {
                        dataLayout.setVisibility(View.GONE);
                        pullRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        dataLayout.setVisibility(View.VISIBLE);
                        pullRefreshLayout.setVisibility(View.GONE);
                    }
                    // Old rows are dropped only once the new first page has arrived, so a failed
                    // refresh keeps the previous list.
                    this.recordAdapter.clearData();
                } else {// 加载第一页之后的数据
                    // A later page advances currentPage only here, after its data has arrived.
                    currentPage++;
                    recordListView.stopLoadMore();
                }

                if (model.getList() != null && model.getList().size() != 0) {
                    recordAdapter.addData(model.getList());
                    // The footer shows whether more pages remain. For example, with totalPages 1
                    // the first page already shows no_more.
                    if (currentPage == totalPages) {
                        recordListView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
                    } else {
                        recordListView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
                    }
                }
                // Runs even for an empty first page, so the cleared list redraws.
                recordAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            Logger.error(lastMessage, "responseResult has error:" + e.getMessage());
        }finally{
            this.loadingMore = false;
        }


    }

    @Override
    public void onFailure(Object obj) {
        Logger.debug(lastMessage, "errorResponseResult");
        try{
            super.onFailure(obj);
            // Uses the same indicator choice as onSuccess. The list and its paging state stay
            // unchanged on failure.
            if (pageId == 1) {
                if (pullRefreshLayout.getVisibility() == View.VISIBLE) {
                    pullRefreshLayout.refreshFinished(0);
                } else {
                    recordListView.stopRefresh();
                }
            } else {
                recordListView.stopLoadMore();
            }

            // A failure can carry a server message in the model; it is shown as a toast only when
            // it is non-empty.
            if (obj instanceof MoneyRecordModel) {
                MoneyRecordModel model = (MoneyRecordModel) obj;
                if (FormatUtils.isNotEmpty(model.getMsg())) {
                    this.showToast(model.getMsg());
                }
            }


        }catch (Exception e){
            Logger.error(lastMessage, "errorResponseResult has error:" + e.getMessage());
        }finally{
            this.loadingMore = false;
        }

    }

    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        // Drops the references to views, data and the popup when the base class releases
        // resources.
        pullRefreshLayout = null;
        dataLayout = null;
        errorLayout = null;
        emptyLayout = null;
        emptyText = null;
        requestParams = null;
        recordListView = null;
        recordAdapter = null;
        if (null != records) {
            records.clear();
            records = null;
        }
        titleView = null;
        filterArrow = null;
        if (null != typeNames) {
            typeNames.clear();
            typeNames = null;
        }
        if (null != typeAdapter) {
            typeAdapter.clear();
            typeAdapter = null;
        }
        typeSelectView = null;
        typeListView = null;
        typePopup = null;
        recordType = null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // selectBtn acts as the back button.
            case R.id.selectBtn:
                goBack();
                break;
            case R.id.title_filter_layout://筛选
                showTypePopup();
                break;
            default:
                break;
        }
    }


    /**
     * 显示交易记录筛选列表
     */
    public void showTypePopup() {
        Logger.debug(lastMessage, "showPopupWindow");
        try{
            // Works as a toggle: a second tap on the title closes an open popup.
            if (null != typePopup && typePopup.isShowing()) {
                typePopup.dismiss();
                filterArrow.setBackgroundResource(R.drawable.down_arrows);
            } else {
                filterArrow.setBackgroundResource(R.drawable.up_arrows);
                // Built once, 150 dp converted to pixels wide and as tall as its content, and
                // reused; its content is the list view inflated in initTypeList.
                if (null == typePopup) {
                    typePopup = new PopupWindow(typeSelectView, DensityUtil.dip2px(activity, 150.0f), LayoutParams.WRAP_CONTENT);
                }
                ColorDrawable dw = new ColorDrawable(0x00000000);
                typePopup.setBackgroundDrawable(dw);
                typePopup.setAnimationStyle(R.style.popAnimation);
                typePopup.update();
                typePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                typePopup.setTouchable(true);
                typePopup.setOutsideTouchable(true);
                typePopup.setFocusable(true);

                // Placed under the title bar: the y offset is the header's current height plus 40
                // pixels, measured from the top of the title parent layout.
                typePopup.showAtLocation(findView(R.id.title_parent_layout), Gravity.TOP, 0, findView(R.id.title_head_layout).getHeight() + 40);
                typePopup.setTouchInterceptor(new MoneyRecordTouchListener(this));

            }
        }catch (Exception e){
            Logger.error(lastMessage, "showPopupWindow has error:" + e.getMessage());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_record_layout);
        setPageKey("fund_history_page");
        setPushInfo("Personalcenter_moneyrecord_enter", "Personalcenter_moneyrecord_exit", (String) null);
        this.onInit();
        this.initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Positions follow the order of typeNames in initTypeList. Position 0 ("all") sets an
            // empty type, so no type parameter is sent.
            switch (position) {
                case 0:
                    this.recordType = "";
                    break;
                case 1:
                    this.recordType = "20";
                    break;
                case 2:
                    this.recordType = "3011";
                    break;
                case 3:
                    this.recordType = "3000";
                    break;
                case 4:
                    this.recordType = "10";
                    break;
                case 5:
                    this.recordType = "55";
                    break;
                case 6:
                    this.recordType = "50";
                    break;
                case 7:
                    this.recordType = "60";
                    break;
                case 8:
                    this.recordType = "100";
                    break;
                case 9:
                    this.recordType = "80";
                    break;

                case 10:
                    this.recordType = "240";
                    break;
            }


            // Switches back to the pull-to-refresh container with neither the empty nor the error
            // view, so the reload behaves as a fresh first load and its callback stops that
            // container's indicator.
            dataLayout.setVisibility(View.GONE);
            pullRefreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // Clearing here removes the old filter's rows at once, before the new page arrives.
            recordAdapter.clearData();
            // Resets currentPage to 1 and requests page 1 with the new recordType.
            registerScreenReceiver();
            filterArrow.setBackgroundResource(R.drawable.down_arrows);
            // The title becomes the tapped entry's translated name.
            titleView.setText(typeNames.get(position));
            if (null != typePopup && typePopup.isShowing()) {
                typePopup.dismiss();
            }

        } catch (Exception e) {
            Logger.error(lastMessage, "onItemClick has error:" + e.getMessage());
        }

    }
    @Override
    public void showNetworkErrorDialog() {
        Logger.debug(lastMessage, "onNetTimeout");
        try{
            // Both list indicators are stopped unconditionally. The pull layout is finished only
            // if it is visible and still in its refreshing state.
            super.showNetworkErrorDialog();
            recordListView.stopLoadMore();// 加载失败
            recordListView.stopRefresh();// 停止刷新数据
            if (pullRefreshLayout.getVisibility() == View.VISIBLE) {
                if(pullRefreshLayout.getState() == pullRefreshLayout.getREFRESHING()){
                    // 刷新状态显示出问题时让其复原
                    pullRefreshLayout.refreshFinished(0);
                }
            }
            this.showToast(ConfigCache.getInstance().translate("time_out_war"));

        }catch(Exception e){
            Logger.error(lastMessage, "onNetTimeout has error:" + e.getMessage());
        }finally{
            this.loadingMore = false;
        }

    }

    @Override
    public void onNetworkUnavailable() {
        Logger.debug(lastMessage, "onNetError");
        try{
            super.onNetworkUnavailable();
            recordListView.stopLoadMore();// 加载失败
            recordListView.stopRefresh();// 停止刷新数据

            if (pullRefreshLayout.getVisibility() == View.VISIBLE) {
                if(pullRefreshLayout.getState() == pullRefreshLayout.getREFRESHING()){
                    // 刷新状态显示出问题时让其复原
                    pullRefreshLayout.refreshFinished(0);
                }
            }
            
            // With nothing listed, the error view is shown inside the pull layout so a pull can
            // retry; rows that are already listed stay visible.
            if (this.recordAdapter.getCount() == 0) {
                dataLayout.setVisibility(View.GONE);
                pullRefreshLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            
        }catch(Exception e){
            Logger.error(lastMessage, "onNetError has error:" + e.getMessage());
        }finally{
            this.loadingMore = false;
        }

    }

}
