/*
 * Sets a new trade password in one of two modes chosen from intent extras: mode 1 sends the old
 * password, mode 2 sends an ID card number. onCreate binds the views, attaches the shared text
 * watcher and the focus and touch listeners, then reads the extras; a missing bundle closes the
 * screen. Submit is throttled by LoadingState and sends the request only when the newPassword and
 * confirmPassword fields match. A ResContent success clears the stored "pwd" and "pwd_time"
 * entries, posts an EmptyBean event, finishes the verification screens for that mode and goes
 * back.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.EmptyBean;
import com.velvilix.bean.ResContent;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;

import de.greenrobot.event.EventBus;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改交易密码
 * 
 */
public class UpdatePayPasswordAct extends BaseActivity implements View.OnFocusChangeListener, View.OnTouchListener {
	
	private TextView titleView;
	private InputMethodManager inputMethodManager;
	EditText  newPasswordInput;
	EditText  confirmPasswordInput;
	String newPassword;
	String confirmPassword;
	Button submitButton;
	ImageView clearNewButton;
	ImageView clearConfirmButton;
	/**
	 * Set to 1 when the new-password field gains focus and 2 for the confirm field; starts at -1.
	 */
	int focusedField = -1;
	private int verifyMode;//1 修改交易密码，2 忘记交易密码
	private String oldPassword; //交易密码
	private String  idCardSn;//身份证号码

	/**
	 * A single watcher instance is attached to both password inputs in onRefresh.
	 */
	TextWatcher passwordWatcher = new UpdatePayPasswordWatcher(this);
	

	private void initPullRefresh() {
		PullToRefreshScrollView pullScrollView = (PullToRefreshScrollView)findViewById( R.id.pull_scroll ); 
		// Both pull directions are enabled with the refresh indicators hidden.
		pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		pullScrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#e6e6e6")); 
		pullScrollView.hideRefreshIndicators(); 
	}
	
	/** 加载数据 */
	private void initData() {
		Logger.debug(lastMessage, "initData");
		try{
		    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    // The 1500 ms click interval set here is reset to 0 in onReleaseResources.
		    LoadingState.setClickInterval(1500);
			Bundle bundle = this.getIntent().getExtras();
			if( bundle != null){
				titleView.setText(ConfigCache.getInstance().translate("reset_pay_password"));
				// When both keys are present, "oldpassword" wins; with neither, verifyMode stays 0
				// and submit sends no request.
				if(bundle.containsKey("oldpassword") ){ //修改交易密码入口
					verifyMode = 1;
					oldPassword = bundle.getString("oldpassword");
				}else if(bundle.containsKey("idcard")){//重置交易密码入口
					verifyMode = 2;
					idCardSn =bundle.getString("idcard");
				}
			}else{
				// Without extras there is no mode or credential, so the screen closes at once.
				goBack();
			}	
		}catch(Exception ex){
			Logger.error(lastMessage, "initData has error:" + ex.getMessage());
		}
	}
	/**
	 * 交易密码修改成功后发送事件
	 */
	private void sendPasswordChangedEvent() {
		EmptyBean noticeBundle=new EmptyBean();
		  EventBus.getDefault().post(noticeBundle);
	}
	

	/**
	 * 修改交易密码后台url
	 */
	public void  registerScreenReceiver() {
		// Sends the change or reset request; case 1 sends old and new passwords, case 2 sends the
		// ID number and the new password, in the form body, out of the URL.
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		// Modes other than 1 and 2 fall through with no request sent.
		switch(verifyMode){
		case 1:	
			// 修改交易密码
			form.add(new BasicNameValuePair("oldPwd", oldPassword));
			form.add(new BasicNameValuePair("newPwd", newPassword));
			requestApiWithParams(UrlBuilder.buildServiceUrl("/user/resetTradePwd", ""),
				ConfigCache.getInstance().translate("exec_update_pay_pwd"), ResContent.class, form);	
			break;
		case 2:
			// 忘记交易密码
			form.add(new BasicNameValuePair("idCardSn", idCardSn));
			form.add(new BasicNameValuePair("pwd", newPassword));
			requestApiWithParams(UrlBuilder.buildServiceUrl("/user/findPayPwd", ""), 
				ConfigCache.getInstance().translate("exec_reset_pay_pwd"), ResContent.class, form);
			break;
		}
	}
	
