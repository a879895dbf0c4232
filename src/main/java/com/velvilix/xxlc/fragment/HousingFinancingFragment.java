/*
 * Shows one shelf of financing products (shelfId, default "2000") as a paged pull-to-refresh list
 * and routes item taps to login, card binding, trade-password setup, investment, reminder dialogs
 * or product detail. onCreateView inflates the layout and initFragment wires the list, whose
 * onRefresh sends the first page request through requestProducts. Replies come back through
 * onDataLoaded or onLoadFailed, which branch on the response class. Paging depends on the shared
 * loading flag, pageIndex and pageCount, and taps share selectedBean and itemPosition. Reminder
 * requests and the reminder timer also depend on the global start-bid flag that each product page
 * stores.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HousingFinancingFragment extends ScrollTabHolderFragment implements AdapterView.OnItemClickListener,
		XListViewListener, ItemClickListener {
	private String TAG = "HousingFinancingFragment";
	XListView listView;
	/**
	 * One-based number of the next page to request; onDataLoaded advances it only when a page
	 * actually returns items.
	 */
	private int pageIndex = 1;
	private int pageSize = 15;
	/**
	 * Rebuilt by buildQueryString before every product request, so it always reflects the current
	 * pageIndex and shelfId.
	 */
	private String queryString = null;
	/**
	 * Kept as a string but parsed with Integer.parseInt whenever it goes into a bundle, so it must
	 * stay numeric; onEvent also compares it with ActionInfo shelf ids.
	 */
	private String shelfId = "2000";
	/**
	 * Total page count from the server's pager; it stays 0 until the first reply, so pageIndex 1 >
	 * 0 makes onLoadMore show the no-more footer before any data has arrived.
	 */
	private int pageCount;
	View rootView;
	private BaseFragmentActivity baseActivity;
	/**
	 * Keeps onRefresh and onLoadMore from sending overlapping requests; stopRefresh clears it on
	 * every reply path.
	 */
	private boolean loading = false;
	/**
	 * Lets the first onRefresh skip posting the banner refresh event.
	 */
	private boolean hasLoadedOnce = false;
	ProductAdapter productAdapter;
	private ResFindUserBeanOrderBean orderBean = null;
	private FinanceBean selectedBean = null;
	private FinancingModel financingModel = null;
	/**
	 * Adapter index of the last inner-view tap; sent as "p" in bundles and used to update that row
	 * when a reminder reply arrives.
	 */
	private int itemPosition;
	private Bundle detailBundle = null;
	private ShelfRefreshReceiver refreshReceiver;
	/**
	 * onLoadMore treats true as no more pages; onDataLoaded clears it after each product page.
	 */
	private boolean waitingResponse = false;
	/**
	 * stopRefresh stamps the current time on the list header only while this is null.
	 */
	private String refreshTimeText;
	int tabPosition;
	int scrollOffset;
	/**
	 * Null whenever no timer runs, which lets startRemindTimer create at most one at a time.
	 */
	Timer remindTimer = null;// 定时器,5秒后开始,每7秒调取一次信息

	/**
	 * Order matters: the receiver is registered first, then setupListView builds the list and
	 * already sends the first page request, and only after that is this fragment subscribed to
	 * EventBus.
	 */
	private void initFragment(LayoutInflater inflater, Bundle savedInstanceState) {
		registerRefreshReceiver();
		setupListView(inflater);
		EventBus.getDefault().register(this);// 注册消息发布事件订阅者
		LoadingState.setClickInterval(1000L);
		// 恢复保存的shelfId
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("shelfId")) {
			// The shelf id is restored before setupListView's onRefresh has already built the
			// first query, so that first request uses the default shelf.
			shelfId = savedInstanceState.getString("shelfId");
			// When a saved shelf id is restored, rows that the first request may already have
			// added are dropped.
			if (productAdapter != null) {
				productAdapter.clearData();
			}
		}
	}

	/**
	 * Opens the detail screen with the shelf id, the tapped position and the bean itself, using
	 * the left-to-right transition.
	 */
	private void openProductDetail(FinanceBean bean) {
		Bundle bundle = BundleFactory.newBundle();
		bundle.putInt("shelfId", Integer.parseInt(shelfId));
		bundle.putInt("p", itemPosition);
		bundle.putSerializable("params", bean);
		bundle.putInt("shelfId", Integer.parseInt(shelfId));
		IntentUtil.startActivityWithBundle(baseActivity, bundle,
				ProductDetailAct.class);
		getActivity().overridePendingTransition(R.anim.ltor_in, R.anim.ltor_out);
	}

	/**
	 * 
	 * @param waresId
	 *            产品编号
	 * @param isChecked
	 *            0:打开提醒，1关闭提醒
	 */
	void setRemindWares(String waresId, int isChecked) {
		// For example waresId "A7" with isChecked 0 gives "&waresId=A7&remind=1", and any other
		// flag sends remind=0. Each case expects its own response class, so onDataLoaded can tell
		// which toggle succeeded.
		StringBuilder urlPostfix = new StringBuilder();
		urlPostfix.append("&waresId=").append(waresId);
		if (isChecked == 0) {
			urlPostfix.append("&remind=").append("1");
			requestData(UrlBuilder.buildRegularUrl("/user/setRemindWares",
					urlPostfix.toString()), ConfigCache.getInstance()
					.translate("exec_data"), ResRemindWaresOpenBean.class);

		} else {
			urlPostfix.append("&remind=").append("0");
			requestData(UrlBuilder.buildRegularUrl("/user/setRemindWares",
					urlPostfix.toString()), ConfigCache.getInstance()
					.translate("exec_data"), ResRemindWaresCloseBean.class);

		}
	}

	/**
	 * 
	 * @param title
	 *            弹窗标题
	 * @param message
	 *            弹窗内容
	 * @param waresId
	 *            产品编号
	 * @param isChecked
	 *            0:打开提醒，1关闭提醒
	 */
	private void showRemindDialog(String title, String message,
			final String waresId, final int isChecked) {
		// The two-button dialog gets its cancel and confirm labels from ConfigCache, and its
		// action listener holds this fragment, the wares id and the flag; a failure to show it is
		// only logged.
		try {
			ConfirmDialog.showTwoButtonDialog(baseActivity, title, message,
					ConfigCache.getInstance().translate("cancel"),
					ConfigCache.getInstance().translate("confirm"), false,
					new HousingFinancingActionListener(this, waresId,
							isChecked));
		} catch (Exception e) {
			Logger.error(TAG,
					"showLeaveDialog left has error:" + e.getMessage());
		}
	}

	/**
	 * Copies five fields of the tapped product into a FinancingModel, wraps that in an order bean
	 * passed as "data", and starts the investment screen with the shelf id and position.
	 */
	private void openInvestment(FinanceBean bean) {
		orderBean = new ResFindUserBeanOrderBean();
		financingModel = new FinancingModel();
		financingModel.setWaresId(bean.getWaresId());
		financingModel.setWaresName(bean.getWaresName());
		financingModel.setRemain(bean.getRemain());
		financingModel.setAmount(bean.getAmount());
		financingModel.setPriceStart(bean.getPriceStart());
		orderBean.setWareInfo(financingModel);
		detailBundle = BundleFactory.newBundle();
		detailBundle.putInt("shelfId", Integer.parseInt(shelfId));
		detailBundle.putInt("p", itemPosition);
		detailBundle.putSerializable("data", orderBean);
		IntentUtil.startActivityWithBundle(baseActivity, detailBundle,
				InvesmentAct.class);
		getActivity().overridePendingTransition(R.anim.ltor_in, R.anim.ltor_out);
	}

	/**
	 * 创建Fragment实例
	 */
	public static Fragment newInstance() {
		// Sets no arguments, so the instance starts on the default shelf until saved state
		// restores another one.
		HousingFinancingFragment fragment = new HousingFinancingFragment();
		return fragment;
	}

	/**
	 * 注册广播接收器
	 */
	private void registerRefreshReceiver() {
		// The receiver is registered on the host activity, so it must be unregistered in
		// onDestroyView or onDetach or the activity keeps a reference to it.
		refreshReceiver = new ShelfRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velvilix.xxlc.stop.refresh1");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	/**
	 * 发送请求
	 */
	private void requestProducts() {
		// The query is rebuilt first so the URL carries the current page. The
		// "__preRender__=GetStartBidFlag" suffix asks for the start-bid flag that onDataLoaded
		// stores globally, and this fragment is passed as the callback.
		buildQueryString();
		if (shelfId != null) {
			EventTracker.getInstance().sendFinanceListRequest(getActivity(), "" + pageIndex,
					"" + pageSize, "" + shelfId);
		}
		requestDataWithCallback(UrlBuilder.buildRegularUrl("/financing/byshelf",
				queryString + "&__preRender__=GetStartBidFlag"), "",
				ResFinanceBean.class, this);
	}

	/**
	 * 请求登录用户的绑卡信息
	 */
	private void checkBindCard() {

		// Does nothing for guests; for logged-in users the ResMyCardsBean reply is handled in
		// onDataLoaded, which saves it and then runs handleProductClick.
		if (baseActivity.isLoggedIn()) {
			requestData(UrlBuilder.buildRegularUrl("/user/myBindCard", ""),
					ConfigCache.getInstance().translate("xlistview_header_hint_loading"),
					ResMyCardsBean.class);
		}

	}

	/**
	 * With pageIndex 2 and the defaults this yields "pageId=2&pageSize=15&shelfId=2000".
	 */
	private void buildQueryString() {
		StringBuilder builder = new StringBuilder();
		builder.append("pageId=").append(pageIndex);
		builder.append("&pageSize=").append(pageSize);
		builder.append("&shelfId=").append(shelfId);
		queryString = builder.toString();
	}

	private void resetPageIndex() {
		this.pageIndex = 1;
	}

	/**
	 * Because pageIndex is the next page to fetch, pageIndex > pageCount means every page is
	 * loaded; with pageCount 3, the third page leaves pageIndex at 4 and the no-more text is
	 * shown.
	 */
	private void updateFooter() {
		if (pageIndex > pageCount) {
			showNoMoreFooter();
			return;
		}
		if (listView != null) {
			listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
		}
	}

	private void showNoMoreFooter() {
		if (listView != null) {
			listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
		}
	}

	/**
	 * 处理列表item点击事件
	 */
	private void handleProductClick() {
		// Status "11" starts the purchase path. A guest goes to login, and a user with no bound
		// card in the cached login model goes to card binding. A user whose pay password flag is
		// not 1 goes to trade-password setup, and only then does openInvestment run. Status "10"
		// is the pre-sale reminder path, and every other status opens the detail screen.
		if (selectedBean != null
				&& selectedBean.getStatusCode() != null
				&& selectedBean.getStatusCode().trim().equals("11")) {
			if (!baseActivity.isLoggedIn()) {
				IntentUtil.startActivity(baseActivity, LoginAct.class);
				getActivity().overridePendingTransition(R.anim.rtol_in,
						R.anim.ltor_out);
			} else {
				LoginModel lModel = ApkAppcation.getInstance().getLoginModel();
				if (lModel != null && lModel.getMyCardsBean() != null
						&& lModel.getMyCardsBean().getList() != null
						&& lModel.getMyCardsBean().getList().size() > 0) {
					if (lModel != null && lModel.getMyCardsBean() != null
							&& lModel.getMyCardsBean().getIsSetPaypwd() != 1) {
						IntentUtil.startActivity(baseActivity,
								SetTradePwdAct.class);
						baseActivity.overridePendingTransition(
								R.anim.ltor_in, R.anim.ltor_out);
					} else {
						openInvestment(selectedBean);
					}
				} else {
					IntentUtil.startActivity(baseActivity,
							BindCardAct.class);
				}
			}
		} else if (selectedBean != null
				&& selectedBean.getStatusCode() != null // 开售提醒
				&& selectedBean.getStatusCode().trim().equals("10")) {
			if (!baseActivity.isLoggedIn()) {
				openProductDetail(selectedBean);
			} else {
				// The reminder dialog appears only when the global start-bid flag is 1 and the
				// item allows reminders; otherwise a logged-in user just sees the detail screen.
				if (GlobalState.startBidFlag == 1
						&& selectedBean.getCanSetRemindWares() == 1) {
					if (selectedBean.getIsReminWares() == 0) {
						// Division binds before string concatenation, so the {1} placeholder gets
						// the remind seconds divided by 60; for example 300 becomes 5.
						String lefMessage = ConfigCache
								.getInstance()
								.translate("before_sell_remind")
								.replace("{1}",
										""
												+ selectedBean.getRemindSecond()
												/ 60);
						showRemindDialog(ConfigCache.getInstance()
								.translate("sell_to_remind"), lefMessage,
								selectedBean.getWaresId(), 0);

					} else {
						// The item already has a reminder, so the dialog offers to cancel it and
						// passes flag 1.
						showRemindDialog(ConfigCache.getInstance().translate(
								"cancel_the_remind"), ConfigCache
								.getInstance().translate("cancel_sell_remind"),
								selectedBean.getWaresId(), 1);

					}
				} else {
					openProductDetail(selectedBean);
				}
			}
		} else {
			openProductDetail(selectedBean);
		}
	}

	/**
	 * At the first row still in status "10" it sends message 1 to the handler and stops; if no row
	 * has that status the timer is cancelled. With an empty adapter nothing happens and the timer
	 * keeps its state.
	 */
	final void checkRemindState() {
		if (productAdapter != null && productAdapter.getItemCount() > 0) {
			for (FinanceBean item : productAdapter.getDataList()) {
				if (item.getStatusCode() != null
						&& item.getStatusCode().trim().equals("10")) {
					handler.sendEmptyMessage(1);
					return;
				}
			}
			cancelRemindTimer();
			return;
		}
	}

	/**
	 * The handler is built with a reference to this fragment and receives the message sent by
	 * checkRemindState.
	 */
	private Handler handler = new HousingFinancingRotateHandler(this);

	/**
	 * Nulling the field after cancel lets startRemindTimer create a fresh timer later, because a
	 * cancelled Timer cannot be scheduled again.
	 */
	private void cancelRemindTimer() {
		if (remindTimer != null)
			remindTimer.cancel();
		remindTimer = null;
	}

	@Override
	public void onRefresh() {
		// Ignored while a request is in flight. Resetting to page 1 makes onDataLoaded replace the
		// rows instead of appending, and the "refreshBanner" event is posted on every refresh
		// except the first.
		if (!loading) {
			loading = true;
			if (hasLoadedOnce) {
				// 通知刷新头部图片数据
				EventBus.getDefault().post("refreshBanner");
			}
			if (!hasLoadedOnce) {
				hasLoadedOnce = true;
			}
			resetPageIndex();
			requestProducts();
		}

	}

	@Override
	public void adjustScroll(int scrollHeight) {
		if (listView == null)
			return;
		if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
			return;
		}

		if (scrollOffset != scrollHeight) {
			scrollOffset = scrollHeight;
			listView.setSelectionFromTop(1, scrollOffset);
		}
	}

	/**
	 * Needs rootView to be inflated first. Load-more stays off until the first page arrives, and
	 * onDataLoaded turns it on. The padding header is added after initHeader, and the method ends
	 * with onRefresh, which sends the first request because the adapter was just created.
	 */
	public void setupListView(LayoutInflater inflater) {
		baseActivity = (BaseFragmentActivity) getActivity();
		listView = (XListView) rootView.findViewById(R.id.lsv_prdoucts);
		productAdapter = new ProductAdapter(getActivity(),
				new ArrayList<FinanceBean>(),
				new HousingFinancingHomeListener(this));
		productAdapter.setShowType(-1);
		listView.setAdapter(productAdapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		productAdapter.setInnerViewListener(this);// 内块视图监听器
		listView.setHeaderBackgroud(Color.WHITE);
		listView.setFooterBackground(Color.WHITE);
		View head = inflater.inflate(R.layout.header_padding, null);
		head.setBackgroundColor(Color.WHITE);
		listView.initHeader();
		listView.addHeaderView(head);

		listView.setHeaderRefresh();
		listView.setOnScrollListener(new HousingFinancingScrollListener(this));
		listView.addOnLayoutChangeListener(new LayoutChangeListener(this));
		if (TabFinancingFragment.isPreHoneycomb) {
			listView.setOnTouchListener(new HousingFinancingTouchListener(this));
		}

		if (productAdapter != null) {
			onRefresh();
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition) {
	};

	/**
	 * stopRefresh runs first so the loading flag is clear on every reply type. A product page
	 * updates the global start-bid flag and pageCount before it touches the list. A reminder reply
	 * updates the row at itemPosition, and a card reply is cached before the pending tap
	 * continues.
	 */
	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		stopRefresh();
		if (data instanceof ResFinanceBean) {
			InputDialogHelper.dismiss();
			ResFinanceBean resBean = (ResFinanceBean) data;
			GlobalState.startBidFlag = resBean.getStartBidFlag();

			if (resBean.getMsg() != null && resBean != null) {
				EventTracker.getInstance().sendFinanceListResponse(getActivity(),
						"" + resBean.getCode(), "" + resBean.getMsg());
			}
			if (resBean.getPager() != null) {
				pageCount = resBean.getPager().getPageCount();
			}
			if (listView == null || productAdapter == null) {
				return;
			}
			// On page 1 the footer is reset and the list is hidden when the first page is empty.
			if (pageIndex == 1) {
				listView.setFooterTxt(0);
				if (resBean.getWaresList() != null
						&& resBean.getWaresList().size() > 0) {
					listView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.GONE);
				}
			}
			// Old rows are cleared only on page 1, so a refresh replaces the list while later
			// pages append to it.
			if (pageIndex == 1 && productAdapter.getCount() > 0) {
				productAdapter.clearData();
			}

			// Show type -1 means a normal list and 0 means an empty first page.
			if (pageIndex == 1 && resBean.getWaresList() != null
					&& resBean.getWaresList().size() > 0) {// 第一页数据不为空
				productAdapter.setShowType(-1);
			} else if (pageIndex == 1
					&& (resBean.getWaresList() == null || resBean
							.getWaresList().size() <= 0)) {// 第一页数据为空
				productAdapter.setShowType(0);
			}
			productAdapter.addData(resBean.getWaresList());
			if (resBean.getWaresList() != null
					&& resBean.getWaresList().size() > 0) {
				// A full page moves pageIndex from 1 to 2; an empty page leaves it unchanged, so
				// the footer logic still sees the same index.
				pageIndex++;
			}
			listView.setPullLoadEnable(true);
			updateFooter();
			stopRefresh();
			waitingResponse = false;
			// The remind timer only runs while the start-bid flag is 1 and a user is logged in;
			// in any other case it is cancelled so no ticks arrive.
			if (GlobalState.startBidFlag == 1 && ActivityGuard.isLoggedIn()) {
				startRemindTimer();
			} else {
				cancelRemindTimer();
			}
			productAdapter.notifyDataSetChanged();
		} else if (data instanceof ResRemindWaresOpenBean && productAdapter != null) {
			productAdapter.setReminWares(1, itemPosition);
			productAdapter.notifyDataSetChanged();
		} else if (data instanceof ResRemindWaresCloseBean && productAdapter != null) {
			productAdapter.setReminWares(0, itemPosition);
			productAdapter.notifyDataSetChanged();
		} else if (data instanceof ResMyCardsBean) {
			// The fetched card list is written into the shared login model before
			// handleProductClick reads it.
			LoginModel lModel = ApkAppcation.getInstance().getLoginModel();
			lModel.setMyCardsBean((ResMyCardsBean) data);
			ApkAppcation.getInstance().setLoginModel(lModel);
			handleProductClick();
		}

	}

	/**
	 * When idle, it sends no request if all pages are loaded or a response is pending, and it
	 * clears loading again so a later refresh can still run. For example, with pageCount 2 and
	 * pageIndex 3 only the no-more footer appears. While busy, it only refreshes the footer.
	 */
	@Override
	public void onLoadMore() {
		if (!loading) {
			loading = true;
			if (pageIndex > pageCount || waitingResponse) {
				showNoMoreFooter();
				loading = false;
			} else {
				requestProducts();
			}
		} else {
			if (pageIndex > pageCount)
				showNoMoreFooter();
		}
	}

	public void setTabPosition(int tabPosition) {
		this.tabPosition = tabPosition;
	}

	@Override
	public void onLoadFailed(Object data) {
		InputDialogHelper.dismiss();
		stopRefresh();
		if (data instanceof ResFinanceBean) {
			ResFinanceBean resBean = (ResFinanceBean) data;
			if (resBean.getMsg() != null && resBean != null) {
				EventTracker.getInstance().sendFinanceListResponse(getActivity(),
						"" + resBean.getCode(), "" + resBean.getMsg());
			}
		}
		if (data instanceof ResFinancingDetailBean) {
			showToast(((ResFinancingDetailBean) data).getMsg());
		} else if (data instanceof ResRemindWaresOpenBean) {
			ResRemindWaresOpenBean resRemindWaresOpenBean = (ResRemindWaresOpenBean) data;
			if (resRemindWaresOpenBean != null
					&& resRemindWaresOpenBean.getMsg() != null
					&& resRemindWaresOpenBean.getMsg().equals("error_time_open")) {
				// The error "error_time_open" is shown as a tip with the selected item's remind
				// minutes, for example 600 seconds as 10.
				String nowTimeOut = ConfigCache
						.getInstance()
						.translate("on_sell_count_zero")
						.replace("{1}",
								"" + selectedBean.getRemindSecond() / 60);
				baseActivity.showTipMessage(nowTimeOut);
			} else {
				baseActivity.handleErrorContent(data);
			}
		} else if (data instanceof ResRemindWaresCloseBean) {
			ResRemindWaresCloseBean resRemindWaresCloseBean = (ResRemindWaresCloseBean) data;
			if (resRemindWaresCloseBean != null
					&& resRemindWaresCloseBean.getMsg() != null
					&& resRemindWaresCloseBean.getMsg().equals(
							"error_time_close")) {
				String nowTimeOut = ConfigCache
						.getInstance()
						.translate("on_sell_count_cancel")
						.replace("{1}",
								"" + selectedBean.getRemindSecond() / 60);
				baseActivity.showTipMessage(nowTimeOut);
			} else {
				baseActivity.handleErrorContent(data);
			}
		} else if (data instanceof ResContent) {
			ResContent res = (ResContent) data;
			baseActivity.showErrorMessage(res.getMsg());
		} else {
			// For any other failure, load-more stays on only if rows already exist, and the footer
			// is recalculated.
			if (productAdapter != null) {
				if (productAdapter.getCount() < 1) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				updateFooter();
				productAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Reloads only when the list is empty, so returning to a filled tab keeps its rows and scroll
	 * position.
	 */
	@Override
	public void onBecomeVisible() {
		if (productAdapter != null && productAdapter.getCount() < 1) {
			onRefresh();
		}
	}

	/**
	 * Every reply path calls this, which clears loading so the next onRefresh or onLoadMore can
	 * proceed. It also ends both the header and the footer animations.
	 */
	public void stopRefresh() {
		loading = false;
		if (listView != null) {
			loading = false;
			listView.stopRefresh();
			listView.stopLoadMore();
			if (refreshTimeText == null) {
				listView.setRefreshTime(DateUtil
						.getCurrentTime(DateUtil.chineseDateTimeSecondPattern));
			}
		}
	}

	/**
	 * Timer(true) uses a daemon thread; the task first runs after 5 seconds and then every 7
	 * seconds, and the null check stops each new page load from adding another timer.
	 */
	public void startRemindTimer() {
		if (remindTimer == null) {
			remindTimer = new Timer(true);
			remindTimer.schedule(new HousingFinancingTimerTask(this), 5 * 1000L,
					7 * 1000L);
		}
	}

	@Override
	public void onSessionExpired() {
		super.onSessionExpired();
		if (productAdapter != null) {
			productAdapter.notifyDataSetChanged();
		}
		stopRefresh();
		showShortToast(ConfigCache.getInstance().translate("time_out_war"));
	}

	@Override
	public void onNoNetwork() {
		super.onNoNetwork();
		if (productAdapter != null && productAdapter.getItemCount() < 1) {
			productAdapter.setShowType(1);
		}
		if (productAdapter != null) {
			productAdapter.notifyDataSetChanged();
		}
		stopRefresh();
	}

	@Override
	public void onClick(int position, Object model) {
		this.itemPosition = position;
		selectedBean = (FinanceBean) model;
		selectedBean.setP(itemPosition);
		if (baseActivity.isLoggedIn()) {
			checkBindCard();
		} else {
			handleProductClick();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be assigned before initFragment, because setupListView looks up the list
		// through it.
		rootView = inflater.inflate(R.layout.fragment_housing_financing, null);
		initFragment(inflater, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		listView = null;
		productAdapter.clean();
		productAdapter = null;
		EventBus.getDefault().unregister(this);
		cancelRemindTimer();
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
			// The receiver is registered in initFragment on every view creation and unregistered
			// in onDestroyView; this covers any receiver still held at detach.
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * EventBus delivers every posted object here. Type 1 refreshes the list, type 2 refreshes it
	 * only for a matching shelf id, and type 3 patches one row.
	 */
	public void onEvent(Object event) {
		if (event instanceof ActionInfo) {
			ActionInfo actionInfo = (ActionInfo) event;
			if (actionInfo.getActionType() == 1) {// 刷新列表数据
				onRefresh();
			} else if (actionInfo.getActionType() == 2) {// 刷新当前货架的列表数据
				if (actionInfo.getShelfId().equals(shelfId)) {
					onRefresh();
				}
			} else if (actionInfo.getActionType() == 3) {// 单个刷新数据
				if (actionInfo.getFm() != null
						&& actionInfo.getShelfId().equals(shelfId)
						&& productAdapter != null) {
					List<FinanceBean> financeBeans = productAdapter
							.getDataList();
					// The index must fit the list; with 5 rows, id 4 passes (5 - 1 >= 4) and id 5
					// is skipped.
					if (financeBeans != null
							&& financeBeans.size() - 1 >= actionInfo.getId()) {
						FinanceBean productModel = (FinanceBean) productAdapter
								.getDataList().get(actionInfo.getId());
						productModel.setCanSetRemindWares(actionInfo.getFm()
								.getCanSetRemindWares());
						productModel.setIsReminWares(actionInfo.getFm()
								.getIsReminWares());
						productModel
								.setAmount(actionInfo.getFm().getAmount());
						productModel.setRemain(actionInfo.getFm().getRemain());
						productModel.setStatusCode(actionInfo.getFm()
								.getStatusCode());
						productAdapter.setFinanceBeanByIndex(productModel,
								actionInfo.getId());
						productAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * The first two list positions are header views, so position 2 maps to adapter item 0. Unlike
	 * onClick, this skips the login and card checks and always opens the detail screen. Any
	 * exception is printed rather than thrown.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= 2) {
			int handlePos = position - 2;
			try {
				if (productAdapter != null && productAdapter.getItemCount() > 0
						&& productAdapter.getItemCount() - 1 >= handlePos) {
					Bundle extra = BundleFactory.newBundle();
					FinanceBean financeBean = productAdapter
							.getItem(handlePos);
					financeBean.setP(handlePos);
					extra.putSerializable("params", financeBean);
					extra.putInt("shelfId", Integer.parseInt(shelfId));
					IntentUtil.startActivityWithBundle(baseActivity, extra,
							ProductDetailAct.class);
					getActivity().overridePendingTransition(R.anim.ltor_in,
							R.anim.ltor_out);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (shelfId != null) {
			outState.putString("shelfId", shelfId);
		}
		super.onSaveInstanceState(outState);
	}
}
