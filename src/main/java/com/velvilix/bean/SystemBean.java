/*
 * Collects device, SIM, network and screen details plus session values for the client.
 * initSysParams must run with a Context before the device fields hold anything. It queries
 * TelephonyManager, the default display and android.os.Build once and copies the results into
 * fields, so the getters return that snapshot. Token, authorize code, client version, phone
 * number, cookie store, the open-app flag and the newbie bonus model are not filled by
 * initSysParams. They stay null or false until their setters are called.
 */
package com.velvilix.bean;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.velvilix.util.LoadingState;

import org.apache.http.client.CookieStore;

public class SystemBean extends BaseModel{
	private static final long serialVersionUID = 5053593686692439448L;

	// 设备ID(例如 ，IMEI或者MEID)
	private String deviceId;

	// 设备软件版本
	private String deviceSoftwareVersion;

	// 电话号码字符串 （即电话号码）
	private String line1Number;

	// 设备
	private String brand;

	/**
	 * Marked transient, so default Java serialization skips it. After deserialization it is null
	 * until initSysParams runs again.
	 */
	private transient TelephonyManager t;

	private String mac;

	// 网络国籍
	private String networkCountryIso;

	// 网络运营商代码
	private String networkOperator;

	// 网络运营商名称
	private String networkOperatorName;

	// 当前使用的网络类型
	private int networkType;

	// 设备类型
	private int phoneType;

	// SIM卡的国籍
	private String simCountryIso;

	// SIM卡的供应商身份
	private String simOperator;

	// SIM卡的服务提供商
	private String simOperatorName;

	// SIM卡序列号
	private String simSerialNumber;

	// 状态的SIM卡
	private int simState;

	// 用户唯一标识（IMSI）
	private String subscriberId;

	// 语音邮件号码
	private String voiceMailNumber;

	private String os_version;

	/**
	 * authorizeCode, clientVersion, token and phoneNumber are never touched by initSysParams and
	 * only change through their setters.
	 */
	private String authorizeCode;

	private String clientVersion;

	private String token;

	private String phoneNumber;

	private int width;

	private int height;

	private String heightWidth;

	/**
	 * getCookieStore returns the same object given to setCookieStore, so cookies added through it
	 * are seen by every holder of that reference.
	 */
	private CookieStore cookieStore;
	
	private boolean isOpenApp;
	
	private NewbieStepbonusModel mNewbieStepbonusModel;
	
	public void initSysParams(Context mContext) {
		t = (android.telephony.TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Several of these TelephonyManager queries, such as getDeviceId, getLine1Number and
		// getSubscriberId, need phone-state permission and throw SecurityException without it.
		// Nothing here catches that exception, so a failure stops the method and leaves all later
		// fields unset.
		setDeviceId(t.getDeviceId());
		setDeviceSoftwareVersion(t.getDeviceSoftwareVersion());
		setLine1Number(t.getLine1Number());
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// getWidth and getHeight give the default display size in pixels for the current
		// orientation, so a device held sideways swaps the two values.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		setNetworkCountryIso(t.getNetworkCountryIso());
		// networkOperator and simOperator are numeric MCC plus MNC code strings, while the
		// matching Name calls return display names.
		setNetworkOperator(t.getNetworkOperator());
		setNetworkOperatorName(t.getNetworkOperatorName());
		// networkType, phoneType and simState hold TelephonyManager int constants (NETWORK_TYPE_*,
		// PHONE_TYPE_*, SIM_STATE_*) rather than text.
		setNetworkType(t.getNetworkType());
		setPhoneType(t.getPhoneType());
		setSimCountryIso(t.getSimCountryIso());
		setSimOperator(t.getSimOperator());
		setSimOperatorName(t.getSimOperatorName());
		setSimSerialNumber(t.getSimSerialNumber());
		setSimState(t.getSimState());
		setSubscriberId(t.getSubscriberId());
		setVoiceMailNumber(t.getVoiceMailNumber());
		// RELEASE is the user-visible Android version string, not the API level number.
		setOs_version(android.os.Build.VERSION.RELEASE);
		setWidth(wm.getDefaultDisplay().getWidth());
		setHeight(wm.getDefaultDisplay().getHeight());
		// Manufacturer and model are joined with no separator; for example, "abc" and "x1" give
		// "abcx1".
		setBrand(android.os.Build.MANUFACTURER + android.os.Build.MODEL);
		// Height comes before width, written as plain digits with no separator; for example,
		// height 1920 and width 1080 give "19201080".
		setHeightWidth(height + "" + width + "");
		setMac(LoadingState.getMac(mContext));
	}
	
	/**
	 * The m prefix is kept in the accessor names, so introspection names this property
	 * mNewbieStepbonusModel.
	 */
	public NewbieStepbonusModel getmNewbieStepbonusModel() {
		return mNewbieStepbonusModel;
	}
	
	public void setmNewbieStepbonusModel(NewbieStepbonusModel mNewbieStepbonusModel) {
		this.mNewbieStepbonusModel = mNewbieStepbonusModel;
	}
	
	public boolean isOpenApp() {
		return isOpenApp;
	}

	/**
	 * With isOpenApp and setOpenApp as the accessor pair, the boolean is seen as the bean property
	 * openApp.
	 */
	public void setOpenApp(boolean isOpenApp) {
		this.isOpenApp = isOpenApp;
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getHeightWidth() {
		return heightWidth;
	}

	public void setHeightWidth(String heightWidth) {
		this.heightWidth = heightWidth;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceSoftwareVersion() {
		return deviceSoftwareVersion;
	}

	public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
		this.deviceSoftwareVersion = deviceSoftwareVersion;
	}

	public String getLine1Number() {
		return line1Number;
	}

	public void setLine1Number(String line1Number) {
		this.line1Number = line1Number;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getNetworkCountryIso() {
		return networkCountryIso;
	}

	public void setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
	}

	public String getNetworkOperator() {
		return networkOperator;
	}

	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public String getNetworkOperatorName() {
		return networkOperatorName;
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	public String getSimCountryIso() {
		return simCountryIso;
	}

	public void setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
	}

	public String getSimOperator() {
		return simOperator;
	}

	public void setSimOperator(String simOperator) {
		this.simOperator = simOperator;
	}

	public String getSimOperatorName() {
		return simOperatorName;
	}

	public void setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	public int getSimState() {
		return simState;
	}

	public void setSimState(int simState) {
		this.simState = simState;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getVoiceMailNumber() {
		return voiceMailNumber;
	}

	public void setVoiceMailNumber(String voiceMailNumber) {
		this.voiceMailNumber = voiceMailNumber;
	}

	public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getAuthorizeCode() {
		return authorizeCode;
	}

	public void setAuthorizeCode(String authorizeCode) {
		this.authorizeCode = authorizeCode;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
