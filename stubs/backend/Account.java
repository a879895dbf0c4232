// Stand-in for the platform's backend (the real server cannot be had): one user account held in memory.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Account {
	final String id, phone, regTime;
	/** Login password as a hash of what the app sends; null for accounts made by quick login. */
	String pwd;
	int loginErrors;
	String realName, idCard, payPwd;
	int payErrors;
	long wallet;
	String inviteCode, parentId, uniqueOp;
	long rebateGiven;
	boolean regPacketShown, hasNewRedPacket;
	/** Amounts of the newbie red packets received (register, bind card, first recharge, first invest); -1 = not yet. */
	final int[] newbie = {-1, -1, -1, -1};
	final List<JSONObject> cards = new ArrayList<JSONObject>();
	final List<JSONObject> orders = new ArrayList<JSONObject>();
	final List<JSONObject> plans = new ArrayList<JSONObject>();
	final List<JSONObject> tally = new ArrayList<JSONObject>();
	final List<JSONObject> vouchers = new ArrayList<JSONObject>();
	final List<JSONObject> shares = new ArrayList<JSONObject>();
	final List<JSONObject> msgs = new ArrayList<JSONObject>();
	final Map<String, JSONObject> recharges = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> pendingOrders = new HashMap<String, JSONObject>();
	JSONObject pendingBind, pendingRecharge;
	final Set<String> reminds = new LinkedHashSet<String>();
	final Set<String> usedCodes = new LinkedHashSet<String>();
	final Map<String, String> push = new LinkedHashMap<String, String>();
	final List<String> checkins = new ArrayList<String>();
	String dailyAppear = "0", dailyYmd = "", lastSeen;
	String week = "";
	final JSONObject weekScore = new JSONObject(), weekDone = new JSONObject();
	final List<List<String>> fetched = new ArrayList<List<String>>();

	Account(String id, String phone) {
		this.id = id;
		this.phone = phone;
		this.regTime = BackendServer.now();
		for (String t : BackendServer.PUSH_TYPES) push.put(t, "1");
	}

	/** Unused, unexpired red packets (voucher type 8), in fen. */
	long redPacket() {
		long s = 0;
		for (JSONObject v : vouchers)
			if ("8".equals(v.getString("voucherType")) && usable(v)) s += v.getLongValue("amount");
		return s;
	}

	static boolean usable(JSONObject v) {
		return "0".equals(v.getString("statusCode")) && v.getString("dtExpired").compareTo(BackendServer.now()) > 0;
	}

	/** Principal of unpaid return plans of the shelf (null: all shelves), in fen. */
	long holding(String shelf) {
		long s = 0;
		for (JSONObject p : plans)
			if (p.getIntValue("isPay") == 0 && (shelf == null || shelf.equals(p.getString("shelfId")))) s += p.getLongValue("amount");
		return s;
	}

	/** Interest of the return plans paid (isPay 1) or not yet (0) of the shelf (null: all shelves), in fen. */
	long interest(int isPay, String shelf) {
		long s = 0;
		for (JSONObject p : plans)
			if (p.getIntValue("isPay") == isPay && (shelf == null || shelf.equals(p.getString("shelfId")))) s += p.getLongValue("interestStatic");
		return s;
	}

	int unread() {
		int n = 0;
		for (JSONObject m : msgs) if ("0".equals(m.getString("status"))) n++;
		return n;
	}

	/** Changes the wallet by add and writes the money record (MoneyRecordBean). */
	void ledger(int type, long add, long ext, String detail, String orderId, String waresName) {
		long old = wallet;
		wallet += add;
		JSONObject t = new JSONObject(true);
		t.put("tallyId", BackendServer.id());
		t.put("tallyType", "" + type);
		t.put("typeName", BackendServer.TALLY.get(type));
		t.put("orderId", orderId);
		t.put("statusCode", "1");
		t.put("detail", detail);
		t.put("freeze", "0");
		t.put("poundage", "0");
		t.put("poundageDetail", "");
		t.put("nOld", "" + old);
		t.put("nNew", "" + wallet);
		t.put("nAdd", "" + add);
		t.put("ext", "" + ext);
		t.put("sn", t.getString("tallyId"));
		t.put("waresName", waresName);
		t.put("timeCreate", BackendServer.now());
		t.put("descCreate", detail);
		t.put("userId", id);
		tally.add(0, t);
	}

	/** Gives a voucher: type 2 rate coupon, 4 cash voucher, 8 red packet. */
	JSONObject voucher(String type, long amount, String tpl, String desc) {
		JSONObject v = new JSONObject(true);
		v.put("voucherId", BackendServer.id());
		v.put("voucherType", type);
		v.put("voucherTPL", tpl);
		v.put("amount", "" + amount);
		v.put("statusCode", "0");
		v.put("dtExpired", BackendServer.later(30));
		v.put("dtUsed", "");
		v.put("limitsShelf", "");
		v.put("limitsTag", "");
		v.put("limitsType", "");
		v.put("orderId", "");
		v.put("exp", desc);
		v.put("exp1", "30天");
		v.put("exp2", "投资时抵扣");
		v.put("timeCreate", BackendServer.now());
		v.put("descCreate", desc);
		v.put("userId", id);
		vouchers.add(0, v);
		if ("8".equals(type)) {
			hasNewRedPacket = true;
			msg(4, "获得红包", desc + "，获得红包" + BackendServer.yuan(amount) + "元");
		}
		return v;
	}

	void msg(int type, String title, String content) {
		JSONObject m = new JSONObject(true);
		m.put("msgId", BackendServer.id());
		m.put("title", title);
		m.put("content", content);
		m.put("createTime", BackendServer.now());
		m.put("status", "0");
		m.put("type", "" + type);
		msgs.add(0, m);
	}

	/** Starts a new week's activity record when the week has changed. */
	void rollWeek() {
		String w = BackendServer.weekKey();
		if (w.equals(week)) return;
		week = w;
		weekScore.clear();
		weekDone.clear();
		fetched.clear();
		for (String t : BackendServer.TASKS.keySet()) {
			weekScore.put(t, 0);
			weekDone.put(t, 0);
		}
	}

	/** Adds to what was done this week for a task (invest: fen); its points are those of the highest step reached. */
	void weekTask(String task, long add) {
		rollWeek();
		long done = weekDone.getLongValue(task) + add;
		weekDone.put(task, done);
		for (int[] step : BackendServer.TASKS.get(task))
			if (done >= step[0] * ("Invest".equals(task) ? 100L : 1L)) weekScore.put(task, step[1]);
	}

	int weekTotal() {
		rollWeek();
		int s = 0;
		for (String k : weekScore.keySet()) s += weekScore.getIntValue(k);
		return s;
	}
}