	@Override
    public void onSuccess (Object message) {
		Logger.debug(lastMessage, "responseResult");
		try{
			  super.onSuccess(message);
		      // Only ResContent replies trigger the cleanup and navigation below.
		      if( message instanceof ResContent ){
				  // Each removal is committed on its own, so both stored entries are cleared
				  // synchronously.
				  PrefsHelper.getPreferences(activity).edit().remove("pwd").commit();
				  PrefsHelper.getPreferences(activity).edit().remove("pwd_time").commit();
				  sendPasswordChangedEvent();
				  switch(verifyMode){
					case 1:	
						showErrorToast(ConfigCache.getInstance().translate("update_pay_password_success"));
						ActivityStack.getInstance().finishByClass(VerifyPayPasswordAct.class);						
						break;
					case 2:
						showErrorToast(ConfigCache.getInstance().translate("reset_pay_password_success"));
						ActivityStack.getInstance().finishByClass(VerifyPayPasswordAct.class);	
						// Reset mode also finishes VerifyAuthAct, the extra step used to reach
						// this screen.
						ActivityStack.getInstance().finishByClass(VerifyAuthAct.class);	
						break;
				  }
				  // Goes back after any ResContent success, whatever the mode.
				  goBack();	
		     }
		 }catch(Exception ex){
			Logger.error(lastMessage, "responseResult has error:" + ex.getMessage());
		 }
	}
	

    @Override
    public void onFailure (Object message) {
    	super.onFailure(message);
    	// Failures of other types are not passed to handleError.
    	if( message instanceof ResContent){
    		handleError(message);
    	}
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");	
		try{
			// Runs before the views are looked up; it finds the pull view by id itself.
			initPullRefresh();
		    titleView = (TextView) findView(R.id.titlebar_title);
		    clearConfirmButton = (ImageView) findView(R.id.img_clear_confirm);
			clearNewButton = (ImageView) findView(R.id.img_clear_new);
			newPasswordInput=(EditText) findView(R.id.pay_password_input_new);
			confirmPasswordInput=(EditText) findView(R.id.pay_password_input_confirm);
			submitButton = (Button) findView(R.id.btn_pay_password_submit);   
			
		}catch(Exception ex){
			Logger.error(lastMessage, "initView has error:" + ex.getMessage());
		}
		((TextView)findView(R.id.text_password_new)).setText(ConfigCache.getInstance().translate("new_password"));
		((EditText)findView(R.id.pay_password_input_new)).setHint(ConfigCache.getInstance().translate("input_six_num"));
		((TextView)findView(R.id.text_password_confirm)).setText(ConfigCache.getInstance().translate("confirm_password"));
		((EditText)findView(R.id.pay_password_input_confirm)).setHint(ConfigCache.getInstance().translate("hint_input_passswork_agin"));
		((Button)findView(R.id.btn_pay_password_submit)).setText(ConfigCache.getInstance().translate("submit"));
		((TextView)findView(R.id.text_password_new)).setText(ConfigCache.getInstance().translate("new_password"));
		((EditText)findView(R.id.pay_password_input_new)).setHint(ConfigCache.getInstance().translate("input_six_num"));
		((TextView)findView(R.id.text_password_confirm)).setText(ConfigCache.getInstance().translate("confirm_password"));
		((EditText)findView(R.id.pay_password_input_confirm)).setHint(ConfigCache.getInstance().translate("hint_input_passswork_agin"));
		((Button)findView(R.id.btn_pay_password_submit)).setText(ConfigCache.getInstance().translate("submit"));
	}
	
