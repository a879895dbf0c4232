/*
 * Base plain activity that sends HTTP requests through AsyncHttpUtils and routes each response by
 * its code. Code 200 goes to handleSuccess, 101 opens a network-error dialog, and other codes
 * dismiss the loading dialog. Send methods record their arguments in package-visible fields before
 * the network check. Only the two GET senders without a callback reset loading when offline.
 * onCreate pushes the activity onto ActivityStack and onDestroy removes it, while onResume and
 * onPause report to EventTracker and PushManager.
 */
package com.velvilix.base.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvilix.bean.ResContent;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ActivityGuard;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class BasePureActivity extends Activity implements
		View.OnClickListener,RequestCallback 
{
	private ServiceConnection serviceConnection;

	public BasePureActivity selfActivity;
	public String sessionId;
	public String eventName = null;
	public String eventCategory = null;
	public String eventLabel;
	/**
	 * When true, onError shows nothing.
	 */
	public boolean suppressToast = false;
	
	public boolean isNetworkConnected()
	{
		return NetworkUtil.isAvailable();
	}
	
	boolean isWaitingResult = false;
	/**
	 * A non-ResContent result is passed to dismissLoadingDialog as its toString text. A null
	 * result becomes a ResContent with code 106 and the translated server_error text. Example:
	 * code 500 takes the last branch, so only the loading dialog closes and no toast is shown
	 * here.
	 */
	@Override
	public void onResponse(int callId, Object object, String url, Class<?> responseClass, List<NameValuePair>postParams)
	{
		ResContent content = null;
		if(object!=null && (object instanceof ResContent))
		{
			try
			{
				content = (ResContent)object;
				int code = content.getCode();
				if(code == 200)
				{
					handleSuccess(object);
				}
				else 
				{
					if(code == 101)
					{
						showNetworkErrorDialog();
					}
					else
					{
						dismissLoadingDialog(content);
					}
				}
			}
			catch(Exception e)
			{
				// Any failure while reading the content still closes the loading dialog.
				e.printStackTrace();
				dismissLoadingDialog(content);
				InputDialogHelper.dismiss();
			}
		}
		else if(object!=null)
		{
			dismissLoadingDialog(object.toString());
		}
		else
		{
			ResContent emptyContent = new ResContent();
			emptyContent.setCode(106);
			emptyContent.setMsg(ConfigCache.getInstance().translate("server_error"));
			dismissLoadingDialog(emptyContent);
		}
	}
	
	/**
	 * Shows one toast for a ResContent with a non-blank message. If the message is a key in the
	 * ConfigCache error map, the mapped text is shown. Otherwise codes 101, 103 and 102 show
	 * translated texts, and any other code shows the message itself. A blank message shows nothing
	 * whatever the code.
	 */
	protected void handleErrorContent(Object content)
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
					else if(resContent.getMsg() != null && resContent.getMsg().length()>0)
					{
						showErrorMessage(resContent.getMsg());
					}
				}
				
			}
		}
	}
	
	protected void hideLoading()
	{
		InputDialogHelper.dismiss();
	}
	
	/**
	 * Keeps the token on the activity and passes it to ApkAppcation.setToken.
	 */
	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
		ApkAppcation.setToken(sessionId);
	}
	
	public void showErrorMessage(String info)
	{
		ToastHelper.getInstance().show(this, info, Toast.LENGTH_SHORT);
	}

    /**
     * Last request arguments, package-visible for other classes in this package; each send
     * overwrites only the fields it takes, so the rest keep earlier values.
     */
    String requestUrl = null;
    String requestName = null;
    Class<?> requestClass = null;
    RequestCallback requestCallback = null;
    List<NameValuePair>requestParams = null;
	/**
	 * Offline, resetLoading closes the loading dialog so it is not left on screen;
	 * sendRequestWithType does the same, but the callback and params senders do not.
	 */
	public void sendRequest(String url, String name, Class<?> cls)
	{
	    requestUrl = url;
	    requestName = name;
	    requestClass = cls;
		if(checkNetworkAvailable())
        {
            AsyncHttpUtils.requestObject(url, name, cls, this);
        }
        else
        {
        	resetLoading();
        }
	}
	
	/**
	 * type is passed to AsyncHttpUtils.requestObjectTimeout as is and is not recorded, so the
	 * stored fields look the same as after a plain sendRequest.
	 */
	public void sendRequestWithType(String url, String name, Class<?> cls, int type)
	{
		requestUrl = url;
	    requestName = name;
	    requestClass = cls;
		if(checkNetworkAvailable())
		{
			AsyncHttpUtils.requestObjectTimeout(url, name, cls, type, this);
		}
        else
        {
        	resetLoading();
        }
	}
	
	/**
	 * The response goes to callback rather than to this activity's onResponse.
	 */
	public void sendRequestWithCallback(String url, String name, Class<?> cls, RequestCallback callback)
    {
		requestUrl = url;
	    requestName = name;
	    requestClass = cls;
	    requestCallback = callback;
		if(checkNetworkAvailable())
        {
            AsyncHttpUtils.requestObject(url, name, cls, callback);
        }
	}
	
	/**
	 * Form post via postFormAsync with the response delivered to onResponse here.
	 */
	public void sendRequestWithParams(String url, String name, Class<?> cls, List<NameValuePair>params)
	{
		this.requestParams = params;
		requestUrl = url;
	    requestName = name;
	    requestClass = cls;
		if(checkNetworkAvailable())
		{
			AsyncHttpUtils.postFormAsync(url, name, cls, params, this);
		}
	}

	public void sendRequestWithParamsAndCallback(String url, String name, Class<?> cls, List<NameValuePair>params, RequestCallback callback)
	{
		requestUrl = url;
	    requestName = name;
	    requestClass = cls;
	    requestCallback = callback;
	    requestParams = params;
		if(checkNetworkAvailable())
		{
			AsyncHttpUtils.postFormAsync(url, name, cls, params, callback);
		}
	}

	public void setEventInfo(String eventName, String eventCategory,
			String eventLabel)
	{
		this.eventName = eventName;
		this.eventCategory = eventCategory;
		this.eventLabel = eventLabel;
	}
	
	public void onPrepare()
	{
		
	}
	
	/**
	 * Returns the empty string while no session id is set, so callers never get null.
	 */
	public String getSessionId()
	{
		return sessionId == null ? "" : sessionId;
	}
	
	/**
	 * Called for code 200; it closes the loading dialog only while showLoading is true, so after
	 * setShowLoading(false) the dialog is left open.
	 */
	public void handleSuccess(Object object)
	{
		if(showLoading)
		{
			hideLoading();
		}
	}
	
	@Override
	public void onError(String message)
	{
		// Shows the message in the InputDialogHelper dialog unless suppressToast is set or the
		// text is null or empty.
		if( !suppressToast && message!=null && message.length() > 0 && !"".equals(message))
		{
			InputDialogHelper.show(this, message);
		}
	}
	
	public void dismissLoadingDialog(Object object)
	{
		InputDialogHelper.dismiss();
	}

	public void onComplete()
	{
	    
	}
	
	/**
	 * Sends through fetchAsync with no callback, so nothing reaches onResponse. The empty-string
	 * concatenation makes the argument a String, so a null url is sent as the text null.
	 */
	public void logEvent(String url)
    {
	   requestUrl = url;
       AsyncHttpUtils.fetchAsync(""+url);
    }

	/**
	 * 关闭窗口或者返回上一窗口
	 */
	public void closeActivity()
	{
		finish();
	}

	public void onCleanup()
	{
		
	}
	
	/**
	 * 检查用户登录状态
	 */
	public boolean isLoggedIn()
	{
		return ActivityGuard.isLoggedIn();
	}

	@Override
	public void onClick(View v)
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Sets selfActivity, which showNetworkErrorDialog uses as its context, turns loading on
		// and pushes this activity onto ActivityStack.
		super.onCreate(savedInstanceState);
		selfActivity = this;
		setShowLoading(true);
		ActivityStack.getInstance().push(selfActivity);
	}

	@Override
	protected void onDestroy()
	{
		// Unbinds any service, calls onCleanup and removes this activity from ActivityStack. The
		// removal sits inside the try, so an earlier exception skips it and is only printed.
		super.onDestroy();
		try
		{
			if( serviceConnection != null )
			{
				unbindService( serviceConnection );
			}
			onCleanup();
			System.gc();
			ActivityStack.getInstance().remove(selfActivity);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Back calls closeActivity and the key still goes on to the framework's default handling.
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			closeActivity();
		}

		return super.onKeyDown( keyCode, event );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Reports the pause with the session id to EventTracker and to PushManager.
		EventTracker.getInstance().sendEventIfPresentAlt(getSessionId(), this);
		PushManager.getInstance().onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports the resume with the session id to EventTracker and to PushManager.
		EventTracker.getInstance().sendEventIfPresent(getSessionId(), this);
		PushManager.getInstance().onResume(this);
	}

	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		// Copies the launch intent's extras into outState before super, so a recreated activity
		// sees them in savedInstanceState.
		if( getIntent() != null && getIntent().getExtras() != null )
		{
			outState.putAll( getIntent().getExtras() );
		}

		super.onSaveInstanceState( outState );
	}

	public void showTipMessage(String info)
	{
		ToastHelper.getInstance().show(this, info, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 检查网络是否可用
	 */
	public boolean checkNetworkAvailable()
	{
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
	 * Defaults to true and is set again in onCreate; only handleSuccess reads it.
	 */
	private boolean showLoading = true;
	public void setShowLoading(boolean showLoading)
	{
		this.showLoading = showLoading;
	}
	
	public void showNetworkErrorDialog()
    {
	    // Closes the loading dialog first. Because networkDialog is cleared before the null check,
	    // a fresh non-cancelable dialog is built on every call. Cancel gets
	    // DismissDialogClickListener and confirm gets ActionClickListener.
	    hideLoading();
	    networkDialog = null;
        TextView cancel = null, confirm = null, message = null;
        if (networkDialog == null)
        {
            networkDialog = new Dialog(selfActivity, R.style.CustomDialog);
            View dialogView = LayoutInflater.from(selfActivity).inflate(R.layout.login_error_layout, null);
            networkDialog.setContentView(dialogView);
            cancel = (TextView) dialogView.findViewById(R.id.loginout_dialog_cancel);
            confirm = (TextView) dialogView.findViewById(R.id.loginout_dialog_confirm);
            message = (TextView) dialogView.findViewById(R.id.tv_error_prompt);
            
            // This looks up the title through dialogView, like the other dialog views.
            TextView title = (TextView) dialogView.findViewById(R.id.loginout_dialog_title);
            title.setText(ConfigCache.getInstance().translate("dialog_prompt"));
            
        }        
        message.setText(ConfigCache.getInstance().translate("detect_network"));
        message.setGravity(Gravity.CENTER);
        cancel.setText(ConfigCache.getInstance().translate("more_loginout"));
        confirm.setText(ConfigCache.getInstance().translate("retry"));
        cancel.setOnClickListener(new DismissDialogClickListener(this));
        confirm.setOnClickListener(new ActionClickListener(this));
        networkDialog.setCancelable(false);
        networkDialog.show();
    }
	/**
	 * Kept on the activity so click listeners in this package can reach and dismiss it.
	 */
	Dialog networkDialog;
	
	public View findView(int v)
	{
		return findViewById(v);
	}
	
	/**
	 * Called by sendRequest and sendRequestWithType when the network is down.
	 */
	public void resetLoading()
	{
		hideLoading();
	}
}
