/*
 * Runs a seven-slot check-in screen with six daily reward views and a final big red packet view,
 * all filled from server replies. onCreate finds the views, makes this activity the click callback
 * of each one, requests the bonus list and schedules a timer task. A tap reaches onChanged. With
 * fewer than six days checked it sends a check-in request; with exactly six it opens a
 * congratulations dialog. Each reply goes to onSuccess, which sets canCheckIn, the status text and
 * checkedCount, then passes each day's bonus to setRedPacketStatus. canCheckIn and checkedCount
 * are the shared state that decides what the next tap does.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.BonusModel;
import com.velvilix.bean.CheckInDataModel;
import com.velvilix.bean.ResCheckStatusBean;
import com.velvilix.bean.ResCheckinBean;
import com.velvilix.bean.ResCheckinBigRedBean;
import com.velvilix.bean.ResContent;
import com.velvilix.cusview.BooleanCallback;
import com.velvilix.cusview.CheckView;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.RedPacketDialogs;
import com.velvilix.util.UrlBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * 签到
 */
public class CheckInAct extends BaseActivity implements BooleanCallback {

	/**
	 * onInit has to run before onRefresh, because onRefresh walks checkViews and onInit builds
	 * that list. initData comes last, so the slots a reply may fill have already been found.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_checkin);
		setPageKey("sign_page");
		onInit();
		onRefresh();
		initData();
	}

	private TextView infoView;
	private TextView titleView;
	LinearLayout rootLayout;

	private CheckView dayView1;
	private CheckView dayView2;
	private CheckView dayView3;
	private CheckView dayView4;
	private CheckView dayView5;
	private CheckView dayView6;
	/**
	 * The seventh slot gets its own field because index 6 is handled apart from the six daily
	 * slots, both in setRedPacketStatus and in the congratulations dialog logic.
	 */
	CheckView bigRedPacketView;
	/**
	 * Holds the one-shot CheckInTimerTask; onReleaseResources cancels it.
	 */
	private Timer updateTimer;
	/**
	 * onInit fixes the order: indexes 0 to 5 are the daily views and index 6 is bigRedPacketView.
	 * setRedPacketStatus reads slots by these indexes.
	 */
	private List<CheckView> checkViews;

	@SuppressLint("HandlerLeak")
	Handler handler = new CheckInHandler(this);

	/**
	 * Maps 1 to today_check_info1, 2 to today_check_info2 and 3 to today_check_info4. Any other
	 * value leaves the current text unchanged.
	 */
	private void showCheckInInfo(int status) {
		switch (status) {
		case 1:
			infoView.setText(ConfigCache.getInstance().translate("today_check_info1"));
			break;
		case 2:
			infoView.setText(ConfigCache.getInstance().translate("today_check_info2"));
			break;
		case 3:
			infoView.setText(ConfigCache.getInstance().translate("today_check_info4"));
			break;
		default:
			break;
		}
	}

	/**
	 * onSuccess sets this from todaychked, and setRedPacketStatus clears it when it plays the
	 * big-packet animation. onChanged and doCheckIn read it to decide whether a tap does anything.
	 */
	private boolean canCheckIn = true;
	/**
	 * Size of the last reply's checked list. At 6, doCheckIn opens the dialog instead of sending a
	 * request.
	 */
	private int checkedCount = 0;

	/**
	 * Index 0 to 5 fills a daily slot's amount only while that view's status is false. Index 6
	 * goes to the big packet slot. Any other index is ignored.
	 */
	private void setRedPacketStatus(int index, BonusModel redPacketBean) {
		Logger.debug(lastMessage, "setRedPacketsStatus index:" + index);
		try {
			if (index >= 0 && index <= 5) {
				if (!checkViews.get(index).getStatus()) {
					checkViews.get(index).setAmount(FormatUtils.formatCentsToYuan(redPacketBean.getRedPacketForCheckin()));
				}
			} else if (index == 6) {
				if (!bigRedPacketView.getStatus()) {
					// The flag is cleared before the animation starts, so a later reply or tap
					// cannot start it a second time. Once the flag is false, only the amount is
					// written.
					if (canCheckIn) {
						canCheckIn = false;
						RedPacketDialogs.getInstance().playCongratsAnimation(
								new CheckInBonusListener(this, redPacketBean),
								redPacketBean.getRedPacketForCheckin(), "RedPacketForCheckin");
					} else {
						bigRedPacketView.setAmount(FormatUtils.formatCentsToYuan(redPacketBean.getRedPacketForCheckin()));
					}

				}
			}
		} catch (Exception ex) {
			// A null bonus, for example, is logged here and the slot is left as it was.
			Logger.error(lastMessage, "setRedPacketsStatus has error:" + ex.getMessage());
		}
	}

