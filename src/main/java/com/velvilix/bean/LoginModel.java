/*
 * Holds the state returned after login: request code, tokens, phone strings, account objects,
 * password and gesture flags, push settings, an unread-message count and nested reward and safety
 * models. Each setter stores what it is given with no checks, copies or defaults, so nulls reach
 * callers unchanged, and unset booleans and the count read as false and 0. Getters return nested
 * objects directly, so a caller that changes a returned model changes what this object holds.
 */
package com.velvilix.bean;

public class LoginModel extends BaseModel {

	/**
	 * 登录返回的自定义对象
	 */
	private static final long serialVersionUID = -7637415294372491584L;

	private String code;// 请求code
	private AccountModel account;// 用户的基本信息
	private String phone;// 用户电话字串
	private String accessToken;
	private String refreshToken;
	private String redirectUri;
	private String accountId;
	private String accessApp;
	/**
	 * The field has the same name as its type, ClientFlgs; in an expression the simple name
	 * resolves to this field, so the setter can assign it without a this qualifier.
	 */
	private ClientFlgs ClientFlgs;
	private boolean taskFlag;
	/**
	 * Unlike the other boolean getters here, this one uses the get prefix; JavaBeans conventions
	 * still read it as the property taskFlag.
	 */
	public boolean getTaskFlag() {
		return taskFlag;
	}

	public void setTaskFlag(boolean taskFlag) {
		this.taskFlag = taskFlag;
	}

	private AcountInfoModel accountInfo;
	/** 用于账户中心显示的带*的电话号码字串 */
	private String realPhone;
	/** 是否设置了交易密码 */
	private boolean isSetTradPwd;
	/** 是否设置了手势密码直接跳过设置 */
	private boolean isSetGesPwJump;

	/** 是否设置了手势密码 */
	private boolean gesSwitch;
	/**
	 * 手势密码
	 */
	private String gesPassword;

	/** 存储分为：1为储蓄卡；2信用卡 */
	private ResMyCardsBean myCardsBean;

	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAccessApp() {
		return accessApp;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public AccountModel getAccount() {
		return account;
	}

	public String getAccountId() {
		return accountId;
	}

	public AcountInfoModel getAccountInfo() {
		return accountInfo;
	}

	public ClientFlgs getClientFlgs() {
		return ClientFlgs;
	}

	public String getCode() {
		return code;
	}

	public String getGesPassword() {
		return gesPassword;
	}

	public ResMyCardsBean getMyCardsBean() {
		return myCardsBean;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * The push settings and the unread count are declared here among the accessors but belong to
	 * the same object as the fields above; unReadMsgNum stays 0 until set.
	 */
	private PushStatusModel pushStatus;
	private int unReadMsgNum;

	private NewbieStepbonusModel mNewbieStepbonusModel;
	private ResSafeBean mResSafeBean;

	public PushStatusModel getPushStatus() {
		return pushStatus;
	}

	public String getRealPhone() {
		return realPhone;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public int getUnReadMsgNum() {
		return unReadMsgNum;
	}

	public NewbieStepbonusModel getmNewbieStepbonusModel() {
		return mNewbieStepbonusModel;
	}

	public ResSafeBean getmResSafeBean() {
		return mResSafeBean;
	}

	public boolean isGesSwitch() {
		return gesSwitch;
	}

	public boolean isSetGesPwJump() {
		return isSetGesPwJump;
	}

	/**
	 * The accessors for isSetTradPwd are named isSetTradPwd and setSetTradPwd, so JavaBeans
	 * conventions derive the property name setTradPwd, not the field name; isSetGesPwJump follows
	 * the same pattern, so renaming either accessor changes the derived property.
	 */
	public boolean isSetTradPwd() {
		return isSetTradPwd;
	}

	public void setAccessApp(String accessApp) {
		this.accessApp = accessApp;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAccount(AccountModel account) {
		this.account = account;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountInfo(AcountInfoModel accountInfo) {
		this.accountInfo = accountInfo;
	}

	public void setClientFlgs(ClientFlgs clientFlgs) {
		ClientFlgs = clientFlgs;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setGesPassword(String gesPasswordl) {
		this.gesPassword = gesPasswordl;
	}

	public void setGesSwitch(boolean gesSwitch) {
		this.gesSwitch = gesSwitch;
	}

	public void setMyCardsBean(ResMyCardsBean resMyCardsBean) {
		this.myCardsBean = resMyCardsBean;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPushStatus(PushStatusModel pushStatus) {
		this.pushStatus = pushStatus;
	}

	public void setRealPhone(String realPhone) {
		this.realPhone = realPhone;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setSetGesPwJump(boolean isSetGesPwJump) {
		this.isSetGesPwJump = isSetGesPwJump;
	}

	public void setSetTradPwd(boolean isSetTradPwd) {
		this.isSetTradPwd = isSetTradPwd;
	}

	public void setUnReadMsgNum(int unReadMsgNum) {
		this.unReadMsgNum = unReadMsgNum;
	}

	public void setmNewbieStepbonusModel(
			NewbieStepbonusModel mNewbieStepbonusModel) {
		this.mNewbieStepbonusModel = mNewbieStepbonusModel;
	}

	public void setmResSafeBean(ResSafeBean mResSafeBean) {
		this.mResSafeBean = mResSafeBean;
	}
}
