/*
 * Derives all local storage paths from the parent of getFilesDir. It must run before the
 * ConfigCache paths are read.
 */
package com.velvilix.util;

import android.content.Context;

/**
 * 应用启动时用Application的Context确定本地文件路径，之后没有Activity时(如Service)也能取到
 */
public class AppContextInitializer {
	public static void init(Context context) {
		String basePath = context.getFilesDir().getParentFile().getPath() + "/";
		ConfigCache.rootPath = basePath;
		ConfigCache.tempPath = basePath + "temp/";
		ConfigCache.setClientFilesPath(basePath + "client_files/");
	}
}