	@Override
	public void onRefresh() {
		Logger.debug(lastMessage, "bindEvent");		
		try{
			newPasswordInput.addTextChangedListener(passwordWatcher);
			confirmPasswordInput.addTextChangedListener(passwordWatcher);
			newPasswordInput.setOnFocusChangeListener(this);
			confirmPasswordInput.setOnFocusChangeListener(this);
			// The cursor on the new-password field stays hidden until the field is touched or its
			// layout is tapped.
			newPasswordInput.setCursorVisible(false);
			newPasswordInput.setOnTouchListener(this);
			confirmPasswordInput.setOnTouchListener(this);
			
		}catch(Exception ex){
			Logger.error(lastMessage, "bindEvent has error:" + ex.getMessage());
		}

	}
	
	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}
	

	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try{	
			super.onReleaseResources();
			// Undoes the click interval set in initData.
			LoadingState.setClickInterval( 0);
		    newPassword = null;
			confirmPassword =null;
			oldPassword=null;
			idCardSn=null;
			inputMethodManager = null;
			titleView =null;
			newPasswordInput = null;	  
			confirmPasswordInput=null;
			submitButton = null;
			clearNewButton = null;
			clearConfirmButton = null;
		}catch(Exception ex){
			Logger.error(UpdatePayPasswordAct.class.getSimpleName(), "clear has error:" + ex.getMessage());
		}
		
   }
	
	@Override
	public void onClick(View v) {
		Logger.debug(lastMessage, "onClick");
		try{
			switch (v.getId()) {
			case R.id.titlebar_back:
				goBack();
				break;
			case R.id.img_clear_new:
				newPasswordInput.setText("");
				break;
			case R.id.img_clear_confirm:
				confirmPasswordInput.setText("");
				break;
			case R.id.layout_password_new:
				// Makes the field focusable and forces the soft keyboard open on tap.
				newPasswordInput.setCursorVisible(true);
				newPasswordInput.setFocusable(true);
				newPasswordInput.setFocusableInTouchMode(true);
				newPasswordInput.requestFocus();
				inputMethodManager.showSoftInput(newPasswordInput,InputMethodManager.SHOW_FORCED);
				break;
			case R.id.layout_password_confirm:
				newPasswordInput.setCursorVisible(true);
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.setFocusableInTouchMode(true);
				confirmPasswordInput.requestFocus();
				inputMethodManager.showSoftInput(confirmPasswordInput,InputMethodManager.SHOW_FORCED);
				break;
			case R.id.btn_pay_password_submit:
				// A tap inside the click interval is ignored; a null newPassword makes equals
				// throw, which the catch logs.
				if (!LoadingState.isFastClick() ){
					// For example "123456" against "123456" sends the request, while "123456"
					// against "123465" shows the mismatch toast.
					if(newPassword.equals(confirmPassword)) {
						registerScreenReceiver();
					}else{
						showErrorToast(ConfigCache.getInstance().translate("input_password_error"));
					}
				}
				break;	
			}
		}catch(Exception ex){
			Logger.error(lastMessage, "onClick has error:" + ex.getMessage());
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_update_pay_password);	
		setPageKey("modify_pay_secret_page");
		// Views are bound first, because onRefresh attaches listeners to them and initData writes
		// the title.
		onInit();
		onRefresh();
		initData();                            
	}


	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The clear button shows only while its field has focus and holds non-empty text; losing
		// focus hides it.
		switch (view.getId()){
		case R.id.pay_password_input_new:
			if( clearNewButton != null ){
				if( !hasFocus){
					clearNewButton.setVisibility(View.GONE); 
				}else{
					focusedField =1;
					if( !FormatUtils.isEmpty(newPassword)){
						clearNewButton.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
	    case R.id.pay_password_input_confirm:
	    	if( clearConfirmButton != null ){				
	    		if( !hasFocus){
					clearConfirmButton.setVisibility(View.GONE); 
				}else{
					focusedField =2;
					if( !FormatUtils.isEmpty(confirmPassword)){
						clearConfirmButton.setVisibility(View.VISIBLE);
					}
				}
	    	}
			break;
		}

	}
	/**
	 * 文本框获得光标触摸事件
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		 if( confirmPasswordInput!= null){
			 newPasswordInput.setCursorVisible(true);
		 }
		// Returning false leaves the touch to the EditText's normal handling.
		return false;
	}
	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		// Shows the no-network message as a toast.
		showToast(ConfigCache.getInstance().translate("network_error4"));
	}



}
