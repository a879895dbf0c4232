/*
 * Base activity for fragment screens that sends HTTP requests through AsyncHttpUtils and routes
 * each response by its code. By code, a response dismisses the loading dialog, opens a
 * network-error dialog, or shows a kick-out prompt. Each send method records its arguments in
 * package-visible fields, so RetryFragmentRequestListener, attached to the error dialog's confirm
 * button, can replay the last request. onUserLeaveHint sets the shared wasInBackground flag and
 * stores a start time in preferences. The next onResume uses them for a three-minute timeout
 * check, a pending kick-out and a debug-screen counter. onCreate must run before any start-time
 * call because it assigns the static preferences handle.
 */
package com.velvilix.base.act;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.homelistener.ScreenListener;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.SystemInfoManager;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.DebugAct;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SetGesturePwdAct;
import com.velvilix.xxlc.VerifyInputGesPasswordAct;
import com.velvilix.xxlc.fragment.KickOutFragment;
import com.velvilix.xxlc.fragment.TaskFragment;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener,RequestCallback
{
	/**
	 * Created on the first resume and reused afterwards; onDestroy unregisters it only when it is
	 * non-null.
	 */
	private ScreenListener screenListener;
	private ServiceConnection serviceConnection;
	boolean timeoutPending = false;
	boolean showErrorToast = true;
	/**
	 * Static, so it is shared by every instance: whichever activity receives onUserLeaveHint sets
	 * it, and whichever instance resumes next consumes and clears it.
	 */
	private static boolean wasInBackground = false;
	public String sessionId;
	public String eventName = null;
	public BaseFragmentActivity activity;
	public String eventCategory = null;
	public String eventLabel;
	/**
	 * Static handle to the timeoutcheck preferences, reassigned by each onCreate; saveStartTime,
	 * getStartTime and checkSessionTimeout need some instance to have been created first, or they
	 * throw a NullPointerException.
	 */
	private static SharedPreferences timeoutPrefs;
	/**
	 * Set to the leave time in onUserLeaveHint and set back to zero in onPause; onResume compares
	 * resumeTime against it for the debug counter.
	 */
	private long lastLeaveTime = 0;
	private long resumeTime = 0;
	/**
	 * Counts resumes that come within 5000 ms of lastLeaveTime; reaching 5 opens DebugAct.
	 */
	private int debugTapCount = 0;
	/**
	 * Rebuilt by each showNetworkErrorDialog call and read by the two listeners in this package,
	 * which dismiss it.
	 */
	Dialog networkDialog;
	
	/**
	 * Listens for screen off, screen on and user-present broadcasts; called from every onResume
	 * with the same ScreenListener instance.
	 */
	private void registerScreenReceiver() {
		if (screenListener == null) {
			screenListener = new ScreenListener();
		}
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenListener, intentFilter);
	}
	
	public View findView(int v)
	{
		return findViewById(v);
	}
	
	public void saveStartTime()
	{
		// commit writes synchronously, so the time is stored before the activity goes to the
		// background.
		timeoutPrefs.edit().putLong("starttime", System.currentTimeMillis()).commit();
	}
	
	/**
	 * Routes a finished request by code. A ResContent with code 200 dismisses the loading dialog,
	 * and 101 opens the retry dialog. 401 while logged in shows the kick-out prompt with mode 2,
	 * and any other code only hides the loading dialog. A non-ResContent result is passed on as
	 * its toString text. A null result becomes a ResContent with code 106 and the translated
	 * server_error text. For example, code 401 while logged out falls through to hideLoading.
	 */
	@Override
	public void onResponse(int callId, Object resObject, String url,
			Class<?> responseClass, List<NameValuePair> postParams)
	{		
		if(resObject!=null && (resObject instanceof ResContent))
		{
			ResContent content = null;
			try
			{
				content = (ResContent)resObject;
				int code = content.getCode();
				if(code == 200)
				{
					dismissLoadingDialog(resObject);
				}
				else
				{
					if(code == 101)
					{
						showNetworkErrorDialog();
					}
					else if(isLoggedIn() && code == 401)
					{
						KickOutFragment.getInstance().showKickOut(activity, 2);
					}
					else
					{
						hideLoading(content);
					}
				}
			}
			catch(Exception e)
			{
				// Any failure while reading the content still hides the loading dialog, so it is
				// not left on screen.
				e.printStackTrace();
				hideLoading(content);
			}
		}
		else if(resObject!=null)
		{
			hideLoading(resObject.toString());
		}
		else
		{
			ResContent content = new ResContent();
			content.setCode(106);
			content.setMsg(ConfigCache.getInstance().translate("server_error"));
			hideLoading(content);
		}
	}
	
	/**
	 * Shows one toast for a ResContent, and only when its message is non-blank. A message found as
	 * a key in the ConfigCache error map shows the mapped text. Otherwise codes 101, 103 and 102
	 * show translated timeout, network and I/O texts, and any other code shows the raw message.
	 * Example: message E1 missing from the map with code 103 shows the network_error4 translation.
	 * A blank message shows nothing whatever the code, and non-ResContent input is ignored.
	 */
	public void handleErrorContent(Object content)
	{
		if(content instanceof ResContent)
		{
			ResContent resContent = (ResContent)content;
			if(resContent.getMsg()!=null && resContent.getMsg().trim().length()>0)
			{
				if( ConfigCache.getInstance().getErrorMap().containsKey(resContent.getMsg()))
				{
					String msg = ConfigCache.getInstance().getErrorMap().get(resContent.getMsg());
					showErrorMessage(msg);
				}
				else 
				{
					if(resContent.getCode() == 101)
					{
						showErrorMessage(ConfigCache.getInstance().translate("time_out_war"));
					}
					else if(resContent.getCode() == 103)
					{
						showErrorMessage(ConfigCache.getInstance().translate("network_error4"));
					}
					else if(resContent.getCode()==102)
					{
						showErrorMessage(ConfigCache.getInstance().translate("io_exception"));
					}
					else if(resContent.getMsg() != null && resContent.getMsg().trim().length()>0)
					{
						showErrorMessage(resContent.getMsg());
					}
				}
			}
		}
	}
	
	/**
	 * Keeps the token on the activity and also hands it to ApkAppcation.setToken, so code reading
	 * it there sees the same value.
	 */
	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
		ApkAppcation.setToken(sessionId);
	}

	/**
	 * Records url, name and class before the network check, so the retry dialog has them even when
	 * this send is refused offline. requestCallback and requestParams keep whatever an earlier
	 * send stored, and RetryFragmentRequestListener picks its branch from all five fields.
	 */
	public void sendRequest(String url, String name, Class<?> clz)
	{
		this.requestUrl = url;
		this.requestName = name;
		this.requestClass = clz;
		if (checkNetworkAvailable())
		{
			AsyncHttpUtils.requestObject(url, name, clz, this);
		}
	}
	
	/**
	 * Last request arguments, package-visible so RetryFragmentRequestListener can read and replay
	 * them; null means no send has set that field yet.
	 */
	String requestUrl = null;
	String requestName = null;
	Class<?> requestClass = null;
	RequestCallback requestCallback = null;
	List<NameValuePair>requestParams = null;
	/**
	 * Same as sendRequest but the response goes to callback, so this activity's onResponse does
	 * not run for it.
	 */
	public void sendRequestWithCallback(String url, String name, Class<?> clz, RequestCallback callback)
	{
		this.requestUrl = url;
		this.requestName = name;
		this.requestClass = clz;
		this.requestCallback = callback;
		if (checkNetworkAvailable())
		{
			AsyncHttpUtils.requestObject(url, name, clz, callback);
		}
	}
	
	/**
	 * Posts params as a form through postFormAsync and delivers the response to this activity's
	 * onResponse.
	 */
	public void sendRequestWithParams(String url, String name, Class<?> clz, List<NameValuePair>params)
	{
		this.requestUrl = url;
		this.requestName = name;
		this.requestClass = clz;
		this.requestParams = params;
		if (checkNetworkAvailable())
		{
			AsyncHttpUtils.postFormAsync(url, name, clz, params, this);
		}
	}
	
	/**
	 * Form post answered through callback; all five retry fields are set, so a retry replays
	 * through this same method.
	 */
	public void sendRequestWithParamsAndCallback(String url, String name, Class<?> clz, List<NameValuePair>params, RequestCallback callback)
	{
		this.requestUrl = url;
		this.requestName = name;
		this.requestClass = clz;
		this.requestCallback = callback;
		this.requestParams = params;
		if (checkNetworkAvailable())
		{
			AsyncHttpUtils.postFormAsync(url, name, clz, params, callback);
		}
	}
	
	public void setEventInfo(String eventName, String eventCategory, String eventLabel)
	{
		this.eventName = eventName;
		this.eventCategory = eventCategory;
		this.eventLabel = eventLabel;
	}
	
	public void setShowErrorToast(boolean showError)
	{
		this.showErrorToast = showError;
	}
	
	/**
	 * Never returns null: an unset session id becomes the empty string.
	 */
	public String getSessionId()
	{
		return sessionId == null ? "" : sessionId;
	}
	
	/**
	 * Like dismissLoadingDialog, it ignores its argument and closes the InputDialogHelper dialog;
	 * both are public hooks a subclass can override to use the content.
	 */
	public void hideLoading(Object resContent)
	{
		InputDialogHelper.dismiss();
	}
	
	@Override
	public void onError(String info)
	{
		// Shows info in the InputDialogHelper dialog only when it is non-null and non-empty;
		// otherwise nothing happens.
		if(info!=null && info.length() > 0 && !"".equals(info))
		{
			InputDialogHelper.show(this, info);
		}
	}
	
	public long getStartTime()
	{
		return timeoutPrefs.getLong("starttime", 0);
	}
	
	public void dismissLoadingDialog(Object resContent)
	{
		InputDialogHelper.dismiss();
	}
	
	public void showTipMessage(String info)
	{
		ToastHelper.getInstance().show(this, info, Toast.LENGTH_SHORT);
	}
	
	public void checkSessionTimeout()
	{
		// Acts only once a start time is stored. An absence of 180000 ms (three minutes) or more
		// opens the gesture-password flow. With the network up and no user logged in, it also
		// sends the app log. Example: start time 1000 and now 201000 give 200000 >= 180000, so
		// both steps can run; a 60000 ms absence runs neither.
		long now = System.currentTimeMillis();
		if( getStartTime() != 0 )
		{
			if( now - getStartTime() >= 180000 )
			{
				gotoGesturePassword();
			}
			
			if( now - getStartTime() >= 180000 && NetworkUtil.isAvailable() && ! isLoggedIn() )
			{
				AsyncHttpUtils.sendAppLog();
			}
			
			timeoutPrefs.edit().remove("starttime");
		}
	}
	
	public void showErrorMessage(String info)
	{
		ToastHelper.getInstance().show(this, info, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Acts only when a login model exists and its gesture switch is on. With no stored gesture
	 * password it opens SetGesturePwdAct, otherwise VerifyInputGesPasswordAct, each with its own
	 * slide animation.
	 */
	protected void gotoGesturePassword()
	{
		LoginModel model = ApkAppcation.getInstance().getLoginModel();
		if(model!=null && model.isGesSwitch())
		{
			if(model.getGesPassword() == null)
			{
				IntentUtil.startActivity(this, SetGesturePwdAct.class);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			else
			{
				IntentUtil.startActivity(this, VerifyInputGesPasswordAct.class);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		}
	}

	public void onBeforeLeave()
	{
	}
	
	/**
	 * 检查用户登录状态
	 */
	public boolean isLoggedIn()
	{
		return ActivityGuard.isLoggedIn();
	}
	
	/**
	 * 检查网络是否可用
	 */
	public boolean checkNetworkAvailable()
	{
		// On false the user has already seen the translated network_error4 toast, so callers only
		// need to skip their request.
		if(!NetworkUtil.isAvailable())
		{
			ToastHelper.getInstance().show(this, ConfigCache.getInstance().translate("network_error4"), Toast.LENGTH_SHORT);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * 关闭窗口或者返回上一窗口
	 */
	public void closeActivity()
	{
		finish();
	}

	/**
	 * Empty hook that onDestroy calls after the receiver and service are released; subclasses
	 * override it for their own teardown.
	 */
	public void onCleanup()
	{
	}
	
	/**
	 * Builds a non-cancelable dialog from login_error_layout with translated texts. Cancel
	 * dismisses it through DismissFragmentDialogListener, and confirm retries the last request
	 * through RetryFragmentRequestListener. Because networkDialog is cleared before the null
	 * check, each call inflates a new dialog.
	 */
	public void showNetworkErrorDialog()
	{
		networkDialog = null;
		TextView cancel = null, confirm = null, message = null;
		if (networkDialog == null)
		{
			// Uses the activity field set in onCreate as the context.
			networkDialog = new Dialog(activity, R.style.CustomDialog);
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.login_error_layout, null);
			networkDialog.setContentView(dialogView);
			cancel = (TextView) dialogView.findViewById(R.id.loginout_dialog_cancel);
			confirm = (TextView) dialogView.findViewById(R.id.loginout_dialog_confirm);
			message = (TextView) dialogView.findViewById(R.id.tv_error_prompt);
			
			// This looks up the title through dialogView.
			TextView title = (TextView) dialogView.findViewById(R.id.loginout_dialog_title);
			title.setText(ConfigCache.getInstance().translate("dialog_prompt"));
		}		
		message.setText(ConfigCache.getInstance().translate("detect_network"));
		message.setGravity(Gravity.CENTER);
		cancel.setText(ConfigCache.getInstance().translate("more_loginout"));
		confirm.setText(ConfigCache.getInstance().translate("retry"));
		cancel.setOnClickListener(new DismissFragmentDialogListener(this));
		confirm.setOnClickListener(new RetryFragmentRequestListener(this));
		// With cancelling turned off, the back key does not close the dialog, leaving its two
		// buttons as the only way out.
		networkDialog.setCancelable(false);
		networkDialog.show();
	}
	
	@Override
	public void onClick(View v)
	{
	}
	
	/**
	 * Sets the self reference that showNetworkErrorDialog uses, pushes this activity onto
	 * ActivityStack, whose top onResume reads, and opens the timeoutcheck preferences.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		setShowErrorToast(true);
		ActivityStack.getInstance().push(this);
		timeoutPrefs = getSharedPreferences("timeoutcheck", 0);
	}

	@Override
	protected void onDestroy()
	{
		// Releases the screen receiver and any bound service, then calls onCleanup; an exception
		// from any of these steps is caught and only printed, so teardown does not crash.
		super.onDestroy();
		try
		{
			if(screenListener!=null)
			{
				unregisterReceiver(screenListener);
			}
			if (this.serviceConnection != null)
			{
				unbindService(this.serviceConnection);
			}
			timeoutPrefs.edit().remove("starttime");
			onCleanup();
			System.gc();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back calls closeActivity, which subclasses may override, and the key still goes on to
		// the framework's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Resets lastLeaveTime, then reports the pause to EventTracker with the session id and to
		// PushManager.
		lastLeaveTime = 0;
        EventTracker.getInstance().sendEventIfPresentAlt(getSessionId(), this);
        PushManager.getInstance().onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		registerScreenReceiver();
        EventTracker.getInstance().sendEventIfPresent(getPackageName(), this);
        PushManager.getInstance().onResume(this);
        // Runs only on the first resume after a user leave, since onUserLeaveHint sets
        // wasInBackground and this block clears it.
        if(wasInBackground)
        {
        	// The stack top is the most recently pushed activity; when it is TabHostAct, three
        	// stop-refresh broadcasts go out.
        	ComponentName componentName = ActivityStack.getInstance().getTop().getComponentName();
        	String className = componentName.getClassName();
        	if("com.velvilix.xxlc.TabHostAct".equals(className))
        	{
        		BroadcastSender.sendBroadcast(activity,   "com.velvilix.xxlc.stop.refresh1");
	    		BroadcastSender.sendBroadcast(activity,   "com.velvilix.xxlc.stop.refresh2");
	    		BroadcastSender.sendBroadcast(activity,   "com.velvilix.xxlc.stop.refresh3");
        	}
            EventTracker.getInstance().sendForeground(this, getSessionId());
            wasInBackground = false;
            // A stored kickout flag takes priority over the timeout check. It is removed before
            // the prompt opens with mode 1, so the prompt shows only once.
            if( PrefsHelper.getPrefs(this).contains("kickout") )
            {
            	PrefsHelper.getPrefs(this).edit().remove("kickout").commit();
            	KickOutFragment.getInstance().showKickOut(activity, 1);
            }
            else
            {
            	checkSessionTimeout();
            }     
            resumeTime = System.currentTimeMillis();
            // Example: resumeTime 9000 and lastLeaveTime 6000 differ by 3000 <= 5000, so the
            // counter grows; a gap over 5000 resets it to 0, and the fifth counted return opens
            // DebugAct and resets it.
            if( resumeTime - lastLeaveTime <= 5000 )
            {
            	debugTapCount++;
            }
            else
            {
            	debugTapCount = 0;
            }
            if( debugTapCount >= 5 )
            {
            	IntentUtil.startActivity(activity, DebugAct.class);
            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            	debugTapCount = 0;
            }
        }
        
        // The activebonus flag is cleared before TaskFragment shows, so the popup appears once. It
        // is not shown on the two investment screens.
        if( PrefsHelper.getBoolean(activity, "activebonus") //活动红包可用 
        	&& ! getClass().getName().equals("com.velvilix.xxlc.InvesmentAct") //不在投资页面 
        	&& ! getClass().getName().equals("com.velvilix.xxlc.InvesmentSuccessAct")) //不在投资成功页面
        {
        	PrefsHelper.getPrefs(activity).edit().putBoolean("activebonus", false).commit();
        	TaskFragment.getInstance().show(activity);
        }
        
        SystemInfoManager.getInstance().checkSystemInfoPopup();
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Copies the launch intent's extras into the saved state before super, so a recreated
		// activity also finds them in savedInstanceState.
		if (getIntent() != null && getIntent().getExtras() != null)
		{
			outState.putAll(getIntent().getExtras());
		}
		super.onSaveInstanceState(outState);
	}


	
	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		// Backgrounding is reported on every leave. Only the first leave since the last foreground
		// sets the flag and records the start time and lastLeaveTime, so repeated hints do not
		// move the timeout window.
		EventTracker.getInstance().sendBackground(this, getSessionId());
		if(!wasInBackground)
		{
			wasInBackground = true;
			saveStartTime();
			lastLeaveTime = System.currentTimeMillis();
		}
	}
}
