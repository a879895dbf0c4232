/*
 * Makes sure the client files folder exists and is at least as new as the copy bundled in assets,
 * then lets the splash screen continue. It sets the client files path from the top activity's data
 * directory. It unpacks the bundled zip when the folder is missing, when either version is
 * unknown, or when the asset version is newer. Whatever happens, the finally block loads the
 * strings map and broadcasts the splash filter action.
 */
package com.velvilix.service;

import android.app.IntentService;
import android.content.Intent;

import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FileUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.VersionUtil;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.SplashAct;

import java.io.File;

public class InitClientService extends IntentService {

	public InitClientService() {
		super("com.velvilix.service.InitClientService");
	}

	/**
	 * Copies the zip and then unzips it; the version file is written only when both steps succeed,
	 * so a failed unzip leaves the old version to trigger another attempt on the next run.
	 */
	private void copyAndUnzipClientFiles(String rootPath) {

		boolean success = FileUtil.copyAssetToFile(this, rootPath, "client_files.zip");
		if (success) {
			Logger.info("InitClientService", "reinit client_files:copy success");

			File file = new File(rootPath + "client_files.zip");
			if (FileUtil.unzip(file, rootPath)) {
				Logger.info("InitClientService", "reinit client_files:unzip success");

				// 更新本地的版本号
				String max = VersionUtil.getAssetClientVersion();
				FileUtil.writeFile(ConfigCache.getRootPath(), "client.txt", max);
			} else {
				Logger.info("InitClientService", "reinit client_files:unzip failed");
			}
		} else {
			Logger.info("InitClientService", "reinit client_files:copy failed");
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {

			// The path is the parent of the app's files directory plus "/client_files/", which
			// needs an activity on ActivityStack.
			ConfigCache.setClientFilesPath(ActivityStack.getInstance().getTop().getApplicationContext().getFilesDir().getParentFile().getPath() + "/client_files/");

			String rootPath = ConfigCache.getRootPath();// 获取系统级目录路径

			File file = new File(ConfigCache.getClientFilesPath());
			File fileTmp = new File(ConfigCache.getRootPath() + "temp/client_files/");

			if (!file.exists()) {// 是否存在client_files目录，不存在就拷贝

				Logger.info("InitClientService", "local does not exist client_files,start init");
				copyAndUnzipClientFiles(rootPath);

			} else {// 之前是否有过版本记录

				Logger.info("InitClientService", "Local already exists client_files");

				String assetVersion = VersionUtil.getAssetClientVersion();// 拷贝的资源路径版本
				String localVersion = VersionUtil.getLocalClientVersion();// 历史本地版本

				// If either version string is empty, the folder is unpacked again, so a missing
				// client.txt forces a reinit.
				if (FormatUtils.isNotEmpty(assetVersion) && FormatUtils.isNotEmpty(localVersion)) {
					// 资源文件版本是否高于本地文件版本
					if (VersionUtil.compareAppVersion(assetVersion, localVersion)) {
						Logger.info("InitClientService", "asset version greater than local version, reinit client_files");

						copyAndUnzipClientFiles(rootPath);					}
				} else {
					Logger.info("InitClientService", "local does not exist version file,reinit client_files");

					copyAndUnzipClientFiles(rootPath);				}

				// 更新完后将此临时文件删除
				if (fileTmp.exists()) {// 临时文件夹是否存在

					// The temp folder is removed only in this existing-folder branch, never right
					// after a first install.
					FileUtil.deleteDir(fileTmp);
					fileTmp.delete();

					Logger.info("InitClientService", "delete file:" + ConfigCache.getRootPath() + "temp/client_files/");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			/*
			 * 将map读到内存中去
			 */
			ConfigCache.getInstance().getStringsMap();
			// Sent even after an exception, so the splash screen is always told that
			// initialisation has ended.
			BroadcastSender.sendBroadcast(ApkAppcation.getInstance(), SplashAct.FILTER_ACTION);
		}

	}

}
