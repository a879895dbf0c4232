/*
 * Shows the screen reached after identity authentication succeeds and offers two ways on:
 * recharge, or go back home. onCreate inflates the layout and runs onInit, which fills the header
 * and both buttons with translated text. It then runs registerScreenReceiver, which finishes the
 * earlier flow screens held in ActivityStack and hides the header's left button. The recharge
 * button opens RechargeAct and closes this page. The look-up button sends a broadcast and then
 * runs AuthResultGoHomeTask 100 ms later. Both setup methods log and swallow any exception, so a
 * missing view leaves the page partly labelled instead of crashing.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

/**
 * ID鉴定结果页
 * 
 */
public class AuthResultAct extends BaseActivity
{
	/**
	 * Bound in onInit and nulled in onReleaseResources; only their text is set on this page.
	 */
	private Button lookUpButton;
	private Button rechargeButton;
	private TextView promptText;

	/**
	 * 初始化数据
	 */
	private void registerScreenReceiver()
	{
		Logger.debug(lastMessage, "initData");
		try
		{
			// Any open IDAuthAct, BindCardAct and SetPaymentPwdAct screens are finished, so going
			// back from this result does not land in a step of the finished flow.
			ActivityStack.getInstance().finishByClass(IDAuthAct.class);
			ActivityStack.getInstance().finishByClass(BindCardAct.class);
			ActivityStack.getInstance().finishByClass(SetPaymentPwdAct.class);

			// With the left button invisible, goBack is reached from a click only through the
			// recharge path.
			View leftButton = findView(R.id.header_left);
			leftButton.setVisibility(View.INVISIBLE);
	
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}

	}

	@Override
	public void onInit()
	{
		Logger.debug(lastMessage, "initView");
		try
		{
			promptText = (TextView) findView(R.id.header_tab_title);
			promptText.setText(ConfigCache.getInstance().translate("dialog_prompt"));
			
			lookUpButton = (Button) findView(R.id.lookuplist);
			rechargeButton = (Button) findView(R.id.recharge);

			TextView authHeaderText = (TextView) findView(R.id.recharge_records_text);
			authHeaderText.setText(ConfigCache.getInstance().translate("recharge_records"));

			lookUpButton.setText(ConfigCache.getInstance().translate("look_up_list"));
			rechargeButton.setText(ConfigCache.getInstance().translate("go_to_recharge"));
			TextView rechargeText = (TextView) findView(R.id.register_success_text);
			rechargeText.setText(ConfigCache.getInstance().translate("authentication_success"));

		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}

	}

	@Override
	public void goBack()
	{

		super.goBack();
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_auth_result);
		setPageKey("identity_certify_result_page");
		// setContentView must come first because both onInit and registerScreenReceiver look up
		// views in this layout.
		onInit();
		registerScreenReceiver();
		setPushInfo("recharged_enter", "recharged_exit", null);
	}

	@Override
	public void onReleaseResources()
	{
		Logger.debug("AuthResultAct", "clear");
		try
		{
			super.onReleaseResources();

			// 释放资源
			promptText = null;
			lookUpButton = null;
			rechargeButton = null;
		}
		catch (Exception e)
		{
			Logger.error("AuthResultAct", "clear has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v)
	{
		Logger.debug(lastMessage, "onClick");
		try
		{
			switch (v.getId())
			{
			case R.id.recharge:
				Bundle authBundle = BundleFactory.newBundle();
				authBundle.putBoolean("isBackTabMy", true);
				// RechargeAct is started before goBack, so this page closes only after the next
				// one is launched; the slide applies to the opening, and goBack then adds its own
				// fade-out.
				IntentUtil.startActivityWithBundle(activity, authBundle, RechargeAct.class);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				goBack();
				break;
			case R.id.header_left:
				goBack();
				break;
			case R.id.lookuplist:
				BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.use.red");
				// The Handler is created on the UI thread, so AuthResultGoHomeTask runs there 100
				// ms after the broadcast is sent rather than at once.
				Handler registerHandler = new Handler();
				AuthResultGoHomeTask login = new AuthResultGoHomeTask(this);
				registerHandler.postDelayed(login, 100);
				break;

			default:
				break;
			}
		}
		catch (Exception e)
		{
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}

}