	private void initPullRefresh() {
		PullToRefreshScrollView pullLayout = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scroll);
		pullLayout.setMode(Mode.BOTH);
		pullLayout.hideRefreshIndicators();
	}

	private void initHeaderImage() {
		ImageView imageView = (ImageView) findViewById(R.id.img_header);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		// Fills the screen width and everything but 50 dp of the height. For example, a 1920 px
		// tall screen at density 3 gives 1920 - 150 = 1770 px, assuming dip2px converts dp to
		// pixels.
		params.height = DensityUtil.getScreenHeight(activity) - DensityUtil.dip2px(activity, 50.0F);
		params.width = DensityUtil.getScreenWidth(activity);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setLayoutParams(params);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_check_header, imageView,
				ApkAppcation.getDisplayImageOptions());
	}

	private void initLayoutListener() {
		rootLayout = (LinearLayout) findView(R.id.ll_root);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CheckInLayoutListener(this));
	}

	private void initData() {
		Logger.debug(lastMessage, "initData");
		try {
			// Both calls share one try block, so if the bonus request throws, the timer is never
			// scheduled.
			registerScreenReceiver();
			initUpdateTask();
		} catch (Exception ex) {
			Logger.error(lastMessage, "initData has error:" + ex.getMessage());
		}

	}

	/**
	 * The date is today at 00:00:05 and keeps the current milliseconds. java.util.Timer runs a
	 * one-shot task at once when its date has already passed.
	 */
	private void initUpdateTask() {
		Logger.debug(lastMessage, "initUpdateTask");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 5);
			updateTimer = new Timer();
			updateTimer.schedule(new CheckInTimerTask(this), calendar.getTime());
		} catch (Exception ex) {
			Logger.error(lastMessage, "initUpdateTask has error:" + ex.getMessage());
		}

	}

	/**
	 * With checkedCount at 3, this logs the event and posts withBonus=1&dowhat=checkin, and the
	 * ResCheckinBean reply comes back to onSuccess. At 6 it only shows the dialog, and only while
	 * canCheckIn is true. Above 6 it does nothing.
	 */
	private void doCheckIn() {
		Logger.debug(lastMessage, "dealCheck");
		if (checkedCount < 6) {
			EventTracker.getInstance().sendEventPlain((Context) this, "Personalcenter_bookin2");
			String params = "withBonus=1" + "&dowhat=checkin";
			requestApi(UrlBuilder.buildRegularUrl("/actives/checkin", params),
					ConfigCache.getInstance().translate("checking"), ResCheckinBean.class);
		} else if (checkedCount == 6) {
			if (canCheckIn) {
				RedPacketDialogs.getInstance().showCongrats(activity, clickListener, 0).show();
			}
		}
	}

	/**
	 * Requests /actives/getBonusList. The ResCheckStatusBean reply is what sets up every slot when
	 * the screen opens.
	 */
	public void registerScreenReceiver() {
		requestApi(UrlBuilder.buildRegularUrl("/actives/getBonusList", ""),
				ConfigCache.getInstance().translate("exec_data"), ResCheckStatusBean.class);
	}

	/**
	 * Only the false flag while canCheckIn is still true starts a check-in. Both other cases show
	 * the same today_check_info3 toast.
	 */
	@Override
	public void onChanged(boolean flag) {
		Logger.debug(lastMessage, "click:" + flag);
		try {
			if (canCheckIn) {
				if (!flag) {
					doCheckIn();
				} else {
					showToast(ConfigCache.getInstance().translate("today_check_info3"));
				}
			} else {
				showToast(ConfigCache.getInstance().translate("today_check_info3"));
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "click has error:" + e.getMessage());
		}

	}

	/**
	 * Handles three reply types. The big-red reply only updates the text and the slots. The
	 * check-in and status replies also recompute canCheckIn, and the status reply can open the
	 * dialog.
	 */
	@Override
	public void onSuccess(Object object) {
		try {
			super.onSuccess(object);
			CheckInDataModel checkIn = null;
			if (object instanceof ResCheckinBigRedBean) {
				ResCheckinBigRedBean checkInResBean = (ResCheckinBigRedBean) object;
				checkIn = checkInResBean.getData();
				if (checkIn.getTodaychked() == 1) {
					BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.update.sign");
					showCheckInInfo(2);
				}
				// size() - 1 > 0 means at least two entries. With 7 entries, checkedCount becomes
				// 7 and index 6 reaches the big packet slot.
				if (checkIn != null && checkIn.getChecked() != null && checkInResBean.getData().getChecked().size() - 1 > 0) {
					checkedCount = checkIn.getChecked().size();
					for (int i = 0; i < checkIn.getChecked().size(); i++) {
						setRedPacketStatus(i, checkIn.getChecked().get(i).getBonus());
					}
				}
			} else if (object instanceof ResCheckinBean || object instanceof ResCheckStatusBean) {

				// Sent for both reply types before any field is checked.
				BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.update.acount");
				if (object instanceof ResCheckinBean) {
					checkIn = ((ResCheckinBean) object).getData();
				} else if (object instanceof ResCheckStatusBean) {
					checkIn = ((ResCheckStatusBean) object).getData();
				}
				// && binds tighter than ||, so the block is skipped only when todaychked is 0 and
				// the list is null or holds exactly 7 entries. todaychked 0 with 6 entries still
				// enters.
				if (checkIn.getTodaychked() != 0 || checkIn.getChecked() != null && checkIn.getChecked().size() != 7) {
					if (checkIn.getTodaychked() == 1) {
						canCheckIn = false;
						if (object instanceof ResCheckStatusBean) {
							showCheckInInfo(1);
						} else {
							BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.update.sign");

							showCheckInInfo(2);
						}

					} else {
						// Any todaychked other than 1 reopens check-in.
						canCheckIn = true;
						showCheckInInfo(3);
					}
					// canCheckIn is already set at this point, which matters because index 6 in
					// setRedPacketStatus branches on it.
					if (checkIn != null && checkIn.getChecked() != null) {
						checkedCount = checkIn.getChecked().size();
						if (checkedCount > 0) {
							for (int i = 0; i < checkedCount; i++) {
								setRedPacketStatus(i, checkIn.getChecked().get(i).getBonus());
							}
						}
						// Opens the dialog on screen load only. Example: a status reply with
						// todaychked 0 and 6 entries fills six slots, keeps canCheckIn true and
						// shows the dialog.
						if (object instanceof ResCheckStatusBean) {
							if (checkedCount == 6) {
								if (canCheckIn) {
									RedPacketDialogs.getInstance().showCongrats(activity, clickListener, 0).show();
								}
							}
						}
					}

				}
			}
		} catch (Exception ex) {
			Logger.error(lastMessage, "responseResult has error:" + ex.getMessage());
		}
	}

	/**
	 * Passed to both congratulations dialogs. It is created with the instance, before onCreate
	 * runs.
	 */
	View.OnClickListener clickListener = new CheckInClickListener(this);

	@Override
	public void onFailure(Object object) {
		super.onFailure(object);
		if (object instanceof ResContent) {
			handleError(object);
		}
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			initPullRefresh();
			initHeaderImage();
			initLayoutListener();
			infoView = (TextView) findView(R.id.tv_check_info);
			// Called only after infoView is assigned, so the screen starts with the
			// today_check_info4 text.
			showCheckInInfo(3);
			titleView = (TextView) findView(R.id.title_textview);
			titleView.setText(ConfigCache.getInstance().translate("checkin"));
			findView(R.id.right_textview).setVisibility(View.INVISIBLE);
			dayView1 = (CheckView) findView(R.id.ll_check_view_1);
			dayView2 = (CheckView) findView(R.id.ll_check_view_2);
			dayView3 = (CheckView) findView(R.id.ll_check_view_3);
			dayView4 = (CheckView) findView(R.id.ll_check_view_4);
			dayView5 = (CheckView) findView(R.id.ll_check_view_5);
			dayView6 = (CheckView) findView(R.id.ll_check_view_6);
			bigRedPacketView = (CheckView) findView(R.id.ll_check_view_big_red_packet);
			// The add order below defines the slot indexes used by setRedPacketStatus.
			checkViews = new ArrayList<CheckView>();
			checkViews.add(dayView1);
			checkViews.add(dayView2);
			checkViews.add(dayView3);
			checkViews.add(dayView4);
			checkViews.add(dayView5);
			checkViews.add(dayView6);
			checkViews.add(bigRedPacketView);
			((TextView) findView(R.id.tx_sign_title)).setText(ConfigCache.getInstance().translate("checkin_rule"));
			((TextView) findView(R.id.tx_sign_content)).setText(ConfigCache.getInstance().translate(
					"checkin_rule_content"));
		} catch (Exception ex) {
			Logger.error(lastMessage, "initView has error:" + ex.getMessage());
		}
	}

	@Override
	public void onRefresh() {
		// Throws if onInit failed before checkViews was created.
		for (CheckView checkView : checkViews) {
			checkView.setClick(this);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_relautlayout:
			goBack();
			break;
		}
	}

	@Override
	public void goBack() {

		super.goBack();
		overridePendingTransition(0, R.anim.alpha_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug("CheckInAct", "clear");
		try {
			super.onReleaseResources();
			infoView = null;
			titleView = null;
			if (checkViews != null && checkViews.size() != 0) {
				for (CheckView checkView : checkViews) {
					checkView = null;
				}
				checkViews.clear();
				checkViews = null;
			}
			// Keeps the timer task from running after the screen's resources are released.
			if (updateTimer != null)
				updateTimer.cancel();
		} catch (Exception ex) {
			Logger.error("CheckInAct", "clear has error:" + ex.getMessage());
		}
	}

	@Override
	public void showNetworkErrorDialog() {
		super.showNetworkErrorDialog();
		// Shows the localized time_out_war toast after the base class has handled the timeout.
		showToast(ConfigCache.getInstance().translate("time_out_war"));
	}

	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		showToast(ConfigCache.getInstance().translate("network_error4"));
	}

}
