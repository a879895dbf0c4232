/*
 * Push-notification settings screen with a master switch and a list of per-type switches. onInit
 * builds the views and requests the current settings; every network reply arrives in onSuccess,
 * which treats a PushStatusModel as a settings load and anything else as the acknowledgement of a
 * toggle. Because the toggle reply carries no state of its own, pendingAction and clickedPosition
 * record which switch was requested, so the acknowledged change can be applied locally. Turning
 * the master switch off clears every item locally, while turning it on re-fetches the settings
 * from the server. Item taps are refused while the master switch is off.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.adapter.SonPushAdapter;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.PushStatusBean;
import com.velvilix.bean.PushStatusModel;
import com.velvilix.bean.ResContent;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public class PushAct extends BaseActivity implements AdapterView.OnItemClickListener {

	private TextView titleView;
	private ImageView statusIcon;
	private ListView pushListView;
	/**
	 * Query fragment of the most recent toggle request.
	 */
	private String statusParams;
	/**
	 * Current settings; getAll() equal to "0" means the master switch is off.
	 */
	private PushStatusModel pushStatus;
	// 待处理的开关动作：0为总开关，1为单项开关
	private int pendingAction;
	// 点击的单项开关位置
	private int clickedPosition;
	private SonPushAdapter adapter;
	/**
	 * Item list shown by the adapter; replaced by the server list in loadStatus and null after
	 * onReleaseResources.
	 */
	private ArrayList<PushStatusBean> pushItems = new ArrayList<PushStatusBean>();

	@Override
	public void onSuccess(Object result) {
		Logger.debug(lastMessage, "responseResult");
		try {
			super.onSuccess(result);
			// Settings loads are requested as PushStatusModel, while toggles expect ResContent, so
			// the type alone tells the two replies apart.
			if (result instanceof PushStatusModel) {
				loadStatus((PushStatusModel) result);
			} else {
				switch (pendingAction) {
				case 0:
					if (null != statusIcon && null != pushStatus) {
						String pushValue;
						// Recomputes the value onClick sent: a stored "0" means the request turned
						// the master switch on ("1").
						if ("0".equals(pushStatus.getAll())) {
							pushValue = "1";
						} else {
							pushValue = "0";
						}

						if ("0".equals(pushValue)) {
							statusIcon.setImageResource(R.drawable.close_status);
						} else {
							statusIcon.setImageResource(R.drawable.open_status);
						}

						// With an empty item list only the icon and pushStatus.all are updated.
						if (null != pushItems && pushItems.size() > 0) {
							// Turning off: every item is forced to "0" and redrawn locally, and
							// only then is all updated.
							if ("0".equals(pushValue)) {
								for (Iterator<PushStatusBean> iterator = pushItems
										.iterator(); iterator.hasNext();) {
									PushStatusBean pushStatusItemModel = (PushStatusBean) iterator
											.next();
									pushStatusItemModel.setValue("0");
								}
								adapter.setData(pushItems);
								adapter.notifyDataSetChanged();
								pushStatus.setAll(pushValue);
							} else {
								// Turning on: item states are not known locally, so settings are
								// re-fetched and the reply flows back through loadStatus.
								getPushStatus();
								pushStatus.setAll("1");
							}
						} else {
							pushStatus.setAll(pushValue);
						}
					}
					break;
				case 1:
					if (null != adapter && null != pushItems
							&& null != pushItems.get(clickedPosition)) {
						// Flips the tapped item exactly as onItemClick requested: "0" becomes "1",
						// and any other value becomes "0".
						pushItems
								.get(clickedPosition)
								.setValue(
										"0".equals(pushItems
												.get(clickedPosition)
												.getValue()) ? "1"
												: "0");
						adapter.setData(pushItems);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "responseResult has error:" + e.getMessage());
		}
	}

	@Override
	public void onFailure(Object errorObject) {
		// No local state changes on failure, so the switches keep showing their previous values.
		super.onFailure(errorObject);
	}

	/**
	 * 加载推送状态
	 */
	private void loadStatus(PushStatusModel pushStatusModel) {
		Logger.debug(lastMessage, "initData");
		if (null != pushStatusModel) {
			try {
				pushStatus = pushStatusModel;
				// Without item data only pushStatus is replaced; the icon and the list stay as
				// they were.
				if (null != pushStatus.getData()) {
					pushItems = pushStatus.getData();
					// With the master switch off, every item is shown off, whatever value the
					// server sent for it.
					if ("0".equals(pushStatus.getAll())) {
						statusIcon.setImageResource(R.drawable.close_status);
						for (Iterator<PushStatusBean> iterator = pushItems
								.iterator(); iterator.hasNext();) {
							PushStatusBean pushStatusItem = (PushStatusBean) iterator
									.next();
							pushStatusItem.setValue("0");
						}
					} else {
						statusIcon.setImageResource(R.drawable.open_status);
					}
					registerScreenReceiver();
				}
			} catch (Exception e) {
				Logger.error(lastMessage, "initData has error");
			}
		}
	}

	/**
	 * 设置开关状态
	 */
	private void setPushStatus(String key, String value) {
		Logger.debug(lastMessage, "setPushStatus");
		// Both key and value must be non-empty, otherwise nothing is sent. Key "all" with value
		// "0" gives "&key=all&value=0".
		if (!FormatUtils.isNotEmpty(key) || !FormatUtils.isNotEmpty(value)) {
			Logger.error(lastMessage, "setPushStatus type or status is null");
			return;
		} else {
			statusParams = "&key=" + key + "&value=" + value;
			String url = UrlBuilder.buildRegularUrl("/user/setToPush", statusParams);
			// Expecting ResContent routes the reply into the pendingAction branch of onSuccess.
			requestApi(url, ConfigCache.getInstance().translate("exec_data"),
					ResContent.class);
		}
	}

	/**
	 * @title 上下拉效果
	 */
	private void initPullToRefresh() {
		PullToRefreshScrollView scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_scrollView);
		// Both pull directions are enabled, but no refresh listener is attached here and the
		// indicators are hidden.
		scrollView.setMode(Mode.BOTH);
		scrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor(
				"#e6e6e6"));
		scrollView.hideRefreshIndicators();
	}

	/**
	 * 得到推送状态
	 */
	private void getPushStatus() {
		Logger.debug(lastMessage, "getPushStatus");
		String url = UrlBuilder.buildRegularUrl("/user/getPushSetting", "");
		// The PushStatusModel reply is handled by loadStatus through onSuccess.
		requestApi(url, ConfigCache.getInstance().translate("exec_data"),
				PushStatusModel.class);
	}

	/**
	 * 初始化推送开关列表
	 */
	private void registerScreenReceiver() {
		Logger.debug(lastMessage, "initListView");
		try {
			// The adapter is created once; later calls hand it the new list and redraw it instead
			// of replacing it.
			if (null == adapter) {
				if (null != pushItems) {
					adapter = new SonPushAdapter(PushAct.this, pushItems);
					pushListView.setAdapter(adapter);
				}
			} else {
				if (null != pushItems) {
					adapter.setData(pushItems);
					adapter.notifyDataSetChanged();
				}
			}
			pushListView.setOnItemClickListener(this);
		} catch (Exception e) {
			Logger.error(lastMessage, "initListView has error:" + e.getMessage());
		}
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			initPullToRefresh();
			// Empty model so the click handlers have a non-null status before the first reply
			// arrives.
			pushStatus = new PushStatusModel();
			titleView = (TextView) findView(R.id.title_text);
			titleView.setText(ConfigCache.getInstance().translate("push_setting"));
			statusIcon = (ImageView) findView(R.id.index_push_open_img);
			// The icon shows off until the server reply sets the real state.
			statusIcon.setImageResource(R.drawable.close_status);
			pushListView = (ListView) findView(R.id.index_push_listview);
			TextView pushTitleTextView = (TextView) findView(R.id.index_push_open_title);
			pushTitleTextView.setText(ConfigCache.getInstance().translate("push"));
			// The request is started last because handling its reply needs statusIcon and
			// pushListView.
			getPushStatus();
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.push_left_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try {
			super.onReleaseResources();
			titleView = null;
			statusIcon = null;
			pushListView = null;
			adapter = null;
			pushItems = null;
		} catch (Exception e) {
			Logger.error("PushAct", "clear has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Logger.debug(lastMessage, "onClick");
		try {
			switch (v.getId()) {
			case R.id.back_btn:
				goBack();
				break;
			case R.id.push_status:
				String pushValue;
				// Set before the request so the acknowledgement in onSuccess is applied to the
				// master switch.
				pendingAction = 0;
				if ("0".equals(pushStatus.getAll())) {
					pushValue = "1";
				} else {
					pushValue = "0";
				}
				setPushStatus("all", pushValue);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_push);

		setPageKey("set_push_page");

		onInit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.debug(lastMessage, "onItemClick position:" + position);
		try {
			if (null != pushStatus) {
				// While the master switch is off, item taps only show a toast and send nothing.
				if ("0".equals(pushStatus.getAll())) {
					showErrorToast(ConfigCache.getInstance().translate("open_push_switch"));
				} else {
					// 设置为待处理开关动作
					pendingAction = 1;
					// Recorded so onSuccess can flip this row when the server acknowledges the
					// change.
					clickedPosition = position;
					String value = "0".equals(pushItems.get(position)
							.getValue()) ? "1" : "0";
					setPushStatus(pushItems.get(position).getType(), value);
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onItemClick has error:" + e.getMessage());
		}
	}
}
