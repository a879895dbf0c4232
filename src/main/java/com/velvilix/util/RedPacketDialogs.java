/*
 * Builds and animates reward dialogs from a lazily created singleton. Each show method creates a
 * new Dialog, inflates a layout, shifts the window vertically by an amount derived from screen
 * height, sets the first frame, and wires close clicks to listeners built with this instance.
 * Animations run through FrameAnimator over frameIds, and the stop listener is a task object that
 * also receives this instance. The dialog, view and reward fields are shared state, so
 * playCongratsAnimation depends on an earlier showCongrats call.
 */
package com.velvilix.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.bean.UnitBean;
import com.velvilix.cusview.FinishListener;
import com.velvilix.cusview.FrameAnimator;
import com.velvilix.xxlc.R;

import java.util.HashMap;

public class RedPacketDialogs {

	private static RedPacketDialogs instance;

	public static RedPacketDialogs getInstance() {
		if (instance == null) {
			instance = new RedPacketDialogs();
		}
		return instance;
	}

	/**
	 * The nineteen animation frames in order; frame 0 is also set as the still image on each
	 * dialog before its animation starts.
	 */
	private static int[] frameIds = { R.drawable.bg_adbigopen00001,
			R.drawable.bg_adbigopen00002, R.drawable.bg_adbigopen00003,
			R.drawable.bg_adbigopen00004, R.drawable.bg_adbigopen00005,
			R.drawable.bg_adbigopen00006, R.drawable.bg_adbigopen00007,
			R.drawable.bg_adbigopen00008, R.drawable.bg_adbigopen00009,
			R.drawable.bg_adbigopen00010, R.drawable.bg_adbigopen00011,
			R.drawable.bg_adbigopen00012, R.drawable.bg_adbigopen00013,
			R.drawable.bg_adbigopen00014, R.drawable.bg_adbigopen00015,
			R.drawable.bg_adbigopen00016, R.drawable.bg_adbigopen00017,
			R.drawable.bg_adbigopen00018, R.drawable.bg_adbigopen00019, };

	/**
	 * Each show method replaces its own dialog and view pair, so only the most recent dialog of
	 * each kind is reachable from these fields.
	 */
	Dialog congratsDialog;
	View congratsView;

	Dialog sentDialog;
	View sentView;

	Dialog redPacketDialog;
	View redPacketView;

	// 封装红包奖励
	String rewardName = null;
	String unitName = null;
	String rewardValue = null;
	String desc = null;

	/**
	 * Set back to false by each method that goes on to build a dialog, before it builds it.
	 */
	boolean dismissed = false;

