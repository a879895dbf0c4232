/*
 * Shows the detail page of one financing product. onCreate reads a FinanceBean and a shelf id from
 * the intent extras, onInit builds the title bar, list, adapter and three tabs, and loadData
 * requests the product detail. Each detail response is stored in detailBean, posted on the
 * EventBus, used to style the title button and status overlay, and then triggers a reload of the
 * invest-record list. Record pages are tracked through currentPage, pageCount and lastPageKey,
 * while the shared loadingMore flag stops a second refresh or load-more until stopRefreshing
 * clears it. Depending on the status code, the title button either toggles a sale reminder through
 * a confirm dialog or opens the invest screen.
 */
package com.velvilix.xxlc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.org.com.cctest.view.XListViewListener;
import com.library.org.com.cctest.view.SimpleRefreshXListView;
import com.velvilix.adapter.ProductDetailAdapter;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.ActionInfo;
import com.velvilix.bean.FinanceBean;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResFinancingDetailBean;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ResInvestRecordBean;
import com.velvilix.bean.ResRemindWaresCloseBean;
import com.velvilix.bean.ResRemindWaresOpenBean;
import com.velvilix.config.GlobalState;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;

/**
 * The list delivers pull-to-refresh and load-more callbacks to onRefresh and onLoadMore once
 * onInit registers this activity; adjustScroll is left empty and onScroll only toggles the
 * title-bar shadow.
 */
public class ProductDetailAct extends BaseActivity implements XListViewListener, ScrollTabHolder {
	String logTag = "ProductDetailAct";

	/**
	 * Product passed in under the "params" extra; its wares id keys every detail and record
	 * request.
	 */
	private FinanceBean financeBean = null;

	private SimpleRefreshXListView listView;
	private ProductDetailAdapter adapter;
	private View titleBarShadow;


	/**
	 * Pixel height of the parallax header, read in onInit; computeScrollY adds it once the list
	 * has scrolled two rows down.
	 */
	private int headerHeight;
	/**
	 * Set in onInit to the negative of scrollThreshold; onScroll uses it as the floor of the
	 * clamped offset.
	 */
	private int minScrollOffset;
	private int scrollThreshold;

	/**
	 * True while a refresh or load-more request runs; onRefresh and onLoadMore skip their work
	 * while it is set, and stopRefreshing clears it.
	 */
	private boolean loadingMore = false;

	/**
	 * 1-based page of invest records shown last; onRefresh resets it to 1 and each non-empty later
	 * page advances it by one.
	 */
	private int currentPage = 1;
	private int pageSize = 10;
	/**
	 * Total pages reported by the last record response; onLoadMore stops requesting once
	 * currentPage reaches it.
	 */
	private int pageCount;

	/**
	 * Cursor from the last record response, URL-encoded into the next load-more request and
	 * dropped on a reload.
	 */
	private String lastPageKey;
	/**
	 * Page number of the record request in flight; onSuccess reads it to decide between replacing
	 * and appending records.
	 */
	private int requestPageId;
	private String requestParams;

	/**
	 * Last detail response, null until the first one arrives; most view updates return early or
	 * skip their work while it is null.
	 */
	ResFinancingDetailBean detailBean;
	private ImageView titleIcon;
	private TextView titleText;

	private TextView detailTab;
	private TextView safeTab;
	private TextView historyTab;

	private View tabLineDetail;
	private View tabLineSafe;
	private View tabLineHistory;

	Button investButton = null;

	/**
	 * Read from the intent's "shelfId" extra and sent with tracking events, ActionInfo posts and
	 * the invest bundle.
	 */
	int shelfId;

	/**
	 * Wraps the clicked tab view in an ActionInfo and posts it on the default EventBus so
	 * subscribers can follow the tab change; onClick calls it right after onTabClicked.
	 */
	void publishTabEvent(View v) {
		ActionInfo info = new ActionInfo();
		info.setView(v);
		EventBus.getDefault().post(info);
	}

	/**
	 * Status 0 means no reminder is set yet, so the request sends remind=1 and parses the reply as
	 * ResRemindWaresOpenBean. Any other status sends remind=0 and parses it as
	 * ResRemindWaresCloseBean. The reply type picks the branch in onSuccess or onFailure that
	 * updates the button.
	 */
	final void setRemindWares(String id, int status) {
		try {
			if (status == 0)// 设置提醒
				requestApi(UrlBuilder.buildRegularUrl("/user/setRemindWares", "&waresId=" + id + "&remind=" + 1),
						ConfigCache.getInstance().translate("exec_data"), ResRemindWaresOpenBean.class);
			else
				// 取消提醒
				requestApi(UrlBuilder.buildRegularUrl("/user/setRemindWares", "&waresId=" + id + "&remind=" + 0),
						ConfigCache.getInstance().translate("exec_data"), ResRemindWaresCloseBean.class);
		} catch (Exception e) {
			Logger.error(logTag, "showLeaveDialog left has error:" + e.getMessage());
		}
	}

