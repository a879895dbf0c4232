/*
 * Filters the incoming client-file updates down to those newer than the local client version, then
 * starts ClientFilesDownloadTask for them. It reads the same map-in-bundle "list" extra that
 * ApkService sends. downloadList, currentUpdate, downloadCount, completedCount and the handler are
 * package-visible state shared with the task and ClientHandler, which are built around this
 * service. reinitClientFiles clears the cached configuration and copies the temp client files over
 * the live folder.
 */
package com.velvilix.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.bean.AdvertImgBean;
import com.velvilix.bean.UpdateBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FileUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.VersionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClientService extends IntentService {

	List<UpdateBean> downloadList;// 稍后下载的件
	UpdateBean currentUpdate;// 当前下载的更新
	@SuppressLint("HandlerLeak")
	Handler handler = new ClientHandler(this);
	int downloadCount;// 需要下载的件数
	int completedCount = 0;
	private String currentPackageName;

	public ClientService() {
		super("com.velvilix.service.ClientService");
	}

	/**
	 * Looks up the package name once and caches it for later calls.
	 */
	private String resolvePackageName() {
		if (FormatUtils.isEmpty(currentPackageName)) {
			currentPackageName = this.getApplicationContext().getPackageName();
		}
		return currentPackageName;
	}

	/**
	 * 更新成功后，重新初始化配置
	 */
	final void reinitClientFiles() {
		Logger.info("ClientService", "reinit start");
		// 重新初始化资源
		ConfigCache.getInstance().setActivityMap(null);
		ConfigCache.getInstance().setAdvertList((ArrayList<AdvertImgBean>) null);
		ConfigCache.getInstance().setBankMap(null);
		ConfigCache.getInstance().setErrorMap(null);
		ConfigCache.getInstance().setCardRecordMap(null);
		ConfigCache.getInstance().setProtocolMap(null);
		ConfigCache.getInstance().setRedPacketMap(null);
		ConfigCache.getInstance().setStringsMap(null);
		ConfigCache.getInstance().setUnitMap(null);
		// The path is switched to the temp copy before the live folder is deleted and refilled
		// from it, and it stays there after the copy.
		ConfigCache.setClientFilesPath(ConfigCache.getTempPath() + "client_files/");

		Logger.info("ClientService", "reinit finish and catalog has been replaced(" + ConfigCache.getClientFilesPath() + ")");

		FileUtil.deleteDir(new File(ConfigCache.getRootPath() + "client_files"));
		Logger.info("ClientService", "delete File(" + ConfigCache.getRootPath() + "client_files) success");

		FileUtil.copyFolder(ConfigCache.getRootPath() + "temp/client_files", ConfigCache.getRootPath() + "client_files");
		Logger.info("ClientService", "copy file from " + ConfigCache.getRootPath() + "temp/client_files" + " to " + ConfigCache.getRootPath() + "client_files");

		Logger.info("ClientService", "reinit finish and catalog has been replaced(" + ConfigCache.getClientFilesPath() + ")");
		// Clearing the image disk cache stops images cached from the replaced files from being
		// reused.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			HashMap<String, Object> map = (HashMap<String, Object>) intent.getExtras().getSerializable("list");
			if (map != null && map.size() != 0) {
				downloadList = new ArrayList<UpdateBean>();
				@SuppressWarnings("unchecked")
				List<UpdateBean> list = (List<UpdateBean>) map.get("list");
				String currentversion = VersionUtil.getVersion();
				// With no local version, nothing is queued: the bundled asset version is written
				// to client.txt in the app's data folder, and downloadList stays empty.
				if (FormatUtils.isNotEmpty(currentversion)) {// 当前config存在
					for (UpdateBean update : list) {
						// An entry is kept only when it is valid and compareClientVersion ranks it
						// above the local version.
						if (VersionUtil.isValidClientVersion(update.getVer()) && VersionUtil.compareClientVersion(update.getVer(), currentversion)) {
							downloadList.add(update);
						}
					}
				} else {// 当前config不存在，写入assets中的版本号
					String ver = VersionUtil.getAssetClientVersion();
					FileUtil.writeFile("data/data/" + resolvePackageName() + "/", "client.txt", ver);
				}

				if (downloadList.size() != 0) {
					// downloadCount fixes the total before the task starts; completedCount is set
					// only by its initializer.
					downloadCount = downloadList.size();
					Logger.info("ClientService", "download size is " + downloadCount);

					ClientFilesDownloadTask downloadTask = new ClientFilesDownloadTask(this);
					downloadTask.execute();
				}
			}
		} catch (Exception e) {
			Logger.error("ClientService", "onHandleIntent has error:" + e.getMessage());
		}
	}
}
