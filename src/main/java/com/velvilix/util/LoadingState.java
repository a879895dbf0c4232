/*
 * Collects unrelated static helpers. The only shared state is the click timestamps and the server
 * clock offset, both static and not guarded against concurrent callers.
 */
package com.velvilix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 杂项工具：防重复点击、清单meta-data、MAC地址、文本占位替换、位图加载释放、服务器时间
 */
public class LoadingState {
	/**
	 * The interval starts at 0, so isFastClick never blocks a click until setClickInterval is
	 * called.
	 */
	private static long clickInterval = 0L; // 两次有效点击的最小间隔(毫秒)
	private static long lastClickTime = 0L;
	private static long timeOffset = 0L; // 服务器时间与本机时间之差(秒)

	public static void setClickInterval(long interval) {
		clickInterval = interval;
	}

	/**
	 * 距上次有效点击不足间隔时返回true(本次点击忽略)
	 */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		// With an interval of 500 and the last accepted click at 1000, a click at 1300 gives 300 <
		// 500 and is ignored, while a click at 1600 is accepted.
		if (now - lastClickTime < clickInterval) {
			return true;
		}
		// Only accepted clicks move the timestamp, so a burst of ignored taps does not extend the
		// blocked window.
		lastClickTime = now;
		return false;
	}

	/**
	 * 读取AndroidManifest中application的meta-data
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// A missing metaData bundle and a missing key both give null. Numeric values come back
			// in their toString form.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("LoadingState", "getMetaValue has error:" + e.getMessage());
			return null;
		}
	}

	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			Logger.error("LoadingState", "getMac has error:" + e.getMessage());
			return "";
		}
	}

	/**
	 * 依次用params替换text中的{1}、{2}…
	 */
	public static String format(String text, String[] params) {
		for (int i = 0; i < params.length; i++) {
			// Placeholders are 1-based. A placeholder with no param stays unchanged, and a null
			// param throws.
			text = text.replace("{" + (i + 1) + "}", params[i]);
		}
		return text;
	}

	public static Bitmap decodeBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static void releaseBitmap(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		// The view is cleared first so it stops drawing the bitmap that is recycled next.
		imageView.setImageBitmap(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * 记录服务器时间(秒)，之后getTimeSeconds按此校正
	 */
	public static void saveTimestamp(String serverSeconds) {
		try {
			// Server 1000100 and local 1000000 give an offset of 100. A value that cannot be
			// parsed keeps the previous offset.
			timeOffset = Long.parseLong(serverSeconds.trim()) - System.currentTimeMillis() / 1000L;
		} catch (Exception e) {
			Logger.error("LoadingState", "saveTimestamp has error:" + e.getMessage());
		}
	}

	/**
	 * 按服务器时间校正后的当前时间(秒)
	 */
	public static long getTimeSeconds() {
		return System.currentTimeMillis() / 1000L + timeOffset;
	}

	/**
	 * 链接可访问(返回200)时为true；会联网，不可在主线程调用
	 */
	public static boolean isReady(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			int code = conn.getResponseCode();
			// Any status other than 200 counts as not ready.
			conn.disconnect();
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			Logger.error("LoadingState", "isReady has error:" + e.getMessage());
			return false;
		}
	}
}