	private void showRemindConfirmDialog(final String title, final String msg, final String waresId,
	                                     final int reminStatus) {
		try {
			// The wares id and reminder status go to ProductDetailDialogListener, which receives
			// the user's choice between the translated cancel and confirm buttons.
			ConfirmDialog.showTwoButtonDialog(this, title, msg, ConfigCache.getInstance().translate("cancel"),
					ConfigCache.getInstance().translate("confirm"), false, new ProductDetailDialogListener(this, waresId, reminStatus));
		} catch (Exception e) {
			Logger.error(logTag, "showLeaveDialog left has error:" + e.getMessage());
		}
	}

	Handler handler = new ProductDetailHandler(this);
	Timer refreshTimer = null;

	/**
	 * Colours the chosen tab and its underline red and resets the other two, then sets the
	 * adapter's tab type and redraws: tab_detail maps to 1, tab_safe to 2 and tab_history to 3.
	 */
	private void onTabClicked(View v) {
		try {
			switch (v.getId()) {
				case R.id.tab_detail:
					detailTab.setTextColor(Color.parseColor("#E53D3A"));
					safeTab.setTextColor(Color.parseColor("#3b3b3b"));
					historyTab.setTextColor(Color.parseColor("#3b3b3b"));

					tabLineDetail.setBackgroundColor(Color.parseColor("#E53D3A"));
					tabLineSafe.setBackgroundColor(Color.parseColor("#FFFFFF"));
					tabLineHistory.setBackgroundColor(Color.parseColor("#FFFFFF"));
					// Only the history tab lists records, so the detail and safe tabs switch
					// load-more off.
					listView.setPullLoadEnable(false);

					adapter.setTabType(1);
					adapter.notifyDataSetChanged();

					break;
				case R.id.tab_safe:
					detailTab.setTextColor(Color.parseColor("#3b3b3b"));
					safeTab.setTextColor(Color.parseColor("#E53D3A"));
					historyTab.setTextColor(Color.parseColor("#3b3b3b"));

					tabLineDetail.setBackgroundColor(Color.parseColor("#FFFFFF"));
					tabLineSafe.setBackgroundColor(Color.parseColor("#E53D3A"));
					tabLineHistory.setBackgroundColor(Color.parseColor("#FFFFFF"));
					listView.setPullLoadEnable(false);

					adapter.setTabType(2);
					adapter.notifyDataSetChanged();
					break;
				case R.id.tab_history:
					detailTab.setTextColor(Color.parseColor("#3b3b3b"));
					safeTab.setTextColor(Color.parseColor("#3b3b3b"));
					historyTab.setTextColor(Color.parseColor("#E53D3A"));

					tabLineDetail.setBackgroundColor(Color.parseColor("#FFFFFF"));
					tabLineSafe.setBackgroundColor(Color.parseColor("#FFFFFF"));
					tabLineHistory.setBackgroundColor(Color.parseColor("#E53D3A"));

					// On the history tab, load-more is turned on only when the adapter's
					// getInvestRecord() is not 0, so an empty record list offers no load-more.
					if (adapter.getInvestRecord() == 0) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					adapter.setTabType(3);
					adapter.notifyDataSetChanged();
					break;
			}
		} catch (Exception e) {
			Logger.error(logTag, "m clickTab e:" + e.getMessage());
		}

	}

