/*
 * Shows a paged, pull-to-refresh list of financing products for one shelf and sends each tapped
 * product to the login, bind-card, trade-password, investment or detail screen, depending on its
 * status and the user's state. loadData builds the query from pageIndex, pageSize and shelfId, and
 * the response arrives in onDataLoaded or onLoadFailed, which fill the adapter and advance the
 * page. A tap goes through onClick; when logged in, it first refreshes the bound cards and only
 * then runs handleStatusAction. A timer polls while the list response's start-bid flag is 1 and a
 * user is logged in, and EventBus ActionInfo events can refresh the list or patch a single row.
 */
package com.velvilix.xxlc.fragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.ItemClickListener;
import com.velvilix.adapter.ProductAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.ActionInfo;
import com.velvilix.bean.FinanceBean;
import com.velvilix.bean.FinancingModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResFinanceBean;
import com.velvilix.bean.ResFinancingDetailBean;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.bean.ResRemindWaresCloseBean;
import com.velvilix.bean.ResRemindWaresOpenBean;
import com.velvilix.config.GlobalState;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.BindCardAct;
import com.velvilix.xxlc.InvesmentAct;
import com.velvilix.xxlc.LoginAct;
import com.velvilix.xxlc.ProductDetailAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SetTradePwdAct;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import de.greenrobot.event.EventBus;

public class CarFinancingFragment extends ScrollTabHolderFragment implements AdapterView.OnItemClickListener, XListViewListener, ItemClickListener {

	/**
	 * Set in initListView by casting the host activity, so the host must be a
	 * BaseFragmentActivity; it serves login checks, navigation and error messages.
	 */
	private BaseFragmentActivity activity;

	private String logTag = CarFinancingFragment.class.getSimpleName();

	private View rootView;

	ProductAdapter productAdapter;

	/**
	 * One-based number of the next page to request: reset to 1 by onRefresh and incremented only
	 * after a page that returned at least one item.
	 */
	private int pageIndex = 1;

	private int pageSize = 15;

	/**
	 * Total page count taken from the last response's pager; once pageIndex exceeds it, load-more
	 * shows the no-more footer instead of requesting.
	 */
	private int pageCount;

	private String queryParams = null;

	private String shelfId = "3000";

	private ShelfRefreshReceiver refreshReceiver;

	XListView listView;


	/**
	 * Keeps refresh and load-more from overlapping; resetRefreshState clears it when any response
	 * or failure arrives.
	 */
	private boolean isLoading = false;

	private String refreshTag;

	/**
	 * False until the first onRefresh, so the banner-refresh event is posted only on later
	 * refreshes.
	 */
	private boolean hasRequested = false;

	private ResFindUserBeanOrderBean orderBean = null;

	private FinanceBean selectedBean = null;

	private FinancingModel financingModel = null;

	private Bundle detailBundle = null;

	/**
	 * Adapter index of the last row tapped through onClick; the remind responses and the detail
	 * bundles reuse it, so it must still point at the same row when they arrive.
	 */
	private int clickedPosition;

	private boolean isRequesting = false;

	/**
	 * Null whenever no polling runs; startPolling creates it only when null, so at most one timer
	 * is active.
	 */
	Timer pollTimer = null;

	/**
	 * Last scroll height applied by adjustScroll, kept so an unchanged value does not reposition
	 * the list again.
	 */
	int scrollOffset;
	
	int tabPosition;
	
	/**
	 * Receives message 1 from checkSellingItems when a listed item still has status "10".
	 */
	private Handler handler = new CarFinancingHandler(this);

	@Override
	public void onRefresh() {
		// On the first call, hasRequested is only set; every later call also posts the
		// "refreshBanner" string. onEvent here ignores that string because it is not an
		// ActionInfo.
		if (!isLoading) {
			isLoading = true;
			if (hasRequested) {
				EventBus.getDefault().post("refreshBanner");
			}

			if (!hasRequested) {
				hasRequested = true;

			}
			// Going back to page 1 makes onDataLoaded clear the old rows before adding the new
			// page.
			resetPageIndex();
			loadData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_carfinancing, null);
		this.setupFragment(inflater, savedInstanceState);
		return rootView;
	}
 

