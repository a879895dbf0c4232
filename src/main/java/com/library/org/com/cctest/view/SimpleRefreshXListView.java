/*
 * A ListView with a pull-down header for refresh and a pull-up footer for loading more.
 * onTouchEvent grows the header's visible height or the footer's bottom margin by a third of each
 * finger move. On release it calls XListViewListener.onRefresh or onLoadMore when the pull passed
 * its threshold, then animates back with a Scroller driven by computeScroll, scrollType choosing
 * header or footer. The list registers itself as its own scroll listener to track the scroll
 * position and forwards scroll events to any listener given to setOnScrollListener. Callers end
 * the work with stopRefresh or stopLoadMore.
 */
package com.library.org.com.cctest.view;

import com.velvilix.xxlc.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.velvilix.util.DateUtil;

public class SimpleRefreshXListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * 刷新所需变量
	 */
	private float deltaY;// 滑动偏移量
	/**
	 * -1 means no previous Y is known; the next event then starts from its own Y, giving a zero
	 * delta.
	 */
	private float lastRawY = -1;
	private Scroller scroller;// 实现平滑滚动
	private XListViewListener refreshListener;
	private HeaderScrollListener headerScrollListener;
	private OnScrollListener userScrollListener;
	private boolean pullRefreshEnabled = true;// 刷新可用
	private boolean refreshing = false;// 判断是否处于刷新状态
	private boolean pullLoadEnabled;// 上拉加载更多可用
	private boolean footerLoading;// 判断是否处于加载状态
	/**
	 * 0 when the Scroller animates the header height, 1 when it animates the footer margin.
	 */
	private int scrollType;
	private int footerMargin;
	/**
	 * Estimated scroll offset in pixels; a header pull is only taken while it is 0.
	 */
	private int scrollPosition;
	private int lastItemCount;
	int firstVisibleItem;
	int itemTop;
	int itemOffset;
	int currentHeight;
	int targetHeight;
	// 下拉超过此高度松手后开始刷新
	int headerTriggerHeight;
	private boolean footerInited = false;
	private boolean pullLoadPending = false;

	/**
	 * 刷新控件
	 */
	SimpleXListViewHeader headerView;
	private TextView headerTimeText;
	private XListViewFooter footerView;
	RelativeLayout headerContainer;

	Context context;
	ScrollAttacher scrollHelper = null;

	public SimpleRefreshXListView(Context context) {
		super(context);
		this.context = context;
		// initHeader must run after context is stored, which it uses, and before initListView,
		// which adds the header view to the list.
		initHeader();
		initListView(context);
	}

	public SimpleRefreshXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initHeader();
		initListView(context);
	}

	public SimpleRefreshXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initHeader();
		initListView(context);
	}

	View currentChild = null;

	/**
	 * Switches the header to ready (1) above the trigger height or normal (0) otherwise;
	 * setSelection(0) keeps the list pinned to the top while the header changes size.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if ((this.pullRefreshEnabled) && (!this.refreshing)) {
			if (headerView.getVisiableHeight() > headerTriggerHeight)
				headerView.setState(1);
			else
				headerView.setState(0);
		}
		setSelection(0);
	}

	private void initListView(Context context) {
		this.scroller = new Scroller(context, new ScrollInterpolator());
		// Goes through super because the overridden setOnScrollListener only stores the caller's
		// listener.
		super.setOnScrollListener(this);
		setHeaderRefresh();
		setFooterRefresh();
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	/**
	 * The footer's pull height is its bottom margin; more than 50 px marks it ready (1), otherwise
	 * normal (0).
	 */
	private void updateFooterHeight(float delta) {
		int i = (int) delta + footerView.getBottomMargin();
		this.currentHeight = i;
		if ((this.pullLoadEnabled) && (!this.footerLoading)) {
			if (currentHeight > 50)
				footerView.setState(1);
			else
				footerView.setState(0);
		}
		footerView.setBottomMargin(this.currentHeight);
	}

	/**
	 * Called on every header move and every animation frame.
	 */
	private void notifyScrollHelper() {
		if ((this.userScrollListener instanceof ScrollAttacher)) {
			this.scrollHelper = ((ScrollAttacher) this.userScrollListener);
			this.scrollHelper.attach(this);
		}
	}

	/**
	 * Animates to zero when not refreshing, or to the trigger height when refreshing and pulled
	 * past it. Example: refreshing with 300 px visible and trigger 150 animates by -150 over 800
	 * ms; refreshing at or below the trigger leaves the height unchanged.
	 */
	private void resetHeader() {
		this.currentHeight = headerView.getVisiableHeight();
		if (currentHeight != 0) {
			if ((!refreshing) || (currentHeight > headerTriggerHeight)) {
				this.targetHeight = 0;
				if ((refreshing) && (currentHeight > headerTriggerHeight))
					this.targetHeight = headerTriggerHeight;
				this.scrollType = 0;
				scroller.startScroll(0, currentHeight, 0, this.targetHeight - this.currentHeight, 800);
				invalidate();
				return;
			}
		}
	}

	/**
	 * Animates any positive footer margin back to zero over 800 ms.
	 */
	private void resetFooter() {
		this.footerMargin = footerView.getBottomMargin();
		if (this.footerMargin > 0) {
			this.scrollType = 1;
			scroller.startScroll(0, this.footerMargin, 0, -this.footerMargin, 800);
			invalidate();
		}
	}

	// 加载更多数据
	final void startLoadMore() {
		// The flag is set first so later releases start no further load until stopLoadMore.
		this.footerLoading = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	public void initHeader() {
		headerView = new SimpleXListViewHeader(context);
		headerContainer = ((RelativeLayout) headerView.findViewById(R.id.head_contentLayout));
		headerTimeText = ((TextView) headerView.findViewById(R.id.pull_to_refresh_time));
	}

	/**
	 * Assumes every row is as tall as the first visible child: first visible 2, row height 100 and
	 * top -30 give 30 + 200 = 230.
	 */
	public void updateScrollPosition(AbsListView view) {
		currentChild = view.getChildAt(0);
		if (currentChild != null) {
			this.firstVisibleItem = view.getFirstVisiblePosition();
			this.itemTop = currentChild.getTop();
			this.itemOffset = 0;
			if (this.firstVisibleItem >= 1)
				this.itemOffset = 0;
			scrollPosition = (-this.itemTop + this.firstVisibleItem * currentChild.getHeight() + this.itemOffset);
		}
	}

	/**
	 * 设置刷新时间并结束刷新
	 */
	public void stopRefresh() {
		// Refreshing is cleared before resetHeader, so the header animates fully closed.
		setRefreshTime(DateUtil.getNow());
		refreshing = false;
		resetHeader();
	}

	/**
	 * 结束加载更多
	 */
	public void stopLoadMore() {
		footerLoading = false;
		footerView.setState(0);
	}

	@Override
	public void computeScroll() {
		// Each frame writes the Scroller's current Y into the header height or the footer margin,
		// according to scrollType.
		if (scroller.computeScrollOffset()) {
			if (this.scrollType == 0)
				headerView.setVisiableHeight(scroller.getCurrY());
			else
				footerView.setBottomMargin(scroller.getCurrY());
			postInvalidate();
			notifyScrollHelper();
		}
		super.computeScroll();
	}

	public int getScollY() {
		return this.scrollPosition;
	}

	int getTopPos() {
		currentChild = getChildAt(0);
		if (currentChild != null)
			return currentChild.getTop();
		return 0;
	}

	public XListViewFooter getmFooterView() {
		return footerView;
	}

	/**
	 * 记录滚动位置并转发给外部监听
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The item count is kept so a touch can tell whether the last item is visible.
		lastItemCount = totalItemCount;
		updateScrollPosition(view);
		if (this.userScrollListener != null)
			this.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.userScrollListener != null)
			this.userScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.lastRawY == -1.0F)
			this.lastRawY = event.getRawY();
		// Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and any other action take the
		// default branch.
		switch (event.getAction()) {
		case 0:
			lastRawY = event.getRawY();
			// Stops any running return animation so the finger takes over.
			scroller.abortAnimation();
			break;
		default:
			lastRawY = -(float) 1.0F;
			// At the top, a header taller than the trigger starts a refresh once, then resetHeader
			// parks or closes it; otherwise, with the last item visible, a footer pulled more than
			// 50 px starts loading. The footer margin is reset in either case.
			if (getFirstVisiblePosition() == 0) {
				if (this.pullRefreshEnabled && (!this.refreshing) && (headerView.getVisiableHeight() > headerTriggerHeight)) {
					this.refreshing = true;
					this.headerView.setState(2);
					if (refreshListener != null)
						refreshListener.onRefresh();
					if (headerScrollListener != null) {
						headerScrollListener.onHeaderRefresh(true, true, (int) this.lastRawY);
					}
				}
				resetHeader();
			} else if ((getLastVisiblePosition() == (lastItemCount - 1)) && (this.pullLoadEnabled) && (!this.footerLoading) && (footerView.getBottomMargin() > 50))
				startLoadMore();
			resetFooter();
			break;
		case 2:
			this.deltaY = (event.getRawY() - lastRawY);
			lastRawY = event.getRawY();
			// The header takes the move only at the very top of the list, and only when it is
			// already open or the finger moves down.
			if ((getFirstVisiblePosition() == 0) && ((headerView
					.getVisiableHeight() > 0) || (deltaY > 0.0F)) && (getScollY() == 0)) {
				// A third of the finger movement is applied, so a 60 px drag changes the header or
				// footer by 20 px.
				updateHeaderHeight(deltaY / 3.0F);
				notifyScrollHelper();
			} else if ((getLastVisiblePosition() == (lastItemCount - 1))
					&& ((footerView.getBottomMargin() > 0) || (deltaY < 0.0F)))
				updateFooterHeight(-deltaY / 3.0F);
			break;
		}
		// The event always reaches ListView so normal scrolling keeps working.
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setArrowGone() {
		if (this.headerView != null)
			this.headerView.setArrowGone();
	}

	public void setArrowVisible() {
		if (this.headerView != null)
			this.headerView.setArrowVisible();
	}

	public void setFooterBackground(int background) {
	}

	public void setFooterBackgroundColor(int color) {
		footerView.setBackgroundColor(color);
	}

	/**
	 * 设置上拉加载更多
	 */
	public void setFooterRefresh() {
		// The flag makes the footer get added to the list only once.
		if (!this.footerInited) {
			this.footerInited = true;
			this.footerView = new XListViewFooter(context);
			addFooterView(this.footerView);
		}
	}

	public void setFooterTxt(int resId) {
		footerView.setFooterTxt(resId);
	}

	public void setFooterTxt(String text) {
		footerView.setFooter(text);
	}

	public void setHeaderBackgroud(int color) {
		headerView.setBackgroundColor(color);
	}

	public void setHeaderRefresh() {
		addHeaderView(this.headerView);
	}

	public void setmFooterView(XListViewFooter footerView) {
		this.footerView = footerView;
	}

	public void setOnHeaderScrollListener(HeaderScrollListener headerScrollListener) {
		this.headerScrollListener = headerScrollListener;
	}

	/**
	 * 设置刷新监听
	 */
	public void setOnRefreshListener(XListViewListener refreshCallback) {
		this.refreshListener = refreshCallback;
	}

	@Override
	public void setOnScrollListener(OnScrollListener userListener) {
		// onScroll and onScrollStateChanged forward to this stored listener.
		this.userScrollListener = userListener;
	}

	/**
	 * 设置上拉可用不可用
	 */
	public void setPullLoadEnable(boolean enable) {
		// Disabling hides the footer and drops its click handler; enabling clears the loading
		// flag, shows the footer in its normal state and sets a LoadMoreClickListener on it.
		this.pullLoadEnabled = enable;
		if (!this.pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			this.footerLoading = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	/**
	 * 设置刷新可用不可用
	 */
	public void setPullRefreshEnable(boolean enable) {
		// Only the header content changes visibility; the header view stays in the list.
		this.pullRefreshEnabled = enable;
		if (!this.pullRefreshEnabled)
			this.headerContainer.setVisibility(View.INVISIBLE);
		else
			this.headerContainer.setVisibility(View.VISIBLE);
	}

	public void setRefreshTime(String time) {
		this.headerTimeText.setText(time);
	}
}
