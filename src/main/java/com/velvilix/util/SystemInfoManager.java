package com.velvilix.util;

import com.velvilix.bean.SystemInfo;
import com.velvilix.cusview.LoadingDialog;
import com.velvilix.xxlc.ApkAppcation;

public class SystemInfoManager {
	

	private   static   SystemInfoManager   instance;
	

	private   SystemInfo userInfo=null; //决定显示时机  
	
	private SystemInfoManager() {
	}
	
	public static SystemInfoManager   getInstance(){
		if(instance==null){
			instance=new SystemInfoManager();
		}
		return  instance;
	}
	

	
	/**
	 * @func 系统信息弹层
	 */
	public  void checkSystemInfoPopup(){
		userInfo=null; 
		// The stored object is read under the key "isShow", and the updated SystemInfo is saved
		// back under the same key below.
		userInfo = PrefsHelper.readObject(ApkAppcation.getInstance(), "isShow", SystemInfo.class);
		if(userInfo!=null&&!userInfo.isSystemInfoShow())
		 {
			userInfo.setSystemInfoShow(true);// 说明已经显示
			PrefsHelper.saveObject(ApkAppcation.getInstance(), "isShow", userInfo);//说明已经显示
			// Shown once; the flag saved above prevents it from being shown again.
			LoadingDialog.show(  ActivityStack.getInstance().getTop() ,userInfo.getMsg());
		} 
	} 
}