	private void setupFragment(LayoutInflater inflater, Bundle savedInstanceState) {
		registerRefreshReceiver();
		initListView(inflater);
		EventBus.getDefault().register(this);
		LoadingState.setClickInterval(1000L);
		// Restores the shelf saved by onSaveInstanceState and empties the adapter, so rows loaded
		// for another shelf are not shown.
		if (savedInstanceState != null && savedInstanceState.containsKey("shelfId")) {
			shelfId = savedInstanceState.getString("shelfId");
			if(productAdapter!=null){
				productAdapter.clearData();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Response callbacks that arrive after this point see a null listView and productAdapter;
		// onDataLoaded and onLoadFailed check for that before touching the list.
		listView = null;
		cancelPolling();
		productAdapter.clean();
		productAdapter = null;
		EventBus.getDefault().unregister(this);
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		System.gc();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}

	public static Fragment newInstance() {
		Fragment fragment = new CarFinancingFragment();
		return fragment;
	}

	private void registerRefreshReceiver() {
		refreshReceiver = new ShelfRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.velvilix.xxlc.stop.refresh1");
		// Unregistered in onDestroyView, so the receiver lives only as long as the view; onDetach
		// covers any receiver still held at detach.
		getActivity().registerReceiver(refreshReceiver, intentFilter);
	}

	/**
	 * With pageIndex 2, the query becomes "pageId=2&pageSize=15&shelfId=3000", and the pre-render
	 * parameter is appended to it before the request.
	 */
	private void loadData() {
		queryParams();
		if (shelfId != null) {
			EventTracker.getInstance().sendFinanceListRequest(getActivity(), "" + pageIndex, "" + pageSize, "" + shelfId);
		}
		// The result comes back as a ResFinanceBean through onDataLoaded or onLoadFailed.
		requestDataWithCallback(UrlBuilder.buildRegularUrl("/financing/byshelf", queryParams + "&__preRender__=GetStartBidFlag"), "", ResFinanceBean.class, this);
	}

	/**
	 * Only when logged in; the ResMyCardsBean response stores the cards on the login model and
	 * then calls handleStatusAction, so the card check uses fresh data.
	 */
	private void loadMyCards() {
		if (activity.isLoggedIn()) {
			requestData(UrlBuilder.buildRegularUrl("/user/myBindCard", ""), ConfigCache.getInstance().translate("xlistview_header_hint_loading"), ResMyCardsBean.class);
		}
	}

	private void queryParams() {
		queryParams = "pageId=" + pageIndex + "&pageSize=" + pageSize + "&shelfId=" + shelfId;
	}


	private void resetPageIndex() {
		pageIndex = 1;
	}

	/**
	 * For example, after page 3 of 3 loads, pageIndex becomes 4 and 4 > 3 shows the no-more text;
	 * with pageIndex 2 of 3, the normal footer hint stays.
	 */
	private void updateFooter() {
		if (pageIndex > pageCount) {
			showNoMoreFooter();
		} else {
			if (listView != null)
				listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
		}
	}

	private void showNoMoreFooter() {
		if (listView != null) {
			listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
		}
	}

	/**
	 * Routes the tapped selectedBean by its trimmed status code: "11" goes through the login,
	 * bound-card and trade-password checks toward investing; "10" may offer a sale reminder; any
	 * other code opens the product detail.
	 */
	private void handleStatusAction() {
		if (selectedBean != null && selectedBean.getStatusCode() != null && selectedBean.getStatusCode().trim().equals("11")) {
			if (!activity.isLoggedIn()) {
				IntentUtil.startActivity(activity, LoginAct.class);
				getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_scale_to_left);
			} else {
				LoginModel model = ApkAppcation.getInstance().getLoginModel();
				// A user with no bound card goes to BindCardAct; with at least one card, the
				// pay-password flag decides between SetTradePwdAct and the investment screen.
				if (model != null && model.getMyCardsBean() != null && model.getMyCardsBean().getList() != null && model.getMyCardsBean().getList().size() > 0) {
	
					if (model!=null&&model.getMyCardsBean()!=null&&model.getMyCardsBean().getIsSetPaypwd() != 1) {
							IntentUtil.startActivity(activity, SetTradePwdAct.class);
							activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_scale_to_left);
					} else {
						openInvestment(selectedBean);
					}
				} else
					IntentUtil.startActivity(activity, BindCardAct.class);
			}

		} else if (selectedBean != null && selectedBean.getStatusCode() != null && selectedBean.getStatusCode().trim().equals("10")) {
			// Logged-out users always get the detail screen; the reminder dialog appears only when
			// the list response's start-bid flag is 1 and the item allows reminders.
			if (!activity.isLoggedIn()) {
				openProductDetail(selectedBean);
			} else if (GlobalState.startBidFlag == 1 && selectedBean.getCanSetRemindWares() == 1) {
				// An unset reminder (0) opens the set dialog with type 0; otherwise the cancel
				// dialog opens with type 1. The lead time uses integer minutes, so 300 seconds
				// gives "5" and 90 seconds gives "1".
				if (selectedBean.getIsReminWares() == 0) {
					String msg = ConfigCache.getInstance().translate("before_sell_remind").replace("{1}", "" + selectedBean.getRemindSecond() / 60);
					showRemindDialog(ConfigCache.getInstance().translate("sell_to_remind"), msg, selectedBean.getWaresId(), 0);
				} else {
					showRemindDialog(ConfigCache.getInstance().translate("cancel_the_remind"), ConfigCache.getInstance().translate("cancel_sell_remind"), selectedBean.getWaresId(), 1);
				}
			} else {
				openProductDetail(selectedBean);
			}
		} else
		{
			// Every status other than "10" and "11" lands here, including a null status.
			openProductDetail(selectedBean);
		}
	}

