/*
 * Shows the system notices passed in the intent one at a time, with previous and next buttons and
 * a mark-all-read button. Notices arrive as a serialized NoticeModel under "notice"; onInit must
 * look up the views before initData fills them. setCurrentIndex keeps a 1-based page number and
 * tracks lastNoticeId, the highest numeric notice id viewed so far. onStop saves that id under
 * "last_notice_id" in the preferences editor obtained in onInit.
 */
package com.velvilix.xxlc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.NoticeBean;
import com.velvilix.bean.NoticeModel;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;

import java.util.List;

/**
 * 系统公告界面
 * 
 * @Name NoticeAct
 */
public class NoticeAct extends BaseActivity {
	private Bundle extras;
	private NoticeModel noticeModel;
	private List<NoticeBean> notices;
	/**
	 * Id written to preferences on stop: the first notice's id at start, raised as higher ids are
	 * viewed, and set to the last notice's id when the last page is reached or mark-all-read is
	 * tapped.
	 */
	private String lastNoticeId;
	private SharedPreferences.Editor prefsEditor;
	private PullToRefreshScrollView scrollView;
	private TextView titleText;
	private TextView contentText;
	private TextView nextButton;
	private TextView prevButton;
	private TextView readAllButton;
	private LinearLayout navLayout;
	/**
	 * 1-based page number in the range 1 to pageCount, where pageCount is the size of the notice
	 * list.
	 */
	private int currentPage;
	private int pageCount;
	private NoticeBean currentNotice;
	/**
	 * activeTextColor marks a navigation button at its boundary (previous on page 1, next on the
	 * last page); disabledTextColor marks the used mark-all-read button.
	 */
	private final int activeTextColor = ColorCache.getInstance().parseColor("#949494");
	private final int normalTextColor = ColorCache.getInstance().parseColor("#3b3b3b");
	private final int disabledTextColor = ColorCache.getInstance().parseColor("#7e7e7e");

