/*
 * Handles newbie-guide and safety-center data through a lazily created singleton that also serves
 * as its own request callback. reportAppear and the three-argument request send a call only when
 * the network is up, and the reply returns to onResponse. A code-200 ResSafeBean reply is merged
 * with the login model's gesture switch and phone, then stored back on the application. The guide
 * getters read step-bonus packages from the login model in a fixed order, and getAllGuides falls
 * back to the application's system bean.
 */
package com.velvilix.homelistener;

import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.NewbieStepbonusModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResSafeBean;
import com.velvilix.base.act.RequestCallback;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.util.NetworkUtil;
import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 新手引导管理类
 */
public class NewbieGuideManager implements RequestCallback{
    private static NewbieGuideManager instance;
    
    /**
     * Created on first call and then reused. The three-argument request relies on this having run,
     * because it passes the static field as callback.
     */
    public static NewbieGuideManager getInstance() {
        if(instance == null) {
            instance = new NewbieGuideManager();
        }
        return instance;
    }
    
    private NewbieGuideManager() {
        
    }
    

	/**
	 * With no network nothing is sent and no callback fires, so the caller gets neither onResponse
	 * nor onError.
	 */
	public static void request(String url, String js, Class<?> clazz,RequestCallback callback) {
        if(isAvailable()) {
        	AsyncHttpUtils.requestObject(url,js,clazz,callback);
        }
    }
    