	/**
	 * Sends message 1 if any item is still in status "10" and stops polling only when none are. An
	 * empty adapter leaves the timer untouched.
	 */
	final void checkSellingItems() {
		if (productAdapter != null&&productAdapter.getItemCount()>0) {
			List<FinanceBean> list = productAdapter.getDataList();
			for (FinanceBean item : list) {
				if (item.getStatusCode() != null && item.getStatusCode().trim().equals("10")) {
					handler.sendEmptyMessage(1);
					return;
				}
			}
			cancelPolling();
		}
	}

	/**
	 * Nulls the field even when no timer existed, so startPolling can create a fresh timer later.
	 */
	private void cancelPolling() {
		if (pollTimer != null)
			pollTimer.cancel();
		pollTimer = null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void adjustScroll(int scrollHeight) {
		// The list can be gone after onDestroyView.
		if (listView == null)
			return;
		// A zero height while the list is already scrolled past row 0 is ignored, so the list does
		// not snap back to the top.
		if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
			return;
		}
		// Puts row 1 scrollHeight pixels from the top, only when the height changed since the last
		// call.
		if (scrollOffset != scrollHeight) {
			scrollOffset = scrollHeight;
			listView.setSelectionFromTop(1, scrollHeight);
		}
	}

	public void initListView(LayoutInflater inflater) {
		activity = (BaseFragmentActivity) this.getActivity();
		listView = (XListView) rootView.findViewById(R.id.slstview_car_p);

		// Starts with an empty list; rows are added page by page in onDataLoaded.
		productAdapter = new ProductAdapter(getActivity(), new ArrayList<FinanceBean>(), new CarFinancingListener(this));
		productAdapter.setShowType(-1);
		listView.setAdapter(productAdapter);

		// Load-more stays off until the first page arrives, and onDataLoaded switches it on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		productAdapter.setInnerViewListener(this);

		listView.setHeaderBackgroud(Color.WHITE);
		listView.setFooterBackground(Color.WHITE);
		// A white empty view added as a header row, which adds to the header rows that onItemClick
		// skips.
		View empty = inflater.inflate(R.layout.fragment_empty, null);
		empty.setBackgroundColor(Color.WHITE);
		listView.initHeader();
		listView.addHeaderView(empty);
		listView.setHeaderRefresh();
		listView.setOnScrollListener(new CarFinancingScrollListener(this));
		listView.addOnLayoutChangeListener(new LayoutChangeListener(this));
		// The touch listener is attached only when the tab fragment reports a pre-Honeycomb
		// device.
		if (TabFinancingFragment.isPreHoneycomb) {
			listView.setOnTouchListener(new CarFinancingTouchListener(this));
		}

		// Triggers the first load as soon as the list is built.
		if (productAdapter != null)
			this.onRefresh();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		this.resetRefreshState();
		if (data instanceof ResFinanceBean) {
			InputDialogHelper.dismiss();
			ResFinanceBean bean = (ResFinanceBean) data;
			// Stored globally and read by both the reminder branch of handleStatusAction and the
			// polling decision below.
			GlobalState.startBidFlag = bean.getStartBidFlag();
			if (bean.getMsg() != null && bean != null)
				EventTracker.getInstance().sendFinanceListResponse(this.getActivity(), bean.getCode() + "", bean.getMsg());
			if (bean.getPager() != null)
				pageCount = bean.getPager().getPageCount();
			// pageCount is already updated above, so a response that arrives after the view is
			// destroyed still records it but changes nothing on screen.
			if (listView == null || productAdapter == null)
				return;
			// Only the first page decides whether the list is visible and whether the adapter
			// shows items (type -1) or its empty state (type 0).
			if (pageIndex == 1) {
				listView.setFooterTxt(0);
				if(bean.getWaresList() != null && bean.getWaresList().size()>0)
					listView.setVisibility(View.VISIBLE);
				else
					listView.setVisibility(View.GONE);
			}
			if (pageIndex == 1 && productAdapter.getCount() > 0) {
				productAdapter.clearData();
			}
			if (pageIndex == 1 && bean.getWaresList() != null && bean.getWaresList().size() > 0)
				productAdapter.setShowType(-1);
			else if (pageIndex == 1 && (bean.getWaresList() == null || bean.getWaresList().size() <= 0)) {
				productAdapter.setShowType(0);
			}

			// An empty page adds nothing and leaves pageIndex as it is, so the same page is
			// requested again on the next load-more.
			productAdapter.addData(bean.getWaresList());
			if (bean.getWaresList() != null && bean.getWaresList().size() > 0)
				pageIndex++;
			// Load-more is enabled after every successful list response; updateFooter then shows
			// whether more pages remain.
			listView.setPullLoadEnable(true);
			this.updateFooter();
			resetRefreshState();
			this.isRequesting = false;
			// Polling only runs while the flag is 1 and a user is logged in; otherwise any running
			// timer is stopped so it does not keep refreshing.
			if (GlobalState.startBidFlag == 1 && ActivityGuard.isLoggedIn()) {
				startPolling();
			} else {
				cancelPolling();
			}
			productAdapter.notifyDataSetChanged();
		} else if (data instanceof ResRemindWaresOpenBean && productAdapter != null) {
			// Marks the row at clickedPosition as reminded (1); the close response below clears it
			// (0).
			productAdapter.setReminWares(1, clickedPosition);
			productAdapter.notifyDataSetChanged();
		} else if (data instanceof ResRemindWaresCloseBean && productAdapter != null) {
			productAdapter.setReminWares(0, clickedPosition);
			productAdapter.notifyDataSetChanged();
		} else if (data instanceof ResMyCardsBean) {
			// This response comes from loadMyCards, started by onClick; handleStatusAction then
			// continues the tap with the stored cards.
			LoginModel model = ApkAppcation.getInstance().getLoginModel();
			model.setMyCardsBean((ResMyCardsBean) data);
			ApkAppcation.getInstance().setLoginModel(model);
			this.handleStatusAction();
		}
	}