	/**
	 * Builds and sends one /financing/investList request. A pageId of -1 means reload: it requests
	 * currentPage and drops lastPageKey, while any other value is requested as given along with
	 * the saved cursor. Example: after a refresh currentPage is 1, so loadInvestRecords(-1) asks
	 * for pageId=1 with no lastPage; a following onLoadMore calls loadInvestRecords(2) and adds
	 * lastPage when the page-1 reply held one.
	 */
	private void loadInvestRecords(int pageId) {
		try {
			requestPageId = (pageId == -1) ? currentPage : pageId;
			lastPageKey = (pageId == -1) ? null : lastPageKey;

			requestParams = "&waresId=" + financeBean.getWaresId() + "&pageId=" + requestPageId + "&pageSize="
					+ pageSize;

			// The cursor goes into a query string, so it is URL-encoded; if encoding throws, only
			// the stack trace is printed and the request goes out without it.
			if (FormatUtils.isNotEmpty(lastPageKey))
				try {
					requestParams += "&lastPage=" + URLEncoder.encode(lastPageKey, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			requestApi(UrlBuilder.buildRegularUrl("/financing/investList", requestParams), "", ResInvestRecordBean.class);
		} catch (Exception e) {
			Logger.error(logTag, "m loadInvesmentRecords e:" + e.getMessage());
		}
	}

	private void startRefreshTimer() {
		try {
			if (refreshTimer == null) {
				// A daemon Timer runs ProductDetailRefreshTask first after 5000 ms and then every
				// 5000 ms; the null check stops repeated calls from refreshViewData from starting
				// a second timer.
				refreshTimer = new Timer(true);
				refreshTimer.schedule(new ProductDetailRefreshTask(this), 5000, 5000);
			}
		} catch (Exception e) {
			Logger.error(logTag, "m setViewData e:" + e.getMessage());
		}
	}

	private void stopRefreshTimer() {
		// Cancelling and then nulling the field lets a later startRefreshTimer create a fresh
		// timer; with no timer present only the field is reset.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}

		refreshTimer = null;
	}

	/**
	 * Sends nothing when the product has no wares id. The first load passes the translated
	 * "wares_detail" text as the second argument and later loads pass an empty string; the reply
	 * comes back to this activity's onSuccess or onFailure.
	 */
	private void loadWaresDetail() {
		try {
			if (financeBean == null || financeBean.getWaresId() == null
					|| !FormatUtils.isNotEmpty(financeBean.getWaresId()))
				return;

			String params = "&id=" + financeBean.getWaresId() + "&pageId=" + currentPage + "&pageSize=" + pageSize;

			if (detailBean == null)
				requestApiWithCallback(UrlBuilder.buildRegularUrl("/financing/detail", params),
						ConfigCache.getInstance().translate("wares_detail"), ResFinancingDetailBean.class, this);
			else
				requestApiWithCallback(UrlBuilder.buildRegularUrl("/financing/detail", params), "",
						ResFinancingDetailBean.class, this);
		} catch (Exception e) {
			Logger.error(logTag, "m getWaresDetail e:" + e.getMessage());
		}
	}

	private void stopRefreshing() {
		// Ends both list indicators and clears loadingMore so a new refresh or load-more can
		// start; the detail and record success paths, onFailure and the network hooks all call it.
		try {
			loadingMore = false;
			listView.stopRefresh();
			listView.stopLoadMore();
		} catch (Exception e) {
			Logger.error(logTag, "m getWaresDetail e:" + e.getMessage());
		}
	}

	/**
	 * Chooses what the list area shows from the trimmed status code. For "12", "19", "20" and
	 * "13", data goes to the adapter only when getShow() is "1" and the user is logged in;
	 * otherwise showStatusOverlay covers the list. "-3" shows the closed image with only the
	 * description, and any other code hides list_container and hands the data to the adapter.
	 * Example: status "13" with show "0" shows the refunding overlay even to a logged-in user.
	 */
	private void updateViewByStatus() {
		try {
			if (detailBean == null || detailBean.getFinancing() == null
					|| detailBean.getFinancing().getStatusCode() == null)
				return;

			if (detailBean.getFinancing().getStatusCode().trim().equals("12")) {// 销售结束

				if (detailBean.getFinancing().getShow().trim().equals("1") && isLoggedIn()) {// 显示数据
					refreshAdapterData();
				} else {// 显示状态提示
					showStatusOverlay();
				}
			} else if (detailBean.getFinancing().getStatusCode().trim().equals("20")
					|| detailBean.getFinancing().getStatusCode().trim().equals("19")) { // 已回款产品

				if (detailBean.getFinancing().getShow().trim().equals("1") && isLoggedIn()) {// 显示数据
					refreshAdapterData();
				} else {// 显示状态提示
					showStatusOverlay();
				}

			} else if (detailBean.getFinancing().getStatusCode().trim().equals("13")) {// 回款中

				if (detailBean.getFinancing().getShow().trim().equals("1") && isLoggedIn()) {// 显示数据
					refreshAdapterData();
				} else {// 显示状态提示
					showStatusOverlay();
				}
			} else if (detailBean.getFinancing().getStatusCode().trim().equals("-3")) {// 交易关闭
				findViewById(R.id.list_container).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.status_back)).setImageResource(R.drawable.empty_closed);
				findViewById(R.id.status_content).setVisibility(View.GONE);
				((TextView) findViewById(R.id.status_desc)).setText(ConfigCache.getInstance().translate(
						"item_sold_out"));
			} else {
				findViewById(R.id.list_container).setVisibility(View.GONE);
				adapter.setResFinancingDetailBean(detailBean);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Logger.error(logTag, "m setViewStyleByStatusCode e:" + e.getMessage());
		}
	}

	private void refreshAdapterData() {
		// The adapter exists only after onInit, hence the null check before pushing detailBean
		// into it.
		if (adapter != null) {
			adapter.setResFinancingDetailBean(detailBean);
			adapter.notifyDataSetChanged();
		}
	}

	// 按状态显示销售结束或回款提示
	private void showStatusOverlay() {
		// Repeats the status test to pick the overlay image and text; status "12" sets no image
		// resource, so status_back keeps its current image. Whatever the branch, the description
		// text is then set and the title bar switches from onInit's red theme to white with a dark
		// title showing the product name.
		try {
			if (detailBean == null || detailBean.getFinancing() == null
					|| detailBean.getFinancing().getStatusCode() == null)
				return;

			if (detailBean.getFinancing().getStatusCode().trim().equals("12")) {// 销售结束
				findViewById(R.id.list_container).setVisibility(View.VISIBLE);
				findViewById(R.id.status_back).setVisibility(View.VISIBLE);
				findViewById(R.id.status_content).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.status_content)).setText(ConfigCache.getInstance().translate(
						"sell_end_tips"));

				findViewById(R.id.status_desc).setVisibility(View.VISIBLE);

			} else if (detailBean.getFinancing().getStatusCode().trim().equals("20")
					|| detailBean.getFinancing().getStatusCode().trim().equals("19")) { // 已回款产品

				findViewById(R.id.list_container).setVisibility(View.VISIBLE);
				findViewById(R.id.status_back).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.status_back)).setImageResource(R.drawable.empty_backed);
				findViewById(R.id.status_content).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.status_content)).setText(ConfigCache.getInstance().translate("item_refunded"));
				findViewById(R.id.status_desc).setVisibility(View.VISIBLE);

			} else if (detailBean.getFinancing().getStatusCode().trim().equals("13")) {// 回款中

				findViewById(R.id.list_container).setVisibility(View.VISIBLE);
				findViewById(R.id.status_back).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.status_back)).setImageResource(R.drawable.empty_backing);
				findViewById(R.id.status_content).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.status_content)).setText(ConfigCache
						.getInstance().translate("item_refunding"));
				findViewById(R.id.status_desc).setVisibility(View.VISIBLE);
			}

			((TextView) findViewById(R.id.status_desc)).setText(ConfigCache.getInstance().translate(
					"sell_end_tips_content"));

			findView(R.id.title_container).setBackgroundColor(Color.WHITE);
			titleIcon = (ImageView) findView(R.id.title_back);
			titleIcon.setBackgroundResource(R.drawable.title_back);

			titleText = (TextView) findView(R.id.title_text);
			titleText.setTextColor(Color.parseColor("#0F0F10"));
			titleText.setText(financeBean.getWaresName());

			findView(R.id.title_divider).setBackgroundColor(Color.parseColor("#dcdcdc"));

		} catch (Exception e) {
			Logger.error(logTag, "m setViewGone e:" + e.getMessage());
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
	}

	/**
	 * Estimates the list's vertical scroll from its first visible child. Position 0 gives -top,
	 * position 1 gives top itself, and from position 2 on the header height is added to -top plus
	 * child height times position. Example: headerHeight 300, position 2, top -30 and child height
	 * 100 give 300 + 30 + 200 = 530. With no child it returns 0.
	 */
	public int computeScrollY(AbsListView view) {
		int scrollY = 0;
		View firstChild = view.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = view.getFirstVisiblePosition();
			int top = firstChild.getTop();

			if (firstVisiblePosition >= 1) {
				scrollY = headerHeight;
			}

			if (firstVisiblePosition == 1) {
				scrollY = top;
			} else {
				scrollY += (-top + firstChild.getHeight() * firstVisiblePosition);
			}
		}

		return scrollY;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
	                     int pagePosition) {
		try {
			final int scrollY = computeScrollY(view);
			// Clamps -scrollY to no less than minScrollOffset and hides the shadow only when the
			// clamped value lies in [0, scrollThreshold). Example with a threshold of 50: scrollY
			// 20 gives -20 and shows it, scrollY 0 gives 0 and hides it, scrollY -60 gives 60 and
			// shows it.
			if (Math.max(-scrollY, minScrollOffset) < scrollThreshold) {
				if (Math.max(-scrollY, minScrollOffset) < 0) {
					titleBarShadow.setVisibility(View.VISIBLE);
				} else {
					titleBarShadow.setVisibility(View.GONE);
				}
			} else {
				titleBarShadow.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Logger.error(logTag, "m onScroll e:" + e.getMessage());
		}
	}

	@Override
	public void onRefresh() {
		// Without network the pull indicator stops at once; with network a refresh restarts paging
		// at page 1 and reloads the detail, whose reply then reloads the records.
		if (!checkNetwork()) {
			stopRefreshing();
			return;
		} else {

			if (!loadingMore) {
				loadingMore = true;
				currentPage = 1;
				loadData();
			}

		}

	}

	@Override
	public void onLoadMore() {
		try {
			// The next page is requested only while pages remain. At the last page no request will
			// reach stopRefreshing, so the flag is cleared here and the footer shows the
			// translated "no_more" text.
			if (!loadingMore) {
				loadingMore = true;
				if (currentPage < pageCount) {
					loadInvestRecords(currentPage + 1);
				} else {
					if (listView != null) {
						loadingMore = false;
						listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
					}
				}

			}
		} catch (Exception e) {
			Logger.error(logTag, "m onLoadMore e:" + e.getMessage());
		}

	}

	@Override
	public void onSuccess(Object data) {
		super.onSuccess(data);
		try {
			if (data instanceof ResFinancingDetailBean) {
				// For a detail reply, the data is stored and posted as an ActionInfo of action
				// type 3 with the financing data. Then the title button is restyled, the records
				// are reloaded from currentPage and the list area is set by status.
				detailBean = (ResFinancingDetailBean) data;

				ActionInfo info = new ActionInfo();
				info.setActionType(3);
				info.setId(financeBean.getP());
				info.setShelfId(shelfId + "".trim());
				info.setFm(detailBean.getFinancing());
				EventBus.getDefault().post(info);

				refreshViewData();
				loadInvestRecords(-1);// 开始加载投资记录
				updateViewByStatus();

				stopRefreshing();

			} else if (data instanceof ResInvestRecordBean) {

				// Records are cleared only for a page-1 request, so a refresh replaces the list
				// while load-more appends to it. This check runs before currentPage can be
				// incremented below.
				if (requestPageId == 1 && adapter != null) {
					adapter.clearINvestRecordData();
				}

				ResInvestRecordBean bean = (ResInvestRecordBean) data;
				// pageCount and the cursor are taken even from an empty page.
				pageCount = bean.getPager().getPageCount();
				lastPageKey = bean.getLastPage();

				// An empty page adds nothing and leaves currentPage as it is, so the next
				// load-more asks for the same page number again.
				if (bean.getList() == null || bean.getList().size() == 0)
					;
				else {

					// After a reload page 1 already equals currentPage, so only later pages
					// advance it; example: currentPage 2 and a non-empty page-3 reply make it 3.
					if (requestPageId != 1)
						currentPage++;

					if (adapter != null)
						adapter.setInvestRecordData(bean.getList());
				}

				// Example: with pageCount 3, reaching currentPage 3 shows "no_more", and any other
				// page shows the normal footer hint.
				if (currentPage == pageCount) {
					listView.setFooterTxt(ConfigCache.getInstance().translate("no_more"));
				} else {
					listView.setFooterTxt(ConfigCache.getInstance().translate("xlistview_footer_hint_normal"));
				}

				adapter.notifyDataSetChanged();
				if (adapter.getInvestRecord() == 0) {// 为空的情况下删掉加载更多即可
					listView.setPullLoadEnable(false);
				}
				updateViewByStatus();

				stopRefreshing();
			} else if (data instanceof ResRemindWaresOpenBean) { // 提醒状态修改
				// Once the reminder is on, the button offers to cancel it, and isReminWares
				// becomes 1 on the stored financing so the next title-button click opens the
				// cancel dialog; the updated data is then posted like a detail reply.
				investButton.setTextColor(Color.WHITE);
				investButton.setText(ConfigCache.getInstance().translate("cancel_to_remind"));

				ActionInfo info = new ActionInfo();
				info.setActionType(3);
				info.setId(financeBean.getP());
				info.setShelfId(shelfId + "".trim());
				detailBean.getFinancing().setIsReminWares(1);
				info.setFm(detailBean.getFinancing());

				EventBus.getDefault().post(info);
			} else if (data instanceof ResRemindWaresCloseBean) { // 提醒状态修改
				// The reverse case: isReminWares becomes 0, so the next click offers to set the
				// reminder again.
				investButton.setTextColor(Color.WHITE);
				investButton.setText(ConfigCache.getInstance().translate("remind_me"));

				ActionInfo info = new ActionInfo();
				info.setActionType(3);
				info.setShelfId(shelfId + "".trim());
				info.setId(financeBean.getP());
				detailBean.getFinancing().setIsReminWares(0);
				info.setFm(detailBean.getFinancing());

				EventBus.getDefault().post(info);
			}
		} catch (Exception e) {
			Logger.error(logTag, "m responseResult e:" + e.getMessage());
		}

	}

	public void refreshViewData() {
		try {
			// The title is set before the null check because onCreate calls this before any detail
			// exists, so the product name shows right away.
			titleText.setText(financeBean.getWaresName());

			if (detailBean == null || detailBean.getFinancing() == null)
				return;

			findView(R.id.list_divider).setVisibility(View.VISIBLE);

			// The planned start time is shown and the refresh timer started only when a logged-in
			// user sees status "10" with GlobalState.startBidFlag 1 and canSetRemindWares 1. The
			// other "10" paths, the "11" path and the logged-out path all stop the timer.
			if (isLoggedIn()) {
				if (detailBean.getFinancing().getStatusCode() != null
						&& detailBean.getFinancing().getStatusCode().trim().equals("10")) { // 展示销售或者提醒
					if (GlobalState.startBidFlag == 1) {

						if (detailBean.getFinancing().getCanSetRemindWares() == 1) { // 可以设置提醒

							investButton.setTextColor(Color.WHITE);
							// The button text is the planned start time formatted by DateUtil with
							// pattern 11, followed by the translated "salse" text; the tag "0" is
							// stored on the button.
							investButton.setText(DateUtil.formatDate(detailBean.getFinancing().getTimeStartPlan(),
									11)
									+ ConfigCache.getInstance().translate("salse"));

							investButton.setTag("0");

							startRefreshTimer();
						} else {// 无提醒状态
							findView(R.id.list_divider).setVisibility(View.GONE);
							stopRefreshTimer();

						}
					} else {
						findView(R.id.list_divider).setVisibility(View.GONE);
						stopRefreshTimer();
					}

				} else if (detailBean.getFinancing().getStatusCode() != null
						&& detailBean.getFinancing().getStatusCode().trim().equals("11")) { // 立刻投资
					stopRefreshTimer();
					findView(R.id.list_divider).setVisibility(View.VISIBLE);
					investButton.setTextColor(Color.parseColor("#FFFC00"));
					investButton.setText(ConfigCache.getInstance().translate("immediatelyInvestment"));

				} else { // 其他状态隐藏
					findView(R.id.list_divider).setVisibility(View.GONE);
				}
			} else {
				stopRefreshTimer();
				if (detailBean.getFinancing().getStatusCode() != null
						&& detailBean.getFinancing().getStatusCode().trim().equals("10")) { // 未登录
					findView(R.id.list_divider).setVisibility(View.GONE);
				} else if (detailBean.getFinancing().getStatusCode() != null
						&& detailBean.getFinancing().getStatusCode().trim().equals("11")) { // 立刻投资
					findView(R.id.list_divider).setVisibility(View.VISIBLE);

					investButton.setTextColor(Color.parseColor("#FFFC00"));
					investButton.setText(ConfigCache.getInstance().translate("immediatelyInvestment"));

				}
			}

		} catch (Exception e) {
			Logger.error(logTag, "m setViewData e:" + e.getMessage());
		}

	}

	@Override
	public void onFailure(Object data) {
		super.onFailure(data);
		try {
			// Every failure first ends the list indicators. A reminder error with its specific
			// message becomes a toast with financeBean's remindSecond in whole minutes, for
			// example 330 becomes "5" by integer division; other reminder failures go to
			// handleError.
			stopRefreshing();
			if (data instanceof ResRemindWaresOpenBean) {

				ResRemindWaresOpenBean bean = (ResRemindWaresOpenBean) data;
				if (bean != null && bean.getMsg() != null && bean.getMsg().equals("error_time_open")) {
					showToast(ConfigCache.getInstance().translate("on_sell_count_zero")
							.replace("{1}", financeBean.getRemindSecond() / 60 + ""));
				} else {
					handleError(data);
				}
			} else if (data instanceof ResRemindWaresCloseBean) {
				ResRemindWaresCloseBean bean = (ResRemindWaresCloseBean) data;
				if (bean != null && bean.getMsg() != null && bean.getMsg().equals("error_time_close")) {
					showToast(ConfigCache.getInstance().translate("on_sell_count_cancel")
							.replace("{1}", financeBean.getRemindSecond() / 60 + ""));
				} else {
					handleError(data);

				}

			} else if (data instanceof ResContent) {
				ResContent bean = (ResContent) data;
				if (bean.getMsg() != null && bean != null) {
					EventTracker.getInstance().sendFinanceDetailResponse(this, bean.getCode() + "",
							bean.getMsg() + "", "");
				}
				handleError(data);
			}
		} catch (Exception e) {
			Logger.error(logTag, "m errorResponseResult e:" + e.getMessage());
		}

	}

	@Override
	public void onInit() {
		super.onInit();
		try {
			// The title bar starts red with a white title, and the button shows the yellow invest
			// text until refreshViewData restyles it.
			findView(R.id.title_container).setBackgroundColor(Color.parseColor("#E53D3A"));
			titleIcon = (ImageView) findView(R.id.title_back);
			titleIcon.setBackgroundResource(R.drawable.title_back_white);

			titleText = (TextView) findView(R.id.title_text);
			titleText.setTextColor(Color.WHITE);
			titleText.setText(ConfigCache.getInstance().translate("product_detail"));

			findView(R.id.title_divider).setBackgroundColor(Color.parseColor("#E53D3A"));

			investButton = (Button) findView(R.id.title_right);
			investButton.setTextColor(Color.parseColor("#FFFC00"));
			investButton.setText(ConfigCache.getInstance().translate("immediatelyInvestment"));

			listView = (SimpleRefreshXListView) findView(R.id.listview);
			listView.setHeaderBackgroud(Color.parseColor("#E53D3A"));
			listView.setArrowGone();
			titleBarShadow = findView(R.id.tool_bar_shadow);
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(true);
			// Refresh callbacks come back to this activity; load-more stays off until the history
			// tab has records.
			listView.setOnRefreshListener(this);
			listView.setHeaderBackgroud(Color.WHITE);
			listView.setFooterBackground(Color.WHITE);

			adapter = new ProductDetailAdapter(this);
			listView.setOnScrollListener(new ProductDetailScrollListener(this));
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// Both sizes come from dimension resources in pixels, and minScrollOffset mirrors the
			// threshold as its negative.
			headerHeight = getResources().getDimensionPixelSize(R.dimen.parallax_header_height_detail);
			scrollThreshold = getResources().getDimensionPixelSize(R.dimen.detail_tab_threshold);
			minScrollOffset = -scrollThreshold;

			detailTab = (TextView) findView(R.id.tab_detail);
			safeTab = (TextView) findView(R.id.tab_safe);
			historyTab = (TextView) findView(R.id.tab_history);

			tabLineDetail = findView(R.id.tab_line_detail);
			tabLineSafe = findView(R.id.tab_line_safe);
			tabLineHistory = findView(R.id.tab_line_history);

			// Tab clicks go to this activity's onClick, and clicks inside adapter rows go to
			// ProductDetailClickListener.
			detailTab.setOnClickListener(this);
			safeTab.setOnClickListener(this);
			historyTab.setOnClickListener(this);

			detailTab.setText(ConfigCache.getInstance().translate("invest_wares_detail"));
			safeTab.setText(ConfigCache.getInstance().translate("invest_wares_safe"));
			historyTab.setText(ConfigCache.getInstance().translate("invest_history"));

			adapter.setViewClickListener(new ProductDetailClickListener(this));

		} catch (Exception e) {
			Logger.error(logTag, "m initView e:" + e.getMessage());
		}
	}

	@Override
	public void onReleaseResources() {
		// Stopping the timer ends the periodic task once the page is released.
		stopRefreshTimer();
		// the adapter registered itself on the bus; a closed page's adapter must not keep its events
		EventBus.getDefault().unregister(adapter);
		super.onReleaseResources();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		try {
			switch (v.getId()) {
				case R.id.left:// 返回键
					goBack();
					break;
				case R.id.title_right://立即投资
					// Nothing happens before the first detail reply or while
					// ActivityGuard.isBlocked(this) is true; in status "10" a click also does
					// nothing unless canSetRemindWares is 1.
					if (detailBean != null && !ActivityGuard.isBlocked(this)) {
						if (detailBean.getFinancing().getStatusCode() != null
								&& detailBean.getFinancing().getStatusCode().trim().equals("10")) { // 投资或设置提醒状态
							if (detailBean.getFinancing().getCanSetRemindWares() == 1) {// 可以设置提醒状态

								if (detailBean.getFinancing().getIsReminWares() == 0) { // 未设置提醒的情况下，弹出确认对话框
									// The dialog text shows detailBean's remindSecond in whole
									// minutes, for example 600 becomes "10".
									String desc = ConfigCache.getInstance().translate("before_sell_remind")
											.replace("{1}", detailBean.getFinancing().getRemindSecond() / 60 + "");

									showRemindConfirmDialog(ConfigCache.getInstance().translate("sell_to_remind"),
											desc, detailBean.getFinancing().getWaresId(), 0);
								} else {
									// 取消提醒操作对话框
									showRemindConfirmDialog(ConfigCache.getInstance().translate("cancel_the_remind"),
											ConfigCache.getInstance().translate("cancel_sell_remind"), detailBean
													.getFinancing().getWaresId(), 1);
								}

							}
						} else if (detailBean.getFinancing().getStatusCode().trim().equals("11")) { // 立即投资操作
							// Investing needs a bound card and a pay password: with no card the
							// user gets a toast and BindCardAct, and with a card but no pay
							// password set, SetTradePwdAct. A null login model skips both checks.
							LoginModel model = ApkAppcation.getInstance().getLoginModel();
							if (model != null && model.getMyCardsBean() == null) {
								showToast(ConfigCache.getInstance().translate("no_bind_card"));
								IntentUtil.startActivity(this, BindCardAct.class);
								return;
							} else if (model != null && model.getMyCardsBean() != null
									&& model.getMyCardsBean().getIsSetPaypwd() != 1) {

								IntentUtil.startActivity(this, SetTradePwdAct.class);
								activity.overridePendingTransition(R.anim.tran_100_0, R.anim.tran_0_100);
								return;
							}

							// InvesmentAct receives the shelf id and the financing data, wrapped
							// in a ResFindUserBeanOrderBean under "data".
							Bundle bundle = BundleFactory.newBundle();

							bundle.putInt("shelfId", shelfId);

							ResFindUserBeanOrderBean rest = new ResFindUserBeanOrderBean();
							rest.setWareInfo(detailBean.getFinancing());
							bundle.putSerializable("data", rest);
							IntentUtil.startActivityWithBundle(this, bundle, InvesmentAct.class);
							overridePendingTransition(R.anim.tran_100_0, R.anim.tran_0_100);
						}
					}

					break;
				case R.id.tab_detail:
					onTabClicked(v);
					publishTabEvent(v);
					break;
				case R.id.tab_safe:
					onTabClicked(v);
					publishTabEvent(v);
					break;
				case R.id.tab_history:
					onTabClicked(v);
					publishTabEvent(v);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger.error(logTag, "m onClick e:" + e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_detail);

		// The product must arrive in the "params" extra; without it the page goes back and returns
		// before onInit, so no views or requests are set up.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("params")) {

			financeBean = (FinanceBean) getIntent().getExtras().getSerializable("params");
			shelfId = getIntent().getExtras().getInt("shelfId");
		} else {
			if (savedInstanceState != null && getIntent().getExtras().containsKey("params")) {
				financeBean = (FinanceBean) getIntent().getExtras().getSerializable("params");
				shelfId = getIntent().getExtras().getInt("shelfId");
			} else {
				goBack();
				return;
			}
		}

		// onInit has to run first because refreshViewData and every reply use the title text,
		// button and adapter it creates.
		onInit();
		refreshViewData();
		loadData();
	}

	@Override
	public void showNetworkErrorDialog() {
		super.showNetworkErrorDialog();
		// Network error hooks end the list indicators and clear loadingMore so a later pull can
		// start again.
		stopRefreshing();
	}

	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		stopRefreshing();
	}

	public void loadData() {
		// A tracking event with the shelf id is sent first; the record list loads only after the
		// detail reply arrives in onSuccess.
		EventTracker.getInstance().sendFinanceDetailRequest(this, shelfId + "");
		loadWaresDetail();
	}

}