	/**
	 * 初始化下拉刷新控件
	 */
	private void initScrollView() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// Pulling is allowed at both ends while the refresh indicators are hidden; the scroll view
		// mainly hosts the notice text.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.hideRefreshIndicators();
	}

	/**
	 * 切换页码
	 * 
	 * @param index
	 */
	private void setCurrentIndex(int index) {
		Log.i(lastMessage, "setCurrentIndex index:" + index);
		try {
			currentPage = index;
			// Each call recolors both navigation buttons for the new position, so colors stay
			// right when moving in either direction.
			if (currentPage == 1) {
				prevButton.setTextColor(activeTextColor);
			} else {
				prevButton.setTextColor(normalTextColor);
			}
			// Reaching the last page counts as reading everything: lastNoticeId takes the last
			// notice's id and the mark-all-read button is greyed out and made unclickable.
			if (currentPage == pageCount) {
				this.lastNoticeId = this.notices.get((pageCount - 1)).getId();
				readAllButton.setTextColor(disabledTextColor);
				readAllButton.setClickable(false);
				nextButton.setTextColor(activeTextColor);
			} else {
				nextButton.setTextColor(normalTextColor);
			}
			// Page numbers are 1-based, so page 3 shows notices.get(2).
			currentNotice = notices.get(currentPage - 1);

			// 记录已浏览过的最大公告ID
			try {
				// Ids are compared as numbers: with lastNoticeId "12" and current id "15", the
				// value becomes "15". A non-numeric id throws NumberFormatException, which is
				// swallowed, so the value stays as it was.
				if ((Integer.parseInt(currentNotice.getId()) > Integer
						.parseInt(this.lastNoticeId))) {
					this.lastNoticeId = currentNotice.getId();
				}
			} catch (Exception e) {
			}

			titleText.setText(currentNotice.getTitle());
			contentText.setText(currentNotice.getContent());

			((ScrollView) scrollView.getRefreshableView()).scrollTo(0, 0);
		} catch (Exception e) {
			Log.e(lastMessage,"setCurrentIndex has error:"+e.getMessage());
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Log.i(lastMessage, "initData");
		try {
			extras = getIntent().getExtras();
			// Missing extras or a missing "notice" entry throws here; the exception is only
			// logged, and the screen keeps its layout defaults.
			noticeModel = (NoticeModel) extras.getSerializable("notice");
			notices = noticeModel.getPubnotice();
			pageCount = notices.size();
			// The navigation and mark-all-read controls are shown unless there is exactly one
			// notice. With zero notices they are shown too, but get(0) below then throws and the
			// error is only logged.
			if (pageCount != 1) {
				readAllButton.setVisibility(View.VISIBLE);
				navLayout.setVisibility(View.VISIBLE);
			}

			currentPage = 1;
			currentNotice = notices.get((currentPage - 1));
			// The first notice's id is the starting value that later pages are compared against.
			this.lastNoticeId = currentNotice.getId();

			titleText.setText(currentNotice.getTitle());
			contentText.setText(currentNotice.getContent());
		} catch (Exception e) {
			Log.e(lastMessage, "initData has error:"+e.getMessage());
		}

	}

	/**
	 * 初始化界面控件
	 */
	@Override
	public void onInit() {
		Log.i(lastMessage, "initView");
		try {
			initScrollView();
			// The editor is kept for onStop, which writes the last viewed id through it.
			prefsEditor = PrefsHelper.getPreferences(activity).edit();
			titleText = (TextView) findView(R.id.notice_title);
			contentText = (TextView) findView(R.id.notice_content);
			navLayout = (LinearLayout) findView(R.id.btn_group);
			nextButton = (TextView) findView(R.id.next_btn);
			prevButton = (TextView) findView(R.id.previous_btn);
			readAllButton = (TextView) findView(R.id.mark_read_btn);

			readAllButton.setText(ConfigCache.getInstance().translate("all_set_read"));
			prevButton.setText(ConfigCache.getInstance().translate("last_one"));
			nextButton.setText(ConfigCache.getInstance().translate("next_one"));
			((TextView) findView(R.id.notice_page_title)).setText(ConfigCache.getInstance().translate("system_notice"));
		} catch (Exception e) {
			Log.e(lastMessage,"initView has error:"+e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.velvilix.base.act.BaseActivity#goBack()
	 */
	@Override
	public void goBack() {
		super.goBack();
		// Turns off the transition animation when leaving this screen.
		overridePendingTransition(0, 0);
	}

	/*
	 * (non-Javadoc)
	 * @see com.velvilix.base.act.BaseActivity#onReleaseResources()
	 */
	@Override
	public void onReleaseResources() {
		Logger.error(lastMessage, "clear");
		try {
			super.onReleaseResources();
			// Once these are cleared, onStop finds no editor or id and writes nothing.
			prefsEditor = null;
			lastNoticeId = null;
			notices = null;
			noticeModel = null;
			extras = null;
			scrollView = null;
			titleText = null;
			contentText = null;
			nextButton = null;
			prevButton = null;
			readAllButton = null;
			navLayout = null;
			currentNotice = null;
		} catch (Exception e) {
			Log.e("NoticeAct","onClick has error:"+e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Log.i(lastMessage, "onClick");
		try {
			switch (v.getId()) {
			case R.id.notice_back:
				this.goBack();
				break;

			case R.id.mark_read_btn:// 全部已读
				// Uses the id of the last notice in the list, not the highest numeric id seen, so
				// this can lower the stored value when the ids are not in ascending order.
				this.lastNoticeId = this.notices.get((pageCount - 1)).getId();
				this.readAllButton.setTextColor(disabledTextColor);
				this.readAllButton.setClickable(false);
				break;

			case R.id.previous_btn:// 上一个
				// Bounds checks keep the page within 1..pageCount, so taps at either end do
				// nothing.
				if (currentPage > 1) {
					setCurrentIndex(currentPage - 1);
				}
				break;
			case R.id.next_btn:// 下一个
				if (currentPage < pageCount) {
					setCurrentIndex(currentPage + 1);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Log.e(lastMessage, "onClick has error:" + e.getMessage());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notice);
		// onInit must run first because initData writes into the views it looks up.
		onInit();
		initData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The id is saved only when it is non-empty and the editor still exists; commit writes
		// synchronously.
		if (FormatUtils.isNotEmpty(this.lastNoticeId) && prefsEditor != null) {
			prefsEditor.putString("last_notice_id",
					this.lastNoticeId).commit();
		}
	}

}