    public static boolean isAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }
    
    //安全中心额外的请求特殊处理
    private void saveSafeBean(Object obj){
    	// Only a ResSafeBean with a logged-in user is touched. The gesture switch and the account
    	// phone overwrite the bean's data, then the bean is put on the login model and that model
    	// is set again on the application.
    	if(obj != null &&  obj instanceof ResSafeBean){
    		if(ApkAppcation.getInstance().getLoginModel() != null){
    			ResSafeBean tmpBean = (ResSafeBean)obj;
    			tmpBean.getData().setSetGesPwd(ApkAppcation.getInstance().getLoginModel().isGesSwitch());
    			tmpBean.getData().setBindPhone(ApkAppcation.getInstance().getLoginModel().getAccount().getPhone());
    			LoginModel  tmpModel = ApkAppcation.getInstance().getLoginModel();
    			tmpModel.setmResSafeBean(tmpBean);
    			ApkAppcation.getInstance().setLoginModel(tmpModel);
    		}
    	}
    }
    
    /**
     * Reached for non-200 codes, for non-ResContent data (with null), and after an exception. It
     * does nothing here.
     */
    public void onNoData(Object obj) {
     	
    }
    
    @Override
	public void onError(String message) {
		
	}
    
    //保存安全中心数据
	public void handleSafeResponse(Object data) {
		saveSafeBean(data);
	}

	@Override
	public void onResponse(int flag, Object data, String requestUrl,
			Class<?> clazz, final List<NameValuePair> nvps) {
		// Declared outside the try so that the catch can pass whatever was cast before the failure
		// to onNoData.
		ResContent resContent = null;
    	try {
        	if(data != null && data instanceof ResContent){
        		resContent = (ResContent)data;
        		int code = resContent.getCode();
    			// Only 200 reaches the save path. 101 and every other code go to onNoData.
    			switch (code) {
    			case 200://请求成功
    				handleSafeResponse(data);
    				break;
    		    case 101:
    		    	onNoData(resContent);
    		    	break;
    		    default:
    		    	onNoData(resContent);
    		    	break;
    		 	}
        	}else{
        		onNoData(null);
        	}
    	}catch (Exception e) {
    		e.printStackTrace();
    		onNoData(resContent);
    		InputDialogHelper.dismiss();
    	}
	}
    /**
	 * 展示新手引导动画标记
	 */
	public void reportAppear(String flag){
		// With flag "1" the extra parameters are "&k=appear&v=1", handed to UrlBuilder with the
		// daily-flag path. The reply type is ResSafeBean, so a code-200 reply goes through
		// saveSafeBean.
		String params = "&k=appear&v=" + flag;
		NewbieGuideManager.getInstance().request(
				UrlBuilder.buildRegularUrl(ApiPaths.setDailyFlagPath, params),
				"", ResSafeBean.class);
	}

	public void request(String url, String tx, Class<?> clazz){
		// Passes the static instance as callback, so replies arrive at this singleton's
		// onResponse.
		request(url, tx, clazz, instance);
	}
    
    /**
     * 获取有效的可用的新手引导列表
     */
    public List<GuideModel> getValidGuides() {
        // Stays empty when no one is logged in or the login model has no step bonus model.
        List<GuideModel> guides = new ArrayList<GuideModel>();
        LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
        if(loginModel != null && loginModel.getmNewbieStepbonusModel() != null) {
           
            // An amount above -1 counts as valid, so a package with amount 0 is kept and one at -1
            // or below is dropped. The order is register, bind card, recharge, invest.
            if(loginModel.getmNewbieStepbonusModel().getRegisterRedPackage() != null
                    &&loginModel.getmNewbieStepbonusModel().getRegisterRedPackage().getAmount() > -1) {
                guides.add(loginModel.getmNewbieStepbonusModel().getRegisterRedPackage());
            }
            if(loginModel.getmNewbieStepbonusModel().getBindCardRedPackage() != null
                    && loginModel.getmNewbieStepbonusModel().getBindCardRedPackage().getAmount() > -1) {
                guides.add(loginModel.getmNewbieStepbonusModel().getBindCardRedPackage());
            }
            if(loginModel.getmNewbieStepbonusModel().getRechargeRedPackage() != null
                    && loginModel.getmNewbieStepbonusModel().getRechargeRedPackage().getAmount() > -1) {
                guides.add(loginModel.getmNewbieStepbonusModel().getRechargeRedPackage());
            }
            if(loginModel.getmNewbieStepbonusModel().getInvesRedPackage() != null
                    && loginModel.getmNewbieStepbonusModel().getInvesRedPackage().getAmount() > -1) {
                guides.add(loginModel.getmNewbieStepbonusModel().getInvesRedPackage());
            }
        }
        return guides;
    }
    
    /**
     * 获取所有列表
     */
    public List<GuideModel> getAllGuides() {
        List<GuideModel> guides = new ArrayList<GuideModel>();
        LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
        if(loginModel != null && loginModel.getmNewbieStepbonusModel() != null) {
           
            // Unlike getValidGuides, amounts are not checked here. Only null packages are skipped,
            // in the same order.
            if(loginModel.getmNewbieStepbonusModel().getRegisterRedPackage() != null) {
                guides.add(loginModel.getmNewbieStepbonusModel().getRegisterRedPackage());
            }
            if(loginModel.getmNewbieStepbonusModel().getBindCardRedPackage() != null) {
                guides.add(loginModel.getmNewbieStepbonusModel().getBindCardRedPackage());
            }
            if(loginModel.getmNewbieStepbonusModel().getRechargeRedPackage() != null) {
                guides.add(loginModel.getmNewbieStepbonusModel().getRechargeRedPackage());
            }
            if(loginModel.getmNewbieStepbonusModel().getInvesRedPackage() != null) {
                guides.add(loginModel.getmNewbieStepbonusModel().getInvesRedPackage());
            }
        } else {
            // Used when no user is logged in or the login model lacks a step bonus model. The
            // system bean's packages are taken in the same order.
            NewbieStepbonusModel bean = ApkAppcation.getInstance().getSystemBean().getmNewbieStepbonusModel();
            if(bean != null) {
                if(bean.getRegisterRedPackage() != null) {
                    guides.add(bean.getRegisterRedPackage());
                }
                if(bean.getBindCardRedPackage() != null) {
                    guides.add(bean.getBindCardRedPackage());
                }
                if(bean.getRechargeRedPackage() != null) {
                    guides.add(bean.getRechargeRedPackage());
                }
                if(bean.getInvesRedPackage() != null) {
                    guides.add(bean.getInvesRedPackage());
                }
            }
        }
        return guides;
    }
    
    public NewbieStepbonusModel getStepbonusModel() {
        LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
        // Null when no user is logged in, or when the login model holds no step bonus model.
        if (loginModel != null) {
            return loginModel.getmNewbieStepbonusModel();
        }
        return null;
    }
}