	/**
	 * Builds the dialog but does not show it; the caller does that. Type 0 wires the top close
	 * button to dismiss, and other types leave it unwired; the image click listener is attached
	 * only when one is given.
	 */
	public Dialog showCongrats(Context context,
			OnClickListener clickListener, int type) {
		dismissed = false;
		congratsDialog = new Dialog(context, R.style.CustomDialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		congratsView = inflater
				.inflate(R.layout.congrats_dialog_layout, null);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		int currentHeight = wm.getDefaultDisplay().getHeight();
		int bgHeight = 1562;

		int topMargin = 0;
		// Example: on a 1920-pixel-high display, base = (1920 - 1562) / 2 = 179, so lp.y becomes
		// -(179 - 20) = -159. On a display shorter than 1562 pixels, base is negative and the
		// offset turns positive.
		int base = (currentHeight - bgHeight) / 2 + topMargin;

		Window window = congratsDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		
		android.view.WindowManager.LayoutParams lp = window
				.getAttributes();
		lp.y = -(base - 20); // 新位置Y坐标
		window.setAttributes(lp);
		
		
		
		congratsDialog.addContentView(congratsView,
				new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		((ImageView) congratsView.findViewById(R.id.imgAnimation))
				.setBackgroundResource(frameIds[0]);

		((TextView) congratsView.findViewById(R.id.txtCongrats))
				.setText(ConfigCache.getInstance().translate(
						"congratunations"));

		((TextView) congratsView.findViewById(R.id.btnBottomNoTop))
				.setText(ConfigCache.getInstance().translate(
						"congratunations"));

		congratsView.findViewById(R.id.btnBottomClose).setVisibility(
				View.GONE);

		if (type == 0) {
			congratsView.findViewById(R.id.btnTopClose)
					.setOnClickListener(new DismissClickListener(this));
		}

		if (clickListener != null) {
			congratsView.findViewById(R.id.imgAnimation).setOnClickListener(
					clickListener);
		}

		congratsDialog.setCancelable(false);

		congratsView.setOnClickListener(new DismissClickListener(this));

		return congratsDialog;
	}

	/**
	 * Shows the dialog at once and starts its animation; type and id are passed only to the task
	 * that runs when the animation stops.
	 */
	public void showSentRedPackets(Context context,
			final FinishListener finishListener, String type, String id) {
		dismissed = false;
		sentDialog = new Dialog(context, R.style.CustomDialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		sentView = inflater.inflate(R.layout.reward_type_dialog_layout, null);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int currentHeight = wm.getDefaultDisplay().getHeight();
		int bgHeight = 1562;

		int topMargin = 0;
		int base = (currentHeight - bgHeight) / 2 + topMargin;


		Window window = sentDialog.getWindow();
		// Unlike showCongrats, this uses TOP gravity, so the same lp.y offset is measured from the
		// top edge instead of the center.
		window.setGravity(Gravity.TOP);
		android.view.WindowManager.LayoutParams lp = window
				.getAttributes();
		lp.y = -(base - 20); // 新位置Y坐标
		window.setAttributes(lp);
		
		sentDialog.addContentView(sentView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		((ImageView) sentDialog.findViewById(R.id.imgAnimation))
				.setBackgroundResource(frameIds[0]);

		((TextView) sentDialog.findViewById(R.id.txtCongrats))
				.setText(ConfigCache.getInstance().translate(
						"congratunations"));

		((TextView) sentDialog.findViewById(R.id.txtCongratsBottom))
				.setText(ConfigCache.getInstance().translate(
						"congratunations"));

		((TextView) sentDialog.findViewById(R.id.txtpersent))
				.setText(ConfigCache.getInstance().translate(
						"sent_redpackets"));

		((TextView) sentDialog.findViewById(R.id.txtsent))
				.setText(ConfigCache.getInstance().translate(
						"the_red_bag"));

		sentDialog.findViewById(R.id.btnBottomClose).setVisibility(View.GONE);

		sentDialog.findViewById(R.id.btnTopClose).setOnClickListener(
				new CloseFirstDialogListener(this));

		sentDialog.setCancelable(false);

		sentView.setOnClickListener(new CloseFirstGuardListener(this));

		sentDialog.show();
		FrameAnimator sentfa = new FrameAnimator((ImageView) sentView
				.findViewById(R.id.imgAnimation), frameIds, 2);
		if (finishListener != null) {
			sentfa.setFinishListener(finishListener);
		}
		sentfa.setStopListener(new RewardNameFillTask(this, type, id));
		sentfa.start();
	}

	/**
	 * Requires showCongrats to have run first, because congratsView is read here; the null check
	 * covers only a layout that has no animation view.
	 */
	public void playCongratsAnimation(final FinishListener finishListener,
			String desc, String id) {
		if (congratsView.findViewById(R.id.imgAnimation) != null) {
			FrameAnimator fa = new FrameAnimator((ImageView) congratsView
					.findViewById(R.id.imgAnimation), frameIds, 2);
			if (finishListener != null) {
				fa.setFinishListener(finishListener);
			}
			fa.setStopListener(new RewardFillTask(this, id, desc));
			fa.start();
		}

	}

	/**
	 * Affects only the congrats dialog, and does nothing before showCongrats has run.
	 */
	public void setDialogCancelable(boolean cancelable) {
		if (congratsDialog != null) {
			congratsDialog.setCancelable(cancelable);
		}
	}

	public Dialog getSentDialog() {
		return (sentDialog == null ? null : sentDialog);
	}

	/**
	 * Resolves the display strings from config first, and returns without building any dialog if
	 * the reward name, unit name or value cannot be resolved.
	 */
	@SuppressLint("InflateParams")
	public void showRedPacketReward(Context context,
			FinishListener finishListener, String rewardid, String rewardval) {
		rewardName = null;
		unitName = null;
		rewardValue = null;
		desc = null;

		// 得到配置文件
		HashMap<String, RedPacketConfigBean> maps = ConfigCache
				.getInstance().getRedPacketMap();

		if (maps != null && maps.size() != 0) {
			if (maps.containsKey(rewardid)) {
				// 如果存在则取出跟新和描述
				rewardName = maps.get(rewardid).getRewardName();
				desc = maps.get(rewardid).getDesc();
			}
		}

		HashMap<String, UnitBean> unitMaps = ConfigCache.getInstance()
				.getUnitMap();

		// The unit id comes from the same config entry, so an unknown rewardid gives null and
		// skips the unit lookup.
		String unitid = (maps != null && maps.containsKey(rewardid)) ? maps
				.get(rewardid).getUnit() : null;
		if (unitid != null && FormatUtils.isNotEmpty(unitid)
				&& unitMaps.containsKey(unitid)) {

			// 如果存在--存单位名字
			if (FormatUtils.isNotEmpty(unitMaps.get(unitid).getUnitName()))
				unitName = unitMaps.get(unitid).getUnitName();

			String type = null;
			if (FormatUtils
					.isNotEmpty(unitMaps.get(unitid).getType())) {
				// 如果单位类型存在--判断类型
				type = unitMaps.get(unitid).getType();
				// The unit type picks the formatting: "int" keeps rewardval as given,
				// "amount_float" uses formatCentsToYuan, and "amount_int" uses formatMoneyTrimmed.
				// Any other type leaves rewardValue null, which makes the method return below.
				if ("int".equals(type)) {
					rewardValue = rewardval;
				} else if ("amount_float".equals(type)) {
					rewardValue = FormatUtils
							.formatCentsToYuan(rewardval);
				} else if ("amount_int".equals(type)) {
					rewardValue = FormatUtils
							.formatMoneyTrimmed(rewardval);
				}
			}

		}

		if (rewardName == null || unitName == null || rewardValue == null) {
			// 参数不全直接关闭
			return;
		}

		dismissed = false;
		redPacketDialog = new Dialog(context, R.style.CustomDialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 加入实际的红包数据
		redPacketView = inflater.inflate(R.layout.congrats_dialog_layout,
				null);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int currentHeight = wm.getDefaultDisplay().getHeight();
		int bgHeight = 1562;

		int topMargin = 0;
		int base = (currentHeight - bgHeight) / 2 + topMargin;


		Window window = redPacketDialog.getWindow();
		window.setGravity(Gravity.TOP);
		android.view.WindowManager.LayoutParams lp = window
				.getAttributes();
		lp.y = -(base - 20); // 新位置Y坐标
		window.setAttributes(lp);
		
		redPacketDialog.addContentView(redPacketView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		((ImageView) redPacketView.findViewById(R.id.imgAnimation))
				.setBackgroundResource(frameIds[0]);

		// Views are found through the dialog after addContentView, which searches the layout that
		// was just added.
		redPacketDialog.findViewById(R.id.btnBottomClose).setVisibility(View.GONE);

		redPacketDialog.findViewById(R.id.btnTopClose).setOnClickListener(
				new CloseSecondDialogListener(this));

		redPacketDialog.setCancelable(false);

		redPacketView.setOnClickListener(new CloseSecondGuardListener(this));

		redPacketDialog.show();

		FrameAnimator fa = new FrameAnimator((ImageView) redPacketView
				.findViewById(R.id.imgAnimation), frameIds, 2);
		if (finishListener != null) {
			fa.setFinishListener(finishListener);
		}
		fa.setStopListener(new CongratsFillTask(this));
		fa.start();
	}

	/**
	 * Shows a type-1 congrats dialog with no image click listener, so the top close button stays
	 * unwired. It then starts the animation; this order is needed because playCongratsAnimation
	 * reads the congratsView that showCongrats has just built.
	 */
	public void showCongratsWithAnimation(Context context,
			final FinishListener finishListener, String desc, String id) {
		dismissed = false;
		showCongrats(context, null, 1).show();

		playCongratsAnimation(finishListener, desc, id);
	}

}
