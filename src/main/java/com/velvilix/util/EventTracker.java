/*
 * Records app analytics events through EventLogger, one public method per event, mostly using
 * event names read from fields of the AnalyticsManager singleton, while a few methods take the
 * event name from the caller. Each method that sends attributes first calls resetParams, which
 * clears and returns the single shared map and stores it in params. It then fills that map with
 * string keys and passes it to EventLogger.logEvent. Every event therefore reuses one map
 * instance, and each new call empties the map that was handed over by the previous call. Phone,
 * card and ID card values are cut to their last four characters before they are sent. Callers
 * reach the methods through the lazily created instance returned by getInstance.
 */
package com.velvilix.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.analytics.agent.EventLogger;
import com.velvilix.config.AnalyticsManager;

public class EventTracker {
	/*单例对象*/
	private static EventTracker et = null;
	/**
	 * Static, so it is shared by every caller. After each resetParams call it points at the same
	 * object as paramCache, so assigning it never creates a new map.
	 */
	private static HashMap<String, String> params = null;
	/**
	 * Created on the first resetParams call and never replaced afterwards, so the same map object
	 * carries the attributes of every event.
	 */
	private static HashMap<String, String> paramCache = null;
	
	/**
	 * Private, so getInstance is the only way code outside this class can obtain an object.
	 */
	private EventTracker(){}
	
	public static EventTracker getInstance(){
		// The first call creates the instance, and every later call returns that same object.
		if(et == null){
			et = new EventTracker();
		}
		return et;
	}
	
	/**
	 * 取后4位
	 */
	private static String lastFourChars(String param){
		// For "13812345678" the length 11 is greater than 4, so the result is the substring from
		// index 7 to 11, "5678". Values of four characters or fewer are returned unchanged. A null
		// argument throws NullPointerException at trim.
		String result = param;
		// The trimmed length decides the case, but the substring is cut from the untrimmed string.
		// So "  12 " (trimmed length 2) comes back unchanged with its spaces, while "12345 "
		// (trimmed length 5) yields "345 ".
		if(param.trim().length() > 4){
			int length = param.length();
			result = param.substring(length - 4, length);
		}
		return result;
	}
	
	/**
	 * 初始化参数集合
	 */
	private HashMap<String, String> resetParams(){
		// Lazy creation, so the map exists only after the first event that sends attributes.
		if(paramCache == null){
			paramCache = new HashMap<String, String>();
		}
		// Clearing is what stops keys from an earlier event, such as "res_code", from leaking into
		// the next event, which may set only "from".
		paramCache.clear();
		return paramCache;
	}
	
	/**
	 * 取后4位
	 */
	private static String tailOf(String target){
		// Gives exactly the same result as lastFourChars, including the unchanged return for
		// values of four characters or fewer.
		return EventTracker.lastFourChars(target); //取后4位
	}
	
