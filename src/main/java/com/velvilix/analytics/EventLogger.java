/*
 * Builds analytics event query strings and sends most of them as asynchronous log requests. A
 * lazily created singleton builds a static suffix of device fields the first time getInstance
 * runs: brand, OS version, screen width and height, and device id. Most event methods append that
 * suffix after their own evt and parameter pairs. Each method clears lastUrl and then overwrites
 * it. The two build methods return the string instead of sending it, the rest pass it to send, and
 * three bind events are sent only when isLoggedIn holds.
 */
package com.velvilix.analytics;

import com.velvilix.util.UrlBuilder;
import com.velvilix.xxlc.ApkAppcation;
import com.velvilix.xxlc.net.AsyncHttpUtils;

import java.net.URLEncoder;

public class EventLogger {
	private static EventLogger instance;
	private String lastUrl;
	/**
	 * Static and filled only on the first getInstance call, so device values that change later are
	 * not picked up; it stays empty until that call.
	 */
	private static String commonParams = "";

	private EventLogger() {}

	/**
	 * The first call creates the instance and builds commonParams, and later calls return the same
	 * instance untouched. The brand is URL-encoded as UTF-8, and if encoding throws, the raw brand
	 * is used instead; the other fields are appended without encoding.
	 */
	public static EventLogger getInstance() {
		if (instance == null) {
			instance = new EventLogger();
			try {
				commonParams = "&target=" + URLEncoder.encode(ApkAppcation.getInstance().getSystemBean().getBrand(), "utf-8");
			} catch (Exception e) {
				commonParams = "&target=" + ApkAppcation.getInstance().getSystemBean().getBrand();
			}
			commonParams += ("&ext=" + ApkAppcation.getInstance().getSystemBean().getOs_version() + "&narg1="
					+ ApkAppcation.getInstance().getSystemBean().getWidth() + "&narg2=" + ApkAppcation.getInstance().getSystemBean().getHeight()
					+ "&sarg1=imei:" + ApkAppcation.getInstance().getSystemBean().getDeviceId());
		}
		return instance;
	}

	private void reset() {
		this.lastUrl = null;
	}

	/**
	 * True only when a login model exists, its account id is non-null, and that id is non-blank
	 * after trimming; for example, an id of "  " gives false.
	 */
	private boolean isLoggedIn() {
		return (ApkAppcation.getInstance().getLoginModel() != null
				&& ApkAppcation.getInstance().getLoginModel().getAccount().getAccountId() != null && ApkAppcation
						.getInstance().getLoginModel().getAccount().getAccountId().trim().length() > 0);
	}

	/**
	 * Every sent event goes through here with the same fixed log path, so changing that path
	 * affects all events at once.
	 */
	private void send(String url) {
		AsyncHttpUtils.sendLog(UrlBuilder.buildDeprecatedUrl("/index.php?__=loger/applog", url));
	}

	/**
	 * Returns the string without sending it, so the caller is responsible for delivery; the
	 * subtype argument is written as contractId.
	 */
	public String buildStartUpUrl(String subtype) {
		reset();
		lastUrl = "&evt=start_up" + commonParams + "&contractId=" + subtype
				+ "&__preRender__=GetServerTime";

		return lastUrl;
	}

	public void logLoginButton(String subtype, String num) {
		reset();
		lastUrl = "&evt=login_btn" + "&subtype=" + subtype + "&num=" + num + commonParams;
		send(lastUrl);
	}

	/**
	 * Writes its own device fields in place of commonParams and adds clientVer; target here is the
	 * caller's value, not the brand.
	 */
	public void logBuyButton(String maintype, String target, String wid) {
		reset();
		lastUrl = "&evt=wares_buybtn" + "&maintype=" + maintype + "&clientVer="
				+ ApkAppcation.getInstance().getSystemBean().getClientVersion() + "&target=" + target + "&num" + wid + "&ext="
				+ ApkAppcation.getInstance().getSystemBean().getOs_version() + "&narg1="
				+ ApkAppcation.getInstance().getSystemBean().getWidth() + "&narg2="
				+ ApkAppcation.getInstance().getSystemBean().getHeight() + "&sarg1=imei:"
				+ ApkAppcation.getInstance().getSystemBean().getDeviceId();
		send(lastUrl);
	}