	public void startPolling() {
		// A daemon timer, so it does not keep the process alive; its first run is 5 seconds after
		// scheduling, then every 7 seconds.
		if (pollTimer == null) {
			pollTimer = new Timer(true);
			pollTimer.schedule(new CarFinancingRefreshTask(this), 5000L, 7000L);
		}
	}

	@Override
	public void onLoadMore() {
		// Requests only while pages remain and no request is marked as running. Otherwise it shows
		// the no-more footer and releases isLoading, because no response will arrive to clear it.
		if (!isLoading) {
			isLoading = true;
			if (pageIndex <= pageCount && !isRequesting) {
				loadData();
			} else {
				showNoMoreFooter();
				isLoading = false;
			}
		} else if (pageIndex > pageCount)
			showNoMoreFooter();
	}

	public void setTabPosition(int tabPosition) {
		this.tabPosition = tabPosition;
	}

	@Override
	public void onLoadFailed(Object data) {
		InputDialogHelper.dismiss();
		this.resetRefreshState();
		// A failed list response is reported to the tracker like a successful one, then handled by
		// the checks below.
		if (data instanceof ResFinanceBean) {
			ResFinanceBean bean = (ResFinanceBean) data;
			if (bean.getMsg() != null && bean != null)
				EventTracker.getInstance().sendFinanceListResponse(this.getActivity(), bean.getCode() + "", bean.getMsg());
		}
		if (data instanceof ResFinancingDetailBean) {
			this.showToast(((ResFinancingDetailBean) data).getMsg());
		} else if (data instanceof ResRemindWaresOpenBean) {
			ResRemindWaresOpenBean bean = (ResRemindWaresOpenBean) data;
			// The two reminder failures with these specific messages show a minute-based tip; any
			// other reminder failure goes to the activity's generic error handling.
			if (bean != null && bean.getMsg() != null && bean.getMsg().equals("error_time_open")) {
				String msg = ConfigCache.getInstance().translate("on_sell_count_zero").replace("{1}", "" + selectedBean.getRemindSecond() / 60);
				activity.showTipMessage(msg);

			} else
				activity.handleErrorContent(data);
		} else if (data instanceof ResRemindWaresCloseBean) {
			ResRemindWaresCloseBean bean = (ResRemindWaresCloseBean) data;
			if (bean != null && bean.getMsg() != null && bean.getMsg().equals("error_time_close")) {
				String msg = ConfigCache.getInstance().translate("on_sell_count_cancel").replace("{1}", "" + selectedBean.getRemindSecond() / 60);
				activity.showTipMessage(msg);

			} else
				activity.handleErrorContent(data);
		} else if (data instanceof ResContent) {
			ResContent con = (ResContent) data;
			this.activity.showErrorMessage(con.getMsg());
		} else {
			// Failures of other types only refresh the footer, turning load-more off when the list
			// has no rows.
			if (productAdapter != null) {
				if (productAdapter.getCount() < 1)
					listView.setPullLoadEnable(false);
				else
					listView.setPullLoadEnable(true);
				this.updateFooter();
				productAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBecomeVisible() {
		// Reloads on becoming visible only when nothing has been loaded yet, so switching tabs
		// does not refetch a filled list.
		if (productAdapter != null && productAdapter.getCount() < 1) {
			this.onRefresh();
		}
	}

	/**
	 * Called from every response and failure path, so the pull-to-refresh and load-more indicators
	 * always stop.
	 */
	public void resetRefreshState() {
		isLoading = false;
		if (listView != null) {
			isLoading = false;
			listView.stopRefresh();
			listView.stopLoadMore();
			if (refreshTag == null) {
				listView.setRefreshTime(DateUtil.getCurrentTime(DateUtil.chineseDateTimeSecondPattern));
			}
		}
	}

	/**
	 * Integer.parseInt throws if shelfId is not a numeric string.
	 */
	private void openProductDetail(FinanceBean bean) {
		Bundle bundle = BundleFactory.newBundle();
		bundle.putInt("shelfId", Integer.parseInt(shelfId));
		bundle.putInt("p", clickedPosition);
		bundle.putSerializable("params", bean);
		bundle.putInt("shelfId", Integer.parseInt(shelfId));
		IntentUtil.startActivityWithBundle(activity, bundle, ProductDetailAct.class);
		this.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_scale_to_left);
	}

	/**
	 * Type 0 sends remind=1 and expects a ResRemindWaresOpenBean; any other type sends remind=0
	 * and expects a ResRemindWaresCloseBean. This matches the type passed to showRemindDialog.
	 */
	void setRemindWares(String waresId, int type) {// type =0 开启提醒， 1
															// 关闭提醒
		if (type == 0) {
			requestData(UrlBuilder.buildRegularUrl("/user/setRemindWares", "&waresId=" + waresId + "&remind=1"), ConfigCache.getInstance().translate("exec_data"), ResRemindWaresOpenBean.class);
		} else
			requestData(UrlBuilder.buildRegularUrl("/user/setRemindWares", "&waresId=" + waresId + "&remind=0"), ConfigCache.getInstance().translate("exec_data"), ResRemindWaresCloseBean.class);
	}

	/**
	 * The callback receives the ware id and type; a failure to show the dialog is only logged.
	 */
	private void showRemindDialog(String title, String msg, String wareid, int type) {
		try {

			ConfirmDialog.showTwoButtonDialog(activity, title, msg, ConfigCache.getInstance().translate("cancel"), ConfigCache.getInstance().translate("confirm"), false, new CarFinancingRefreshCallback(this,wareid,type));
		} catch (Exception e) {
			Logger.error(logTag, "showLeaveDialog left has error:" + e.getMessage());
		}
	}

	@Override
	public void onSessionExpired() {
		super.onSessionExpired();
		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
		resetRefreshState();
		this.showShortToast(ConfigCache.getInstance().translate("time_out_war"));
	}

	@Override
	public void onNoNetwork() {
		super.onNoNetwork();
		// Type 1 is set only when the list is empty, so existing rows stay visible when the
		// network is lost.
		if (productAdapter != null && productAdapter.getItemCount() < 1)
			productAdapter.setShowType(1);
		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
		resetRefreshState();
	}

	@Override
	public void onClick(int clickIndex, Object obj) {
		// The index is stored both here and on the bean, so it travels with the bean to the detail
		// screen.
		clickedPosition = clickIndex;
		selectedBean = (FinanceBean) obj;
		selectedBean.setP(clickedPosition);
		if (activity.isLoggedIn())
			this.loadMyCards();
		else
			this.handleStatusAction();
	}

	/**
	 * The order bean carries only the product fields copied below; the investment screen receives
	 * it under "data", together with the shelf and row index.
	 */
	private void openInvestment(FinanceBean item) {
		orderBean = new ResFindUserBeanOrderBean(); // 这里没有userId、couponId、InterestId、address
		financingModel = new FinancingModel();
		financingModel.setWaresId(item.getWaresId());
		financingModel.setWaresName(item.getWaresName());
		financingModel.setRemain(item.getRemain());
		financingModel.setAmount(item.getAmount());
		financingModel.setPriceStart(item.getPriceStart());
		orderBean.setWareInfo(financingModel);
		detailBundle = BundleFactory.newBundle();
		detailBundle.putInt("shelfId", Integer.parseInt(shelfId));
		detailBundle.putInt("p", clickedPosition);
		detailBundle.putSerializable("data", orderBean);
		IntentUtil.startActivityWithBundle(activity, detailBundle, InvesmentAct.class);
		this.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_scale_to_left);
	}

	/**
	 * Type 1 always refreshes, type 2 refreshes only for this shelf, and type 3 updates a single
	 * row of this shelf in place.
	 */
	public void onEvent(Object obj) {
		if (obj instanceof ActionInfo) {
			ActionInfo bean = (ActionInfo) obj;
			if (bean.getActionType() == 1) {// 刷新整个Fragment
				this.onRefresh();
			} else if (bean.getActionType() == 2) {
				if (bean.getShelfId().equals(shelfId))
					this.onRefresh();
			} else if (bean.getActionType() == 3) {
				if (bean.getFm() != null && bean.getShelfId().equals(shelfId) && productAdapter != null) {
					List<FinanceBean> fbLsit = productAdapter.getDataList();
					// Out-of-range ids are skipped: with 4 rows (indexes 0 to 3), id 4 gives 3 < 4
					// and nothing changes.
					if (fbLsit == null || fbLsit.size() - 1 < bean.getId()) {
					} else {
						FinanceBean fb = productAdapter.getDataList().get(bean.getId());
						fb.setCanSetRemindWares(bean.getFm().getCanSetRemindWares());
						fb.setIsReminWares(bean.getFm().getIsReminWares());
						fb.setAmount(bean.getFm().getAmount());
						fb.setRemain(bean.getFm().getRemain());
						fb.setStatusCode(bean.getFm().getStatusCode());
						productAdapter.setFinanceBeanByIndex(fb, bean.getId());
						productAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first two list positions are not product rows, so position 5 maps to adapter index
		// 3.
		if (position < 2)
			return;
		int index = position - 2;
		try {
			// The upper bound check keeps the index inside the adapter; the catch also covers a
			// non-numeric shelfId in parseInt.
			if (productAdapter != null && productAdapter.getItemCount() > 0 && productAdapter.getItemCount() - 1 >= index) {
				Bundle bundle = BundleFactory.newBundle();
				FinanceBean product = productAdapter.getItem(index);
				product.setP(index);
				bundle.putSerializable("params", product);
				bundle.putInt("shelfId", Integer.parseInt(shelfId));
				IntentUtil.startActivityWithBundle(activity, bundle, ProductDetailAct.class);
				this.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_scale_to_left);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved so that setupFragment can restore the same shelf after recreation.
		if (shelfId != null)
			outState.putString("shelfId", shelfId);
		super.onSaveInstanceState(outState);
	}
}
