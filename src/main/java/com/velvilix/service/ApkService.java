/*
 * Handles lists of app updates: full-package updates are picked and downloaded here, and partial
 * updates are forwarded to ClientService. onHandleIntent splits the incoming list by its full
 * flag, then dispatchUpdate picks the newest qualifying version and decides whether it is forced,
 * or starts a download thread directly. downloadApk streams the chosen APK to external storage,
 * refreshes an ongoing notification and sends numbered messages to the handler, which drives UI
 * such as the dialog built in showDownloadDialog. The idle and cancel flags and the
 * package-visible fields are shared with the handler, runnable and receiver that are built around
 * this service.
 */
package com.velvilix.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.velvilix.bean.UpdateBean;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FileUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.VersionUtil;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.SplashAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkService extends IntentService {

	/**
	 * Set false when an update starts, and back to true in downloadApk's finally block and in
	 * onDestroy; while it is false, new intents are ignored.
	 */
	private boolean serviceIdle = true;
	List<UpdateBean> fullUpdates;
	private List<UpdateBean> partialUpdates;
	private UpdateBean latestUpdate;
	boolean forceUpdate;// 是否进行强制更新
	private boolean hasFullUpdate;// 判断是否有整包更新
	List<UpdateBean> pendingUpdates;// 待更新的整包列表
	/**
	 * Checked on every read in downloadApk; once it is set, the remaining bytes are drained
	 * without being written and no completion messages are sent.
	 */
	boolean cancelled = false;// 取消下载
	@SuppressLint("HandlerLeak")
	Handler handler = new ApkProgressHandler(this);
	/**
	 * Last percentage pushed to the notification, so the notification is re-posted only when the
	 * whole-number percentage grows rather than on every buffer read.
	 */
	private int lastPercent;// 上一次下载的百分比
	int progressPercent, downloadedBytes;// 当前下载的百分比,当前下载的大小
	String fileSizeText;// 下载的大小
	Dialog progressDialog;// 整包进度

	RemoteViews notificationViews;// 状态栏
	Notification notification;
	NotificationManager notificationManager;

	ProgressBar progressBar;
	TextView titleText, sizeText, speedText, statusText;
	AlertDialog updateDialog, confirmDialog;
	private ApkCancelReceiver stopReceiver;// 用来监听取消下载

	public ApkService() {
		super("com.velvilix.service.ApkService");
	}

	/**
	 * Uses LocalBroadcastManager, so only in-process broadcasts of the stop action reach the
	 * receiver; it is registered on every onHandleIntent call, including calls made while busy.
	 */
	private void registerStopReceiver() {
		stopReceiver = new ApkCancelReceiver(this);
		IntentFilter stopFilter = new IntentFilter();
		stopFilter.addAction("com.velvilix.xxlc.stop.apkservice");
		LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, stopFilter);
	}

	private void dispatchUpdate(int type) {
		String currentVersion = VersionUtil.getAppVersion();// 宿主版本号
		switch (type) {
		case 1:// 整包更新
				for (UpdateBean update : fullUpdates) {
					// An entry qualifies only when it is valid and compareAppVersion ranks it
					// above the installed version; latestUpdate ends as the qualifying entry that
					// beat every earlier winner.
					if (VersionUtil.isValidClientVersion(update.getVer()) && VersionUtil.compareAppVersion(update.getVer(), currentVersion)) {
						hasFullUpdate = true;
						// One qualifying entry with enforce "1" is enough to make the whole update
						// forced.
						if (!forceUpdate && "1".equals(update.getEnforce())) {
							forceUpdate = true;
						}
						if (latestUpdate != null) {
							if (VersionUtil.compareAppVersion(update.getVer(), latestUpdate.getVer())) {
								latestUpdate = update;
							}
						} else {
							latestUpdate = update;
						}
					}
				}

				// 整包
				if (hasFullUpdate) {
					// Only the single best entry is queued, even when several full updates
					// qualify.
					pendingUpdates = new ArrayList<UpdateBean>();
					pendingUpdates.add(latestUpdate);

					handler.sendEmptyMessage(6);
				} else {

					// 删除掉稍后下载的apk
					FileUtil.deleteDir(new File(Environment.getExternalStorageDirectory().getPath() + "/Xiaoxia/"));
					// When nothing qualifies, the download folder has just been deleted;
					// handleFinish(0) then acts only if the splash screen is on top.
					handleFinish(0);
				}
			break;
		case 2:// 只有整包更新
			hasFullUpdate = true;
			forceUpdate = true;
			// Type 2 skips the version checks, treats the first entry as a forced update, and runs
			// the download on its own thread, so onHandleIntent returns without waiting.
			latestUpdate = fullUpdates.get(0);
			new Thread(new ApkTaskRunnable(this)).start();
			break;
		}
	}

	@SuppressLint("InflateParams")
	final void showDownloadDialog() {
		
		View fullUpdateView = LayoutInflater.from(this).inflate(R.layout.apk_progress_dlg, null);
		// A service has no window, so the dialog is attached to the top activity of ActivityStack
		// and must be shown on the main thread; the user cannot cancel it.
		progressDialog = new Dialog(ActivityStack.getInstance().getTop(), R.style.Theme_dialog);
		progressDialog.setContentView(fullUpdateView);
		progressDialog.setCancelable(false);
		progressDialog.show();

		progressBar = (ProgressBar) fullUpdateView.findViewById(R.id.seekbar);
		progressBar.setHorizontalScrollBarEnabled(true);
		titleText = (TextView) fullUpdateView.findViewById(R.id.progress_title);
		sizeText = (TextView) fullUpdateView.findViewById(R.id.download_apk_size);
		sizeText.setText("0M");
		speedText = (TextView) fullUpdateView.findViewById(R.id.download_speed);
		statusText = (TextView) fullUpdateView.findViewById(R.id.tv_status);
		statusText.setText(ConfigCache.getInstance().translate("downloading"));
		
	}

	/*
	 * 在启动页时发广播刷新启动页，否则type为2时取消通知
	 */
	final void handleFinish(int type) {

		// A splash screen on top takes precedence over every type: the launch broadcast is sent
		// and the method returns.
		if ("com.velvilix.xxlc.SplashAct".equals(ActivityStack.getInstance().getTop().getComponentName().getClassName())) {
			BroadcastSender.sendBroadcast(this, SplashAct.LAUNCH_ACTION);
			return;
		}

		switch (type) {
		case 2:
			// Type 2 removes notification id 0, but only once showNotification has created the
			// manager.
			if (notificationManager != null) {
				notificationManager.cancel(0);
				return;
			}
			break;
		}
	}

	private void showNotification() {

		// Fixed id 0 and FLAG_ONGOING_EVENT keep a single notification that cannot be swiped away;
		// downloadApk re-posts this same instance as progress changes.
		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		RemoteViews view = new RemoteViews(this.getPackageName(), R.layout.download_popup);
		view.setTextViewText(R.id.head, ConfigCache.getInstance().translate("xiaoxia_download"));
		notification = new Notification(R.drawable.app_logo, ConfigCache.getInstance().translate("downloading"), System.currentTimeMillis());
		notification.contentView = view;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notificationViews = notification.contentView;

		notificationManager.notify(0, notification);
	}

	/**
	 * 下载整包apk并更新通知栏进度
	 * 
	 */
	final void downloadApk() {
		InputStream is = null;
		FileOutputStream fos = null;

		showNotification();

		try {
			Logger.info("ApkService", "download apk(url:" + latestUpdate.getUrl() + ") start");
			String dir = Environment.getExternalStorageDirectory().getPath() + "/Xiaoxia/";
			// The file name carries the version, so version 3.2 is saved as "xiaoxia3.2.apk".
			String outputFile = dir + "xiaoxia" + latestUpdate.getVer() + ".apk";
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}

			File file = new File(outputFile);
			// An existing file of the same name is deleted and recreated, so every download starts
			// from an empty file.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}

			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Connect and read timeouts of 30 seconds each; a stalled transfer throws and ends in
			// message 3.
			httpClient.getParams().setParameter("http.connection.timeout", 30000);
			httpClient.getParams().setParameter("http.socket.timeout", 30000);

			HttpGet httpRequest = new HttpGet(latestUpdate.getUrl());
			HttpResponse response = httpClient.execute(httpRequest);
			if (200 == response.getStatusLine().getStatusCode()) {
				Logger.info("ApkService", "code:" + response.getStatusLine().getStatusCode());

				HttpEntity entity = response.getEntity();
				int fileLength = (int) entity.getContentLength();
				is = entity.getContent();
				DecimalFormat df = new DecimalFormat("#.00");
				// A content length of 15,728,640 bytes gives 15.0, which "#.00" formats as "15.00"
				// MB.
				fileSizeText = df.format(fileLength / (1024.0 * 1024));
				Logger.info("ApkService", "download apk(ulr:" + latestUpdate.getUrl() + "),fileLength is:" + fileSizeText + "MB");

				handler.sendEmptyMessage(2);

				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024 * 10];
				int readSize = 0, current = 0;
				while ((readSize = is.read(buffer)) != -1) {

					// 取消后继续读完数据流但不再写入
					if (!cancelled) {
						current += readSize;
						// Percent of bytes read so far; for example, 5,242,880 of 20,971,520 bytes
						// gives 25.
						progressPercent = (int) (((float) current / fileLength) * 100);
						downloadedBytes = current;
						// Message 1 is sent for every chunk, while the notification is updated
						// only on a percentage rise.
						handler.sendEmptyMessage(1);
						fos.write(buffer, 0, readSize);

						if (progressPercent - lastPercent > 0) {
							lastPercent = progressPercent;

							notificationViews.setTextViewText(R.id.taskName, progressPercent + "%");
							notificationViews.setProgressBar(R.id.seekbar, 100, progressPercent, false);
							notification.contentView = notificationViews;
							notificationManager.notify(0, notification);
						}
					}
				}

				// After a complete read that was not cancelled, message 4 is sent at once, and
				// message 5 carrying the output path is sent one second later.
				if (!cancelled) {
					handler.sendEmptyMessage(4);
					Logger.info("ApkService", "download apk(ulr:" + latestUpdate.getUrl() + ") completed,turned to install apk");

					Message m = handler.obtainMessage();
					m.what = 5;
					m.obj = outputFile;
					handler.sendMessageDelayed(m, 1000);
				}
			} else {
				handler.sendEmptyMessage(3);
				Logger.info("ApkService", "code:" + response.getStatusLine().getStatusCode());
			}
		} catch (Exception ex) {
			// Network and file errors end here and, like a non-200 status, send message 3.
			handler.sendEmptyMessage(3);
			Logger.error("ApkService", "download apk(ulr:" + latestUpdate.getUrl() + ")has error:" + ex.getMessage());
		} finally {
			// Restored on success, failure and cancellation alike, so the next intent can start
			// another update.
			serviceIdle = true;
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 服务销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		serviceIdle = true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.info("ApkService", "onHandleIntent");

		registerStopReceiver();

		String action = intent.getAction();
		try {
			// While a download is running, new intents are only logged.
			if (serviceIdle) {
				serviceIdle = false;
				cancelled = false;

				// The extras must hold a serializable map under "list" whose own "list" key holds
				// the UpdateBean list; missing extras throw and are logged below.
				HashMap<String, Object> map = (HashMap<String, Object>) intent.getExtras().getSerializable("list");
				if (map != null && map.size() != 0) {
					if (map.containsKey("list")) {

						List<UpdateBean> list = (List<UpdateBean>) map.get("list");
						fullUpdates = new ArrayList<UpdateBean>();
						partialUpdates = new ArrayList<UpdateBean>();

						// "com.velvilix.update" splits entries by a full flag of "1", while
						// "com.velvilix.update.app" treats the whole list as full packages.
						if ("com.velvilix.update".equals(action)) {
							for (UpdateBean update : list) {
								if ("1".equals(update.getFull())) {
									// 整包
									fullUpdates.add(update);
								} else {
									// 部分
									partialUpdates.add(update);
								}
							}
							// 启动ClientService服务处理部分更新
							if (partialUpdates.size() != 0) {
								// Partial updates are wrapped in the same map-in-bundle shape that
								// ClientService.onHandleIntent reads.
								HashMap<String, List<UpdateBean>> ulist = new HashMap<String, List<UpdateBean>>();
								ulist.put("list", partialUpdates);

								Bundle bundle = BundleFactory.newBundle();
								bundle.putSerializable("list", ulist);

								Intent mIntent = new Intent(this, ClientService.class);
								mIntent.putExtras(bundle);
								startService(mIntent);
							}

							if (fullUpdates.size() != 0) {// 整包是否存在
								dispatchUpdate(1);
							} else {
								handleFinish(0);
							}
						} else if ("com.velvilix.update.app".equals(action)) {// 全包
							fullUpdates = list;
							dispatchUpdate(2);
						}
					}
				}

			} else {
				Logger.info("ApkService", "service is running");
			}
		} catch (Exception e) {
			Logger.error("ApkService", "onHandleIntent has error:" + e.getMessage());
		}
	}
}
