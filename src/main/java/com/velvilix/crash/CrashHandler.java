/*
 * Keeps one shared instance that, once init has run, becomes the default handler for uncaught
 * exceptions in any thread lacking its own handler. On such an exception it asks ActivityStack to
 * finish its activities and then ends the process.
 */
package com.velvilix.crash;

import android.content.Context;
import android.os.Process;

import com.velvilix.util.ActivityStack;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {
	// 系统默认的UncaughtException处理类
	private UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	private Context context;

	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Calling init a second time would save this same instance as the previous default
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@SuppressWarnings("static-access")
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ActivityStack.getInstance().safeFinishAll();
		// The process is ended by its pid first; System.exit(1) then ends the JVM if execution
		// goes on.
		Process.killProcess(Process.myPid());
		System.exit(1);
	}
}
