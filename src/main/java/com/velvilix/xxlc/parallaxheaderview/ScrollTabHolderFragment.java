/*
 * Base fragment for tab pages that issues network requests and routes their responses by status
 * code. requestData checks connectivity first: when offline it shows a translated toast and calls
 * onNoNetwork, and otherwise it passes itself to AsyncHttpUtils as the callback. onResponse sends
 * code 200 to onDataLoaded and 101 to onSessionExpired. Any other code, or a result that is not a
 * ResContent, goes to onLoadFailed. Each default hook only dismisses the input dialog, so
 * subclasses override them. Lifecycle hooks report pause and resume to PushManager, and becoming
 * visible calls onBecomeVisible.
 */
package com.velvilix.xxlc.parallaxheaderview;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.velvilix.base.act.RequestCallback;
import com.velvilix.bean.ResContent;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.ToastHelper;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class ScrollTabHolderFragment extends Fragment implements RequestCallback,ScrollTabHolder {
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    public boolean userVisible;
    public ScrollTabHolder scrollHolder;
    /**
     * When true, onError shows no dialog.
     */
    protected boolean silent = false;
    protected boolean autoLoad = true;
    
    @Override
    public void onResponse(int requestCode, Object obj, String api, Class<?> clazz, List<NameValuePair> params) {
	// A null result or one of any other type counts as a failure and is reported with no content.
	if(obj!=null && obj instanceof ResContent) {
	    ResContent content=null;
	    try {
		content=(ResContent)obj;
		int code=content.getCode();
		switch(code){
		case 200:
		    // a failure while handling loaded data is reported without content
		    content=null;
		    onDataLoaded(obj);
		    break;
		case 101:
		    onSessionExpired();
		    break;
		default:
		    onLoadFailed(content);
		    break;
		}
	    } catch (Exception e) {
		e.printStackTrace();
		// For codes other than 200, content still holds the response, so onLoadFailed gets it; the
		// dialog is dismissed here as well, after the failure hook.
		onLoadFailed(content);
		InputDialogHelper.dismiss();
	    }
	}else{
	    onLoadFailed(null);
	}
    }
    
    public void setScrollHolder(ScrollTabHolder holder){
	scrollHolder = holder;
    }
    
    public void onDataLoaded(Object obj){
	InputDialogHelper.dismiss();
    }
    
    public void showToast(String info){
	ToastHelper.getInstance().show(getActivity(), info, Toast.LENGTH_LONG);
    }
    
    public void requestData(String api, String filter,Class<?> clazz) {
	if (!checkNetwork()) {
	    onNoNetwork();
	}else{
	    AsyncHttpUtils.requestObject(api,filter,clazz, this);
	}
    }
    
    /**
     * Same check as requestData, but the response goes to the given callback, so this fragment's
     * onResponse routing does not run for it.
     */
    public void requestDataWithCallback(String api,String filter,Class<?> clazz, RequestCallback callback) {
	if (!checkNetwork()){
	    onNoNetwork();
	}else{
	    AsyncHttpUtils.requestObject(api,filter,clazz, callback);
	}
    }
    
    public void onLoadFailed(Object obj) {
	InputDialogHelper.dismiss();
    }
    
    @Override
    public void onError(String error) {
	// Null or empty messages, and silent mode, show nothing.
	if(!silent && error != null && error.length() > 0 && !"".equals(error)) {
	    InputDialogHelper.show(this.getActivity(), error);
	}
    }
    
    public void showShortToast(String info){
	ToastHelper.getInstance().show(getActivity(), info, Toast.LENGTH_SHORT);
    }
    
    public void onBecomeVisible(){
    }
    
    public void onSessionExpired(){
	InputDialogHelper.dismiss();
    }
    
    public void onNoNetwork() {
	InputDialogHelper.dismiss();
    }
    
    /**
     * Only reports connectivity and shows a short toast when offline; deciding what to do next is
     * left to the caller.
     */
    public boolean checkNetwork() {
	if(!NetworkUtil.isNetworkAvailable()) {
	    ToastHelper.getInstance().show(getActivity(),
		    ConfigCache.getInstance().translate("network_error4"), Toast.LENGTH_SHORT);
	    return false;
	}
	return true;
    }
    
    public void onCleanup(){
    }
    
    @Override
    public void onDestroy(){
	super.onDestroy();
	// Subclass cleanup runs after the framework's onDestroy has finished.
	onCleanup();
	System.gc();
    }
    
    @Override
    public void onPause(){
	super.onPause();
	// this.toString() is used as the key, so pause and resume for this instance reach PushManager
	// under the same string.
	PushManager.getInstance().onFragmentPause(getActivity(), this.toString());
    }
    
    @Override
    public void onResume(){
	super.onResume();
	PushManager.getInstance().onFragmentResume(getActivity(), this.toString());
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
	super.setUserVisibleHint(isVisibleToUser);
	userVisible=isVisibleToUser;
	// onBecomeVisible runs each time the hint is set to true, repeats included, and never when it
	// is set to false.
	if(isVisibleToUser){
	    onBecomeVisible();
	}
    }
    
}
