/*
 * Both methods use the path loginStatus under the external storage root. clear creates it as a
 * directory through FileUtil, and exists reports whether anything is at that path.
 */
package com.velvilix.homelistener;

import android.os.Environment;

import com.velvilix.util.FileUtil;

public class LoginStatusFile {
	public static void clear() {
		FileUtil.createDir(Environment.getExternalStorageDirectory()
				+ "/loginStatus");
	}

	public static boolean exists() {
		return FileUtil.fileExists(Environment.getExternalStorageDirectory()
				+ "/loginStatus");
	}
}
