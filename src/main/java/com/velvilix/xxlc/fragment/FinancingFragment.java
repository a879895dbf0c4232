/*
 * Shows one shelf's financing products, paged 15 at a time from /financing/byshelf, with
 * pull-to-refresh and load-more. onCreateView builds the list, which immediately calls onRefresh.
 * requestList builds the query from currentPage and shelfId, and onDataLoaded appends the page and
 * advances currentPage. isLoading stops onRefresh and onLoadMore from starting a second request
 * while one is pending. EventBus events can reload the shelf, and tapping a product sends the user
 * through login, card binding and trade-password checks before the buy or detail screen opens.
 */
package com.velvilix.xxlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.library.layoutrefresh.PullToRefreshListener;
import com.library.layoutrefresh.PullToRefreshLayout;
import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.ItemClickListener;
import com.velvilix.adapter.ProductAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.FinanceBean;
import com.velvilix.bean.FinancingModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResFinanceBean;
import com.velvilix.bean.ResFinancingDetailBean;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ActionInfo;
import com.velvilix.cusview.LoadingDialog;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.DateUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.BindCardAct;
import com.velvilix.xxlc.FinanceProductDetailAct;
import com.velvilix.xxlc.InvesmentAct;
import com.velvilix.xxlc.LoginAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SetTradePwdAct;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class FinancingFragment extends ScrollTabHolderFragment implements
		AdapterView.OnItemClickListener, PullToRefreshListener, XListViewListener,
		ItemClickListener {

	View rootView;
	XListView listView;
	private ProductAdapter productAdapter;
	/**
	 * Page count from the last reply's pager. A currentPage above it means every page has been
	 * shown.
	 */
	private int maxPage;
	int scrollOffset;
	private BaseFragmentActivity activity;

	/**
	 * Stays null in this class, so stopLoading sets the refresh time on every call.
	 */
	private String lastRefreshTime;

	// 当前页数，默认=1
	private int currentPage = 1;
	// 每页大小，默认=15
	private int pageSize = 15;
	private String requestParams = null;

	private boolean isLoading = false;

	/**
	 * Shelf whose products are listed. It is restored from saved state, sent as a request
	 * parameter, and parsed as an int when a product is opened, so it must hold digits by then.
	 */
	private String shelfId;
	private int headerHeight;
	private boolean hasLoaded = false;

	/**
	 * initListView runs first and already sends the first request; the shelfId restore and the
	 * adapter clear come after it. The EventBus registration here is undone in onDestroyView, so
	 * onEvent runs only while the view exists.
	 */
	private void initView(LayoutInflater inflater, Bundle savedInstanceState) {
		initListView(inflater);
		headerHeight = (int) getResources().getDimensionPixelSize(
				R.dimen.app_header_height);
		EventBus.getDefault().register(this);
		LoadingState.setClickInterval(1000L);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("shelfId")) {
			shelfId = savedInstanceState.getString("shelfId");
			if (productAdapter != null) {
				productAdapter.clearData();
			}
		}

	}

	/**
	 * Sends page currentPage, and the reply goes to onDataLoaded or onLoadFailed. Tracking is sent
	 * only when shelfId is known, but the request is sent either way.
	 */
	private void requestList() {
		buildParams();
		if (shelfId != null)
			EventTracker.getInstance().sendFinanceListRequest(getActivity(), currentPage + "",
					pageSize + "", shelfId + "");
		requestDataWithCallback(UrlBuilder.buildRegularUrl("/financing/byshelf", requestParams), "",
				ResFinanceBean.class, this);
	}

	/**
	 * Rebuilds requestParams from the current page on each call, so it runs right before every
	 * request.
	 */
	private void buildParams() {
		if (shelfId == null) {
		}
		// pageId=1&pageSize=15&shelfId=1
		requestParams = "pageId=" + currentPage + "&pageSize=" + pageSize
				+ "&shelfId=" + shelfId;
	}

	private void resetPage() {
		currentPage = 1;
	}

	/**
	 * onDataLoaded advances currentPage after each non-empty page, so finishing the last page
	 * leaves currentPage above maxPage. For example, with maxPage 2, loading page 2 makes
	 * currentPage 3 and the no-more footer shows.
	 */
	private void checkLoadMore() {
		if (currentPage > maxPage) {
			showNoMoreFooter();
		}
	}

	private void showNoMoreFooter() {
		if (listView != null)
			listView.setFooterTxt(R.string.load_no);
	}

	public FinancingFragment() {
	}

	/**
	 * isLoading blocks overlapping requests; it is cleared in onDataLoaded, onLoadFailed,
	 * onNoNetwork or when no page remains. Every visit after the first also asks for the banner to
	 * be refreshed.
	 */
	@Override
	public void onRefresh() {
		if (!isLoading) {
			isLoading = true;
			if (hasLoaded)
				EventBus.getDefault().post("refreshBanner");
			if (!hasLoaded) {
				hasLoaded = true;
			}
			// Restarts at page 1, so the reply replaces the list instead of adding to it.
			resetPage();
			requestList();
		}
	}

	/**
	 * Needs rootView inflated. Passing this as the inner-view listener makes events from views
	 * inside a row arrive in onClick. The first refresh starts at the end.
	 */
	public void initListView(LayoutInflater inflater) {
		activity = (BaseFragmentActivity) getActivity();
		listView = (XListView) rootView.findViewById(R.id.list_view);
		productAdapter = new ProductAdapter(getActivity(),
				new ArrayList<FinanceBean>(), new FinancingItemListener(this));
		productAdapter.setShowType(-1);
		listView.setAdapter(productAdapter);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		productAdapter.setInnerViewListener(this);
		listView.setHeaderBackgroud(-1);
		listView.setFooterBackground(-1);
		View v = inflater.inflate(R.layout.app_detail_header_text, null);
		v.setBackgroundColor(-1);
		listView.initHeader();
		listView.addHeaderView(v);
		listView.setHeaderRefresh();
		listView.setOnScrollListener(new FinancingScrollListener(this));
		if (TabFinancingFragment.interceptTouch) {
			listView.setOnTouchListener(new FinancingTouchListener(this));
		}
		if (productAdapter != null)
			onRefresh();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int state) {

	}

	/**
	 * Resets to page 1. onRefresh does the same, and it ignores the pull if a load is already
	 * running.
	 */
	@Override
	public void onPullDown(PullToRefreshLayout refreshView) {
		resetPage();
		onRefresh();

	}

	/**
	 * Handles only ResFinanceBean. On page 1 it clears old rows, hides the list if the page is
	 * empty, and sets show type 0 for no rows or -1 for rows. Each page's rows are then appended,
	 * and currentPage advances only when the page had rows. Clearing forceRefresh and isLoading at
	 * the end lets paging continue.
	 */
	@Override
	public void onDataLoaded(Object obj) {
		stopLoading();

		if (obj instanceof ResFinanceBean) {
			LoadingDialog.dismiss();
			ResFinanceBean mModel = (ResFinanceBean) obj;
			if (mModel.getMsg() != null && mModel != null) {
				EventTracker.getInstance().sendFinanceListResponse(getActivity(), mModel.getCode() + "",
						mModel.getMsg() + "");
			}
			if (mModel.getPager() != null) {
				int totalPage = mModel.getPager().getPageCount();
				maxPage = totalPage;
			}
			if (currentPage == 1) {
				listView.setFooterTxt(0);
				if (mModel.getWaresList() != null
						&& mModel.getWaresList().size() > 0)
					listView.setVisibility(View.VISIBLE);
				else
					listView.setVisibility(View.GONE);
			}
			if (currentPage == 1)
				if (productAdapter.getCount() > 0)
					productAdapter.clearData();
			if (currentPage == 1 && mModel.getWaresList() != null
					&& mModel.getWaresList().size() > 0) {
				productAdapter.setShowType(-1);
			} else if (currentPage == 1 && (mModel.getWaresList() == null
					|| mModel.getWaresList().size() == 0)) {
				productAdapter.setShowType(0);
			}
			productAdapter.addData(mModel.getWaresList());

			if (mModel.getWaresList() != null
					&& mModel.getWaresList().size() > 0) {
				currentPage++;
			}
			if (productAdapter.getCount() < 1) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(true);
			}
			checkLoadMore();

			stopLoading();

			forceRefresh = false;
			isLoading = false;
			if (productAdapter != null) {
				productAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Requests the next page while currentPage is at most maxPage and no forced reload is pending.
	 * Otherwise it shows the no-more footer and releases isLoading at once. For example, with
	 * maxPage 3 and currentPage 4 after page 3 has loaded, nothing is sent.
	 */
	@Override
	public void onLoadMore() {
		if (!isLoading) {

			isLoading = true;
			if (currentPage <= maxPage && !forceRefresh) {
				requestList();
			} else {
				showNoMoreFooter();
				isLoading = false;
			}
		}
	}

	@Override
	public void onPullUp(PullToRefreshLayout refreshView) {
	}

	/**
	 * Places row 1 at offset top to line the list up with the parallax header. A top of 0 is
	 * ignored once the list has scrolled past its first row.
	 */
	@Override
	public void adjustScroll(int top) {
		if (listView == null || (top == 0 && listView.getFirstVisiblePosition() >= 1))
			return;
		listView.setSelectionFromTop(1, top);
	}

	/**
	 * Always dismisses the dialog, ends refresh and load-more, and releases isLoading. A
	 * ResFinanceBean failure is tracked, a ResFinancingDetailBean message is toasted, and a
	 * ResContent message is shown as a tip. Any other object reaches the last branch, which turns
	 * load-more off while the list is empty and re-checks the footer.
	 */
	@Override
	public void onLoadFailed(Object obj) {
		LoadingDialog.dismiss();
		stopLoading();
		isLoading = false;

		if (obj instanceof ResFinanceBean) {
			ResFinanceBean mModel = (ResFinanceBean) obj;
			if (mModel.getMsg() != null && mModel != null) {
				EventTracker.getInstance().sendFinanceListResponse(getActivity(), mModel.getCode() + "",
						mModel.getMsg() + "");
			}
		}
		if (obj instanceof ResFinancingDetailBean) {
			ResFinancingDetailBean mModel = (ResFinancingDetailBean) obj;
			showToast(mModel.getMsg());
		} else if (obj instanceof ResContent) {
			ResContent model = (ResContent) obj;
			activity.showTipMessage(model.getMsg());
		} else if (productAdapter != null) {
			if (productAdapter.getCount() < 1) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			checkLoadMore();
			productAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Ends both the header refresh and the footer load, and does nothing after onDestroyView has
	 * cleared listView.
	 */
	public void stopLoading() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
			if (lastRefreshTime == null) {
				listView.setRefreshTime(DateUtil
						.getCurrentTime(DateUtil.chineseDateTimeSecondPattern));
			}
		}
	}

	/**
	 * Reloads only when the adapter has no rows, so returning to a filled tab keeps its list.
	 */
	@Override
	public void onBecomeVisible() {
		if (productAdapter != null && productAdapter.getCount() < 1)
			onRefresh();
	}

	/**
	 * With no rows the adapter gets show type 0; otherwise the existing rows are just redrawn.
	 */
	@Override
	public void onSessionExpired() {
		super.onSessionExpired();
		if (productAdapter != null && productAdapter.getItemCount() < 1) {
			productAdapter.setShowType(0);
		} else if (productAdapter != null) {
			productAdapter.notifyDataSetChanged();
		}

		stopLoading();
		showToast(getString(R.string.load_failed));
	}

	/**
	 * With no rows the adapter gets show type 1. isLoading is released so the next refresh or
	 * load-more can start.
	 */
	@Override
	public void onNoNetwork() {
		super.onNoNetwork();
		if (productAdapter != null && productAdapter.getItemCount() < 1) {
			productAdapter.setShowType(1);
		}

		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
		stopLoading();
		isLoading = false;
	}

	private FinanceBean financeBean = null;
	private Bundle extras = null;
	private ResFindUserBeanOrderBean orderBean = null;
	private FinancingModel financingModel = null;

	/**
	 * Set by an action-type-1 event and cleared by the next onDataLoaded. While it is set,
	 * onLoadMore sends nothing.
	 */
	private boolean forceRefresh = false;

	/**
	 * Routes a tapped product. A user who is not logged in goes to login. A logged-in user with no
	 * card goes to card binding, and one whose pay-password flag is not 1 goes to trade-password
	 * setup. Otherwise an order bean is built from the product's id, name, remaining amount,
	 * amount and start price.
	 */
	@Override
	public void onClick(int position, Object entity) {
		if (!this.activity.isLoggedIn()) {
			IntentUtil.startActivity(activity, LoginAct.class);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.stay);
		} else {
			LoginModel model = ApkAppcation.getInstance().getLoginModel();
			if (model != null && model.getMyCardsBean() == null) {
				showToast(getResources().getString(
						R.string.str_bind_card));
				IntentUtil.startActivity(activity, BindCardAct.class);
			} else if (model != null
					&& model.getMyCardsBean() != null
					&& model.getMyCardsBean().getIsSetPaypwd() != 1) {
				IntentUtil.startActivity(activity, SetTradePwdAct.class);
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.stay);
			} else {
				orderBean = null;
				financeBean = null;
				financingModel = null;
				extras = null;
				orderBean = new ResFindUserBeanOrderBean();
				financeBean = (FinanceBean) entity;
				financingModel = new FinancingModel();
				financingModel.setWaresId(financeBean.getWaresId());
				financingModel.setWaresName(financeBean.getWaresName());
				financingModel.setRemain(financeBean.getRemain());
				financingModel.setAmount(financeBean.getAmount());
				financingModel.setPriceStart(financeBean.getPriceStart());
				orderBean.setWareInfo(financingModel);
				extras = BundleFactory.newBundle();
				// Integer.parseInt throws NumberFormatException if shelfId is null or not numeric.
				extras.putInt("shelfId", Integer.parseInt(shelfId));
				extras.putSerializable("data", orderBean);
				/**
				 * 判断是否选择不需要购买的商品详情点击
				 */
				if (financeBean.getStatusCode() != null
						&& financeBean.getStatusCode().trim()
								.equals("12")) {
					Bundle bundle = BundleFactory.newBundle();
					bundle.putSerializable("params", financeBean);
					bundle.putInt("shelfId", Integer.parseInt(shelfId));
					IntentUtil.startActivityWithBundle(activity, bundle,
							FinanceProductDetailAct.class);
					getActivity().overridePendingTransition(
							R.anim.push_right_in, R.anim.stay);
				} else {
					IntentUtil.startActivityWithBundle(activity, extras, InvesmentAct.class);
					getActivity().overridePendingTransition(
							R.anim.push_right_in, R.anim.stay);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.financing_fragment, null);
		initView(inflater, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Clears the list and the adapter and unregisters from EventBus, matching the registration in
	 * initView. stopLoading and showNoMoreFooter check listView for null, so they do nothing after
	 * this.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		listView = null;
		productAdapter.clean();
		productAdapter = null;
		EventBus.getDefault().unregister(this);
		System.gc();
	}

	/**
	 * Events of any type reach this method; anything that is not an ActionInfo, such as the
	 * "refreshBanner" string, is ignored. Action type 1 forces a reload from page 1 for every
	 * shelf without checking isLoading. Type 2 refreshes only when its shelfId equals this
	 * shelf's.
	 */
	public void onEvent(Object event) {
		if (event instanceof ActionInfo) {
			ActionInfo shelfEvent = (ActionInfo) event;
			if (shelfEvent.getActionType() == 1) {
				forceRefresh = true;
				currentPage = 1;
				requestList();
			} else if (shelfEvent.getActionType() == 2
					&& shelfEvent.getShelfId().equals(shelfId)) {
				onRefresh();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below 2 are ignored. Position p opens adapter item p - 2, so position 2 shows
		// item 0.
		if (position >= 2) {
			Bundle bundle = BundleFactory.newBundle();
			bundle.putSerializable("params", productAdapter.getItem(position - 2));
			bundle.putInt("shelfId", Integer.parseInt(shelfId));
			IntentUtil.startActivityWithBundle(activity, bundle,
					FinanceProductDetailAct.class);
			getActivity().overridePendingTransition(R.anim.push_right_in,
					R.anim.stay);
		}
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored as a string to match the getString read in initView.
		if (shelfId != null) {
			outState.putString("shelfId", shelfId);
		}
		super.onSaveInstanceState(outState);
	}
}
