/*
 * Shows a centered toast with a custom layout holding one message view. The inflated view, its
 * text view and the Toast are created once, kept in static fields, and reused by every later call.
 */
package com.velvilix.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvilix.xxlc.R;

public class ToastHelper {
	/**
	 * 单例对象
	 */
	private static ToastHelper instance = null;
	
	private static Toast toast;
	
	private static View toastView;
	
	private static TextView messageView;
	
	public static ToastHelper getInstance(){
		if(instance == null){
			instance = new ToastHelper();
		}
		return instance;
	}
	
	/**
	 * 显示提示
	 */
	public void show(Context context, String message, int duration){
		// A null context, or a null, empty or whitespace-only message, shows nothing.
		if(context != null && message != null && message.trim().length() > 0){
			if(toastView == null){
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    toastView = inflater.inflate(R.layout.toast, null);
			}
			if(messageView == null){
				messageView = (TextView)toastView.findViewById(R.id.toast_message);
			}
			// Only the first call's context builds these objects; later contexts are used just to
			// trigger the display.
			if(toast == null){
				toast = new Toast(context);
				toast.setGravity(Gravity.CENTER, 0, 0); //设置Gravity
			}
			messageView.setText(message);
		    toast.setDuration(duration); //设置显示时间
		    toast.setView(toastView); //设置视图
			toast.show();
		}
	}
}