	/**
	 * 记录启动活动
	 */
	public void sendLaunch(Activity ma){
		// Launch and exit events are sent with null instead of an attribute map, and they do not
		// touch the shared map.
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().LAUNCH, null);
	}
	
	/**
	 * 记录退出活动
	 */
	public void sendExit(Activity ma){
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().EXIT, null);
	}
	
	/**
	 * 记录前台活动
	 */
	public void sendForeground(Activity ma, String className){
		// The page class name goes under "from". Whatever the previous event had put in the map is
		// cleared first.
		params = resetParams();
		params.put("from", className);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FORE_GROUND, params);
	}
	
	/**
	 * 记录后台活动
	 */
	public void sendBackground(Activity ma, String className){
		params = resetParams();
		params.put("from", className);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BACK_GROUND, params);
	}
	
	/**
	 * 记录事件请求
	 */
	public void sendEvent(Context cnx, String eventName){
		// The event name comes from the caller, not from AnalyticsManager, and it is sent without
		// attributes.
		EventLogger.logEvent(cnx, eventName, null);
	}
	
	/**
	 * 记录事件请求
	 */
	public void sendEventFrom(Context cnx, String eventName, String from){
		params = resetParams();
		// A null, empty or whitespace-only source is left out, so the event is sent with an empty
		// map rather than a blank "from" value.
		if(from != null && from.trim().length() > 0){
			params.put("from", from);
		}
		EventLogger.logEvent(cnx, eventName, params);
	}
	
	/**
	 * 记录事件响应
	 */
	public void sendEventResult(Context cnx, String eventName, String resCode, String resMsg){
		params = resetParams();
		// Each result field is added only when it is non-blank, so the map may hold zero, one or
		// both keys.
		if(resCode != null && resCode.trim().length() > 0){
			params.put("res_code", resCode);
		}
		if(resMsg != null && resMsg.trim().length() > 0){
			params.put("res_msg", resMsg);
		}
		EventLogger.logEvent(cnx, eventName, params);
	}
	
	/**
	 * 事件名非空时记录事件
	 */
	public void sendEventIfPresent(String event, Context cnx){
		// Null or blank names are dropped silently and no event is logged. Otherwise the name
		// alone goes to logNamedEvent.
		if(event != null && event.trim().length() > 0){
			EventLogger.logNamedEvent(cnx, event);
		}
	}
	
	/**
	 * bind_code_request：绑卡申请请求
	 */
	public void sendBindCodeRequest(Activity ma, String name, String phone, String card, String idcard){
		params = resetParams();
		params.put("name", name);
		// The phone is reduced with lastFourChars, and card and ID card with tailOf, which gives
		// the same four-character tail. A null value for any of them throws before anything is
		// logged.
		params.put("phone", EventTracker.lastFourChars(phone));
		params.put("card", EventTracker.tailOf(card));
		params.put("idcard", EventTracker.tailOf(idcard));
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BIND_CODE_REQUEST, params);
	}
	
	/**
	 * bind_code_response：绑卡申请响应
	 */
	public void sendBindCodeResponse(Activity ma, String resCode, String resMsg){
		params = resetParams();
		// HashMap accepts null values, so a null resCode or resMsg is stored under its key rather
		// than being skipped, unlike in sendEventResult.
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BIND_CODE_RESPONSE, params);
	}
	
	/**
	 * bind_request：绑卡请求
	 */
	public void sendBindRequest(Activity ma, String confirmCode, String ticket){
		params = resetParams();
		// Only the cleared map is sent, so this event carries no keys.
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BIND_REQUEST, params);
	}
	
	/**
	 * bind_response：绑卡响应
	 */
	public void sendBindResponse(Activity ma, String resCode, String resMsg){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BIND_RESPONSE, params);
	}
	
	/**
	 * buy_detail_request:购买产品页+buy_detail_request+wares_id
	 */
	public void sendBuyDetailRequest(Activity ma, String waresId){
		params = resetParams();
		params.put("wares_id", waresId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BUY_DETAIL_REQUEST, params);
	}
	
	/**
	 * buy_detail_response:购买产品页+buy_detail_response+res_code+res_msg+status_code
	 */
	public void sendBuyDetailResponse(Activity ma, String resCode, String resMsg, String statusCode){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		// All three fields are put unconditionally, so null or blank values are stored as they
		// are.
		params.put("status_code", statusCode);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BUY_DETAIL_RESPONSE, params);
	}
	
	/**
	 * buy_order_request1:购买产品页+buy_order_request1+wares_id+amount
	 */
	public void sendBuyOrderRequest1(Activity ma, String waresId, String amount){
		params = resetParams();
		params.put("wares_id", waresId);
		params.put("amount", amount);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BUY_ORDER_REQUEST1, params);
	}
	
	/**
	 * buy_order_response1:购买产品页+buy_order_response1+res_code+res_msg+order_id
	 */
	public void sendBuyOrderResponse1(Activity ma, String resCode, String resMsg, String orderId){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		params.put("order_id", orderId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BUY_ORDER_RESPONSE1, params);
	}

	/**
	 * buy_order_request2:购买产品页+确认购买
	 */
	public void sendBuyOrderRequest2(Activity ma, String orderId){
		params = resetParams();
		params.put("order_id", orderId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BUY_ORDER_REQUEST2, params);
	}
	
	/**
	 * buy_order_response2:购买产品页+购买响应
	 */
	public void sendBuyOrderResponse2(Activity ma, String resCode, String resMsg){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BUY_ORDER_RESPONSE2, params);
	}
	
	
	/**
	 * banner_response:banner页点击banner发送请求+banner_response+res_code+res_msg+banner_num
	 */
	public void sendBannerResponse(Activity ma, String resCode, String resMsg, String bannerNum){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		// The banner number is optional. A null or blank value leaves the key out, while the
		// result fields are always present.
		if(bannerNum != null && bannerNum.trim().length() > 0){
			params.put("banner_num", bannerNum);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().BANNER_RESPONSE, params);
	}
	
	/**
	 * finance_detail_request:理财列表页+finance_detail_request+wares_id
	 */
	public void sendFinanceDetailRequest(Activity ma, String waresId){
		params = resetParams();
		params.put("wares_id", waresId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FINANCE_DETAIL_REQUEST, params);
	}
	
	/**
	 * finance_detail_response:理财列表页+finance_detail_response+res_code+res_msg+status_code
	 */
	public void sendFinanceDetailResponse(Activity ma, String resCode, String resMsg, String statusCode){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		params.put("status_code", statusCode);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FINANCE_DETAIL_RESPONSE, params);
	}
	
	/**
	 * finance_enter:理财页顶部tab切换+finance_enter+type
	 */
	public void sendFinanceEnter(Activity ma, String type){
		params = resetParams();
		params.put("type", type);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FINANCE_ENTER, params);
	}

	/**
	 * finance_exit:理财页顶部tab切换+finance_exit+type
	 */
	public void sendFinanceExit(Activity ma, String type){
		params = resetParams();
		params.put("type", type);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FINANCE_EXIT, params);
	}
	
	/**
	 * finance_list_request:理财列表页+finance_list_request+pageid+pageSize+shelf_id
	 */
	public void sendFinanceListRequest(Activity ma, String pageId, String pageSize, String shelfId){
		params = resetParams();
		params.put("pageid", pageId);
		params.put("pageSize", pageSize);
		// The three paging values are stored as strings under the keys exactly as written,
		// including the mixed-case "pageSize".
		params.put("shelf_id", shelfId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FINANCE_LIST_REQUEST, params);
	}
	
	/**
	 * finance_list_response:理财列表页+finance_list_response+res_code+res_msg
	 */
	public void sendFinanceListResponse(Activity ma, String resCode, String resMsg){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().FINANCE_LIST_RESPONSE, params);
	}
	
	/**
	 * login_request：登录请求
	 */
	public void sendLoginRequest(Activity ma, String phone, String password, String graphCode){
		params = resetParams();
		params.put("phone", EventTracker.lastFourChars(phone)); //取后4位
		// The graph code is added only when it is non-blank, and the phone is always reduced to
		// its last four characters first.
		if(graphCode != null && graphCode.trim().length() > 0){
			params.put("graph_code", graphCode);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().LOGIN_REQUEST, params);
	}
	
	/**
	 * login_response：登录响应
	 */
	public void sendLoginResponse(Activity ma, String resCode, String resMsg, String code){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().LOGIN_RESPONSE, params);
	}

	/**
	 * open_voucher_request:我的抵用券+open_voucher_request+voucher_id
	 */
	public void sendOpenVoucherRequest(Activity ma, String voucherId){
		params = resetParams();
		params.put("voucher_id", voucherId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().OPEN_VOUCHER_REQUEST, params);
	}
	
	/**
	 * Records the voucher open response with res_code, res_msg and voucher_type, each stored even
	 * when null.
	 */
	public void sendOpenVoucherResponse(Activity ma, String resCode, String resMsg, String voucherType){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		params.put("voucher_type", voucherType);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().OPEN_VOUCHER_RESPONSE, params);
	}
	
	/**
	 * passport_login_request：通行证登录请求
	 */
	public void sendPassportLoginRequest(Activity ma, String code){
		params = resetParams();
		// Sent with an empty map, so the event carries only its name.
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().PASSPORT_LOGIN_REQUEST, params);
	}
	
	/**
	 * passport_login_response：通行证登录响应
	 */
	public void sendPassportLoginResponse(Activity ma, String resCode, String resMsg, String accountId){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		// The account ID key is included only for a non-blank ID, so a response without an ID
		// still logs its result fields.
		if(accountId != null && accountId.trim().length() > 0){
			params.put("account_id", accountId);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().PASSPORT_LOGIN_RESPONSE, params);
	}
	
	/**
	 * recharge_code_request：充值申请代码请求
	 */
	public void sendRechargeCodeRequest(Activity ma, String amount){
		params = resetParams();
		params.put("amount", amount);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().RECHARGE_CODE_REQUEST, params);
	}
	
	/**
	 * recharge_code_response：充值申请代码响应
	 */
	public void sendRechargeCodeResponse(Activity ma, String resCode, String resMsg, String ticket){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		// The ticket is stored unconditionally alongside the result fields.
		params.put("ticket", ticket);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().RECHARGE_CODE_RESPONSE, params);
	}
	
	/**
	 * recharge_request：充值请求
	 */
	public void sendRechargeRequest(Activity ma, String amount, String confirmCode){
		params = resetParams();
		params.put("amount", amount);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().RECHARGE_REQUEST, params);
	}
	
	/**
	 * recharge_receive_request：充值到账请求
	 */
	public void sendRechargeReceiveRequest(Activity ma, String orderId){
		params = resetParams();
		params.put("order_id", orderId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().RECHARGE_RECEIVE_REQUEST, params);
	}

	/**
	 * recharge_receive_response：充值到账响应
	 */
	public void sendRechargeReceiveResponse(Activity ma, String resCode, String resMsg){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().RECHARGE_RECEIVE_RESPONSE, params);
	}
	
	/**
	 * recharge_response：充值响应
	 */
	public void sendRechargeResponse(Activity ma, String resCode, String resMsg, String orderId){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		params.put("order_id", orderId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().RECHARGE_RESPONSE, params);
	}

	/**
	 * reg_code_request：注册申请代码请求
	 */
	public void sendRegCodeRequest(Activity ma, String phone, String password, String inviteCode){
		params = resetParams();
		// The phone is cut to its last four characters. The invite code is added only when it is
		// non-blank.
		params.put("phone", EventTracker.lastFourChars(phone)); //取后4位
		if(inviteCode != null && inviteCode.trim().length() > 0){
			params.put("invite_code", inviteCode);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().REG_CODE_REQUEST, params);
	}
	
	/**
	 * reg_code_response：注册申请代码响应
	 */
	public void sendRegCodeResponse(Activity ma, String resCode, String resMsg){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().REG_CODE_RESPONSE, params);
	}
	
	/**
	 * reg_passport_request：通行证注册请求
	 */
	public void sendRegPassportRequest(Activity ma, String code, String redirectUri){
		params = resetParams();
		params.put("code", code);
		// The code and the redirect URI are both stored as given, even when null.
		params.put("redirectUri", redirectUri);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().REG_PASSPORT_REQUEST, params);
	}
	
	/**
	 * reg_passport_response：通行证注册响应
	 */
	public void sendRegPassportResponse(Activity ma, String resCode, String resMsg, String accountId){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		if(accountId != null && accountId.trim().length() > 0){
			params.put("account_id", accountId);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().REG_PASSPORT_RESPONSE, params);
	}

	/**
	 * reg_request：注册请求
	 */
	public void sendRegRequest(Activity ma, String phone, String password, String inviteCode, String confirmCode){
		params = resetParams();
		params.put("phone", EventTracker.lastFourChars(phone)); //取后4位
		if(inviteCode != null && inviteCode.trim().length() > 0){
			params.put("invite_code", inviteCode);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().REG_REQUEST, params);
	}
	
	/**
	 * reg_response：注册响应
	 */
	public void sendRegResponse(Activity ma, String resCode, String resMsg, String code, String redirectUri){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		// Only a non-blank redirect URI is added. The result fields are always present.
		if(redirectUri != null && redirectUri.trim().length() > 0){
			params.put("redirectUri", redirectUri);
		}
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().REG_RESPONSE, params);
	}
	
	/**
	 * 记录事件
	 */
	public void sendEventPlain(Context cnx, String eventName){
		// Behaves exactly like sendEvent: the caller's event name is sent with null attributes.
		EventLogger.logEvent(cnx, eventName, null);
	}

	/**
	 * 事件名非空时记录事件
	 */
	public void sendEventIfPresentAlt(String event, Context cnx){
		if(event != null && event.trim().length() > 0){
			// Same blank-name guard as sendEventIfPresent, but the name is passed to logEventOnly
			// instead of logNamedEvent.
			EventLogger.logEventOnly(cnx, event);
		}
	}
	
	/**
	 * tradepwd_set_request：用户设置、修改交易密码请求
	 */
	public void sendTradePwdRequest(Activity ma, String tradePwd){
		params = resetParams();
		// Only the cleared map is sent, so the event has no keys.
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().TRADEPWD_SET_REQUEST, params);
	}
	
	/**
	 * tradepwd_set_response：用户设置、修改交易密码响应
	 */
	public void sendTradePwdResponse(Activity ma, String resCode, String resMsg){
		params = resetParams();
		params.put("res_code", resCode);
		params.put("res_msg", resMsg);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().TRADEPWD_SET_RESPONSE, params);
	}
	
	/**
	 * Personalcenter_redpacketsend：个人中心红包+redpacket_id
	 */
	public void sendRedPacketSend(Activity ma, String redpacketId){
		params = resetParams();
		// The red packet ID is stored under "redpacket_id" even when it is null.
		params.put("redpacket_id", redpacketId);
		EventLogger.logEvent(ma, AnalyticsManager.getInstance().PERSONALCENTER_REDPACKETSEND, params);
	}
	
	/**
	 * More_invitefriend：邀请好友+invite_ID
	 */
	public void sendInviteFriend(Activity ma, String inviteId){
		params = resetParams();
		params.put("invite_ID", inviteId);
		AnalyticsManager.getInstance();
		// The event name is the literal "More_invitefriend" rather than a field of
		// AnalyticsManager. The invite ID goes under the key "invite_ID", with exactly that
		// capitalisation.
		EventLogger.logEvent(ma, "More_invitefriend", params);
	}
}
