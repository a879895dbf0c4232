/*
 * Shows one tab of a product's detail page, picked by type: a web and image detail list for 0, a
 * guarantee list for 1, and a paged investment-record list for 2. onCreateView inflates the
 * layout, initListView builds the list and adapter for the type, and refreshData fills it. For
 * type 2 that starts a request whose reply comes back through onDataLoaded, onLoadFailed,
 * onSessionExpired or onNoNetwork. loadInvestList and onDataLoaded share the paging fields
 * currentPage, pageCount, pageId and lastPage. setType and setOrderBean must be called before the
 * view is created, because initListView and refreshData read them.
 */
package com.velvilix.xxlc.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.layoutrefresh.PullToRefreshListener;
import com.library.layoutrefresh.PullToRefreshLayout;
import com.library.org.com.cctest.view.XListView;
import com.library.org.com.cctest.view.XListViewListener;
import com.velvilix.adapter.EnsuretAdapter;
import com.velvilix.adapter.ItemClickListener;
import com.velvilix.adapter.InvesmentAdapter;
import com.velvilix.adapter.WebAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ResInvestRecordBean;
import com.velvilix.bean.SafetyModel;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FinancingDetailItemFragment extends ScrollTabHolderFragment
		implements AdapterView.OnItemClickListener, PullToRefreshListener, XListViewListener,
		ItemClickListener {

	private BaseFragmentActivity activity;
	/**
	 * Query string built by loadInvestList. It starts with "&" and is handed to
	 * UrlBuilder.buildRegularUrl as the parameters for /financing/investList.
	 */
	private String requestUrl;
	// 标识从收益详情过来的item,0:图文详情，1：保证 2：投资记录
	int type;
	// 标识请求是否已经请求过
	private boolean hasLoaded = false;
	/**
	 * Page asked for by the latest investList request. onDataLoaded, onSessionExpired and
	 * onNoNetwork compare it with 1 to tell a first-page refresh from a load-more.
	 */
	private int pageId;

	// 当前页数，默认=1
	private int currentPage = 1;
	// 每页大小，默认=10
	private int pageSize = 10;
	// 下一页网络请求的参数标记
	private String lastPage;
	/**
	 * Total pages from the last reply's pager. onLoadMore stops asking once currentPage reaches
	 * it, and onRefresh resets it to 0.
	 */
	private int pageCount;

	private Timer timer = null;
	private ResFindUserBeanOrderBean orderBean;
	private View rootView;
	private RelativeLayout topLayout;
	private PullToRefreshLayout refreshLayout;
	XListView listView;
	private RelativeLayout emptyLayout;
	private RelativeLayout errorLayout;
	private TextView errorText;
	private ImageView errorImage;
	private RelativeLayout noticeLayout;
	private TextView noticeText;

	private InvesmentAdapter investAdapter;
	WebAdapter webAdapter;

	private EnsuretAdapter ensuretAdapter;

	/**
	 * Passing -1 means a refresh: it asks for currentPage and drops lastPage, so no continuation
	 * token is sent. Any other value asks for that page and sends the lastPage token from the
	 * previous reply. For example, with lastPage "x" left by page 1, loadInvestList(2) builds
	 * "&waresId=<id>&pageId=2&pageSize=10&lastPage=x", with the token URL-encoded. orderBean must
	 * already hold a ware info.
	 */
	private void loadInvestList(int page) {
		pageId = page == -1 ? currentPage : page;
		lastPage = page == -1 ? null : lastPage;
		requestUrl = "&waresId=" + orderBean.getWareInfo().getWaresId()
				+ "&pageId=" + pageId + "&pageSize=" + pageSize;
		if (FormatUtils.isNotEmpty(lastPage)) {
			try {
				requestUrl += ("&lastPage=" + URLEncoder.encode(lastPage,
						"utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// The reply arrives in onDataLoaded or in one of the failure callbacks of this fragment.
		requestDataWithCallback(UrlBuilder.buildRegularUrl("/financing/investList", requestUrl), "",
				ResInvestRecordBean.class, this);
	}

	private LinearLayout.LayoutParams refreshParams;
	Handler handler = new DetailHandler(this);
	/**
	 * Set by newInstance and cleared in onCleanup, so it refers only to the most recently created
	 * fragment.
	 */
	private static FinancingDetailItemFragment instance = null;

	public static Fragment newInstance() {
		instance = new FinancingDetailItemFragment();
		return instance;
	}

	/**
	 * Fills the type-1 adapter with one default SafetyModel, so ensuretAdapter must already exist
	 * from initListView. It then ends any pull refresh still running.
	 */
	final void showEmptyData() {
		List<SafetyModel> list = new ArrayList<SafetyModel>();
		SafetyModel model = new SafetyModel();
		list.add(model);
		ensuretAdapter.setData(list);
		ensuretAdapter.notifyDataSetChanged();
		if (refreshLayout != null)
			refreshLayout.refreshFinished(0);
		stopRefreshing();
	}

	private void initViews() {
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_layout);
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
		errorImage = (ImageView) rootView.findViewById(R.id.error_img);
		errorText = (TextView) rootView.findViewById(R.id.error_txt);
		noticeLayout = (RelativeLayout) rootView
				.findViewById(R.id.notice_layout);
		noticeText = (TextView) rootView.findViewById(R.id.notice_txt);
		setupRefresh();
	}

	private void setupRefresh() {
		errorText.setText(getString(R.string.err_data));
		errorImage.setImageResource(R.drawable.ic_data_error);
		refreshParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The refresh container starts below the parallax header; adjustScroll later moves this
		// top margin as the list scrolls.
		refreshParams.setMargins(0, (int) getResources().getDimensionPixelSize(
				R.dimen.app_detail_header_height), 0, 0);
		refreshLayout.setLayoutParams(refreshParams);
		refreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Pull-to-refresh from the list header. For type 2, before the first reply it hides the list,
	 * shows a loading notice, and then restarts paging from page 1. For type 0 it schedules
	 * message 1 after 3000 ms and redraws the web list.
	 */
	@Override
	public void onRefresh() {
		if (type == 2 && !hasLoaded) {
			listView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			noticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(getString(R.string.loading));
		}
		if (type == 2) {
			pageCount = 0;
			currentPage = 1;
			loadInvestList(-1);
		} else if (type == 0) {
			loadDelayed(3000, 1);
			webAdapter.notifyDataSetChanged();
		} else if (type == 1) {
		}
	}

	public void setType(int t) {
		this.type = t;
	}

	/**
	 * Each call creates its own Timer, which is not kept in the timer field, so onCleanup
	 * cannot cancel it.
	 */
	public void loadDelayed(int milliseconds, int what) {
		Timer timer = new Timer();
		timer.schedule(new DetailDelayTask(this, what), milliseconds);
	}

	/**
	 * Needs rootView inflated and type set, since both the adapter and the pull modes come from
	 * type. Type 1 turns off both refresh and load-more, type 0 allows only refresh, and type 2
	 * allows both. A type outside 0 to 2 leaves the list without an adapter.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void initListView(LayoutInflater inflater) {
		initViews();
		listView = (XListView) rootView.findViewById(R.id.list_view);
		if (type == 0) {
			webAdapter = new WebAdapter(activity, "");
			listView.setAdapter(webAdapter);

		} else if (type == 1) {

			ensuretAdapter = new EnsuretAdapter(activity, null);
			listView.setAdapter(ensuretAdapter);
		} else if (type == 2) {
			investAdapter = new InvesmentAdapter(getActivity(), new ArrayList<>());
			listView.setAdapter(investAdapter);
		}
		if (type == 1) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			listView.hideFooter();
		} else if (type == 0) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(true);
		} else if (type == 2) {
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
		}
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setHeaderBackgroud(-1);
		listView.setFooterBackground(-1);
		View v = inflater.inflate(R.layout.invesment_list_header, null);
		v.setBackgroundColor(-1);
		listView.initHeader();
		listView.addHeaderView(v);
		listView.setHeaderRefresh();
		listView.setOnScrollListener(new DetailScrollListener(this));
		// The touch listener is attached only if TabFinancingFragment.interceptTouch is true when
		// the list is built.
		if (TabFinancingFragment.interceptTouch) {
			listView.setOnTouchListener(new DetailTouchListener(this));
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int state) {
	}

	/**
	 * Pull on the outer refresh container, which is shown while the list is hidden. Type 2 asks
	 * for currentPage again without a lastPage token. Type 1 schedules message 3 after 3000 ms.
	 */
	@Override
	public void onPullDown(PullToRefreshLayout refreshView) {
		if (type == 2) {
			loadInvestList(-1);
		} else if (type == 1) {
			loadDelayed(3000, 3);

		}

	}

	public void setOrderBean(ResFindUserBeanOrderBean bean) {
		this.orderBean = bean;
	}

	/**
	 * Asks for the next page only while currentPage is below pageCount. For example, with
	 * currentPage 3 and pageCount 3 it sets the no-more footer and sends nothing.
	 */
	@Override
	public void onLoadMore() {
		if (currentPage < pageCount)
			loadInvestList(currentPage + 1);
		else if (listView != null)
			listView.setFooterTxt(R.string.load_no);
	}

	/** 当ListView界面发生平移时，动态设置刷新容器的位置 **/
	@Override
	public void adjustScroll(int top) {
		// If top is 0 and the list is already past its first row, nothing changes. Otherwise the
		// refresh container's top margin follows top and row 1 is placed at that offset.
		if (refreshLayout != null && top == 0
				&& listView.getFirstVisiblePosition() >= 1)
			return;
		if (refreshParams == null || refreshLayout == null)
			return;
		refreshParams.setMargins(0, top, 0, 0);
		refreshLayout.setLayoutParams(refreshParams);
		listView.setSelectionFromTop(1, top);
	}

	@Override
	public void onPullUp(PullToRefreshLayout refreshView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Handles only investList replies, storing pageCount and the lastPage token for the next
	 * request. For pageId 1 it ends the pull refresh, shows the list or the error container
	 * depending on whether rows came back, and clears old rows before adding new ones. currentPage
	 * advances only on a later page that has rows, so after an empty page the next onLoadMore asks
	 * for the same page again.
	 */
	@Override
	public void onDataLoaded(Object object) {
		if (object instanceof ResInvestRecordBean) {
			if (!hasLoaded)
				hasLoaded = true;
			// When investAdapter is null (a type other than 2, or after onCleanup), hasLoaded is
			// still set but nothing else changes.
			if (investAdapter == null)
				return;
			ResInvestRecordBean bean = (ResInvestRecordBean) object;
			pageCount = bean.getPager().getPageCount();
			lastPage = bean.getLastPage();

			if (pageId == 1) {
				if (refreshLayout.getVisibility() == View.VISIBLE)
					refreshLayout.refreshFinished(0);
				;
				if (bean.getList() != null && bean.getList().size() > 0) {
					listView.setVisibility(View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					refreshLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					noticeLayout.setVisibility(View.GONE);
				}
				listView.stopRefresh();
				investAdapter.clearData();
			} else {
				if (listView != null)
					listView.stopLoadMore();
			}
			if (bean.getList() != null && bean.getList().size() != 0) {
				if (pageId != 1) {
					currentPage = currentPage + 1;
				}
				if (investAdapter != null)
					investAdapter.addData(bean.getList());
			}
			// Example: with pageCount 3, loading page 3 makes currentPage 3 and the footer reads
			// load_no. With pageCount 1, the first page sets load_no at once.
			if (currentPage == pageCount) {
				listView.setFooterTxt(R.string.load_no);
			} else
				listView.setFooterTxt(R.string.load_more_loading);

			if (investAdapter != null)
				investAdapter.notifyDataSetChanged();
			investAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Only ResContent failures are shown. The message goes to a toast and, while nothing has
	 * loaded yet, into the notice area.
	 */
	@Override
	public void onLoadFailed(Object object) {
		if (object instanceof ResContent) {
			ResContent content = (ResContent) object;
			if (content != null)
				showToast(content.getMsg());
			if (!hasLoaded && noticeLayout != null) {
				noticeLayout.setVisibility(View.VISIBLE);
				if (content != null)
					noticeText.setText(content.getMsg());
			}
		}
	}

	/**
	 * Does nothing until setOrderBean has supplied a bean. Type 0 points the web adapter at the
	 * ware's web URL and images, type 1 fills the guarantee list with one default model, and type
	 * 2 requests currentPage.
	 */
	public void refreshData() {
		if (orderBean == null)
			return;
		if (type == 0) {
			if (webAdapter == null) {
				webAdapter = new WebAdapter(activity, "");
			}
			webAdapter.setUrl(orderBean.getWareInfo().getWebUrl(), orderBean
					.getWareInfo().getImages());
			webAdapter.notifyDataSetChanged();
		} else if (type == 1) {

			SafetyModel model = new SafetyModel();
			List<SafetyModel> list = new ArrayList<SafetyModel>(1);
			list.add(model);
			ensuretAdapter.setData(list);
			ensuretAdapter.notifyDataSetChanged();
		} else if (type == 2) {
			loadInvestList(-1);
		}

	}

	/**
	 * Ends whichever load pageId says is running and closes the outer refresh if it is still
	 * refreshing. If no data has loaded yet, it also puts load_failed in the notice.
	 */
	@Override
	public void onSessionExpired() {
		super.onSessionExpired();
		if (pageId == 1) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
			listView.setFooterTxt(R.string.load_more_loading);
		}
		if (refreshLayout.getVisibility() == View.VISIBLE) {
			if (refreshLayout.getState() == refreshLayout.getREFRESHING())
				refreshLayout.refreshFinished(0);
			;
		}
		if (!hasLoaded) {
			noticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(getString(R.string.load_failed));
		}
		showToast(getString(R.string.load_failed));
	}

	/**
	 * Like onSessionExpired, but when the invest list has no rows it shows the empty container. It
	 * reads investAdapter, which initListView creates only for type 2.
	 */
	@Override
	public void onNoNetwork() {
		super.onNoNetwork();
		if (pageId == 1)
			listView.stopRefresh();
		else {
			listView.stopLoadMore();
			listView.setFooterTxt(R.string.load_more_loading);
		}
		if (refreshLayout.getVisibility() == View.VISIBLE)
			if (refreshLayout.getState() == refreshLayout.getREFRESHING())
				refreshLayout.refreshFinished(0);

		if (investAdapter.getCount() == 0) {
			listView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Ends both the header refresh and the footer load. It does nothing while listView is null,
	 * that is, before initListView or after onCleanup.
	 */
	public void stopRefreshing() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}

	}

	/**
	 * Drops every view, adapter, bean, the handler and the static instance so the fragment can be
	 * collected. The stored timer is cancelled first if present, and System.gc only requests a
	 * collection.
	 */
	@Override
	public void onCleanup() {
		super.onCleanup();
		refreshLayout = null;
		emptyLayout = null;
		errorLayout = null;
		errorImage = null;
		errorText = null;
		noticeLayout = null;
		noticeText = null;
		refreshParams = null;
		rootView = null;
		listView = null;
		investAdapter = null;
		webAdapter = null;
		ensuretAdapter = null;
		orderBean = null;
		activity = null;
		instance = null;
		handler = null;
		if (timer != null)
			timer.cancel();
		timer = null;
		System.gc();

	}

	@Override
	public void onClick(int position, Object entity) {

	}

	/**
	 * The layout is inflated without a parent. The order matters: initListView needs rootView, and
	 * refreshData uses the adapters that initListView creates.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (BaseFragmentActivity) getActivity();
		rootView = inflater.inflate(R.layout.financing_list_fragment, null);
		initListView(inflater);
		refreshData();
		return rootView;
	}

}