	public void logRechargeNeeded(String maintype, String subtype, String target, String wid) {
		reset();
		lastUrl = "&evt=wares_need_recharges" + "&maintype=" + maintype + "&subtype=" + subtype
				+ "&clientVer=" + ApkAppcation.getInstance().getSystemBean().getClientVersion() + "&target=" + target + "&num"
				+ wid + "&ext=" + ApkAppcation.getInstance().getSystemBean().getOs_version() + "&narg1="
				+ ApkAppcation.getInstance().getSystemBean().getWidth() + "&narg2="
				+ ApkAppcation.getInstance().getSystemBean().getHeight() + "&sarg1=imei:"
				+ ApkAppcation.getInstance().getSystemBean().getDeviceId();
		send(lastUrl);
	}

	public String buildWakeUpUrl(String contractId) {
		reset();
		lastUrl = "&evt=wake_up" + commonParams + "&contractId=" + contractId
				+ "&__preRender__=GetServerTime";

		return lastUrl;
	}

	public void logStartOk() {
		reset();
		lastUrl = "&evt=start_ok" + commonParams;
		send(lastUrl);
	}

	public void logBindCard(String subtype, String num) {
		reset();
		lastUrl = "&evt=bind_card" + "&subtype=" + subtype + "&num=" + num + commonParams;
		send(lastUrl);
	}

	/**
	 * target and ext come from the caller, and ret is appended last; the brand and OS version from
	 * commonParams are not included.
	 */
	public void logHtmlEnter(String target, String ext, String ret) {
		reset();
		lastUrl = "&evt=html_enter&clientVer=" + ApkAppcation.getInstance().getSystemBean().getClientVersion()
				+ "&target=" + target + "&ext=" + ext + "&narg1="
				+ ApkAppcation.getInstance().getSystemBean().getWidth() + "&narg2="
				+ ApkAppcation.getInstance().getSystemBean().getHeight() + "&sarg1=imei:"
				+ ApkAppcation.getInstance().getSystemBean().getDeviceId() + "&ret=" + ret;
		send(lastUrl);
	}

	public void logRegisterButton(String subtype) {
		reset();
		lastUrl = "&evt=register_btn" + "&subtype=" + subtype + commonParams;
		send(lastUrl);
	}

	/**
	 * Nothing is sent when not logged in; the num argument goes out as ret, while the num field
	 * carries the logged-in phone.
	 */
	public void logBindCardResult(String subtype, String num) {
		reset();
		if(isLoggedIn()) {
			lastUrl = "&evt=bind_card_ret" + "&subtype=" + subtype + "&num=" + ApkAppcation.getInstance().getLoginModel().getPhone() + commonParams + "&ret=" + num;
			send(lastUrl);
		}
	}

	public void logRegisterSmsSend() {
		reset();
		lastUrl = "&evt=register_smssend" + commonParams;
		send(lastUrl);
	}

	public void logRegisterPage() {
		reset();
		lastUrl = "&evt=register_page" + commonParams;
		send(lastUrl);
	}

	public void logLoginPage(String subtype) {
		reset();
		lastUrl = "&evt=login_page" + "&subtype=" + subtype + "&num=" + commonParams;
		send(lastUrl);
	}

	public void logBindCardPassword() {
		reset();
		lastUrl = "&evt=bind_card_pwd" + commonParams;
		send(lastUrl);
	}

	public void logBindPage(String subtype) {
		reset();
		if(isLoggedIn()) {
			lastUrl = "&evt=bind_page" + "&subtype=" + subtype + "&num=" + ApkAppcation.getInstance().getLoginModel().getPhone() + commonParams;
			send(lastUrl);
		}
	}

	public void logBindCardSms(String subtype) {
		reset();
		if(isLoggedIn()) {
			lastUrl = "&evt=bind_card_sms" + "&subtype=" + subtype + "&num=" + ApkAppcation.getInstance().getLoginModel().getPhone() + commonParams;
			send(lastUrl);
		}
	}

	/**
	 * Carries only clientVer and the caller's target, with no device suffix.
	 */
	public void logPhone(String target) {
		reset();
		lastUrl = "&evt=phone" + "&clientVer=" + ApkAppcation.getInstance().getSystemBean().getClientVersion() + "&target=" + target;
		send(lastUrl);
	}
}
