/*
 * Describes one wealth-management product as the client receives it: amount, term and its unit,
 * investment start and step, remaining quota, yields, planned and actual sale and payout times,
 * status, tags, reminder settings and a list position p. Almost every value is a String, so
 * amounts and yields stay text until a caller parses them; only canSetRemindWares, isReminWares,
 * remindSecond and p are ints. The class only stores and returns values and computes nothing.
 */
package com.velvilix.bean;

public class FinanceBean extends BaseModel {
	
	

	private static final long serialVersionUID = 6994951211186906837L;

	private String amount                   ;

	/**
	 * canSetRemindWares is an int kept apart from isReminWares below, so whether a reminder can be
	 * set and whether one is wanted are stored independently; both read 0 until set.
	 */
	private int canSetRemindWares ;

	private String deadLine     ;
	
	private String dlUnit       ;

	private String interestStartType       ;
	

	/**
	 * 是否想要理财提醒
	 */
	private int isReminWares ;
	private String mainType      ;
	/**
	 * priceStart and priceStep arrive as text; nothing here parses or validates them.
	 */
	private String priceStart    ;
	/**
	 * 金额步长
	 */
	private String priceStep     ;
	private String remain      ;
	private String subType            ;

	private String tags               ;
	/**
	 * yieldFloatFrom and yieldFloatTo are stored independently; no check keeps one below the
	 * other.
	 */
	private String yieldFloatFrom  ;

	private String yieldFloatTo    ;
	/**
	 * Planned and actual start and end times are four separate strings, so planned and real values
	 * may differ.
	 */
	private String timeStartPlan ;
	private String yieldStatic    ;
	private String yieldStaticAdd  ;

	private String uniqueOpId    ;
	private String viewTPL           ;
	private String vipLevel     ;
	/**
	 * waresId is a string; nothing here checks its uniqueness or format.
	 */
	private String waresId             ;
	private String waresName          ;
	private String waresSN             ;
	private String yieldDesc           ;

	/**
	 * ymdPayPlan and ymdPayReal keep the planned and actual payout days as separate strings.
	 */
	private String ymdPayPlan         ;
	private String ymdPayReal;
	private String shelfId;
	private String returnType;
	/**
	 * statusCode is text, so status checks compare strings rather than numbers.
	 */
	private String statusCode;
	private String timeEndReal;

	private String timeEndPlan;
	private String timeStartReal;

	
	/**
	 * Leaves every String field null and every int field 0, as Java defaults fields; only the
	 * setters fill them.
	 */
	public FinanceBean(){
		
	}

	public String getAmount() {
		return amount;
	}

	public int getCanSetRemindWares() {
		return canSetRemindWares;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public String getDlUnit() {
		return dlUnit;
	}

	public String getInterestStartType() {
		return interestStartType;
	}

	public int getIsReminWares() {
		return isReminWares;
	}

	public String getMainType() {
		return mainType;
	}

	public String getPriceStart() {
		return priceStart;
	}

	public String getPriceStep() {
		return priceStep;
	}

	public String getRemain() {
		return remain;
	}

	/**
	 * This reads a field declared near the end of the class; Java resolves fields anywhere in the
	 * class body, so the declaration order has no effect.
	 */
	public int getRemindSecond() {
		return remindSecond;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getShelfId() {
		return shelfId;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getSubType() {
		return subType;
	}

	

	public String getTags() {
		return tags;
	}

	public String getTimeEndPlan() {
		return timeEndPlan;
	}

	public String getTimeEndReal() {
		return timeEndReal;
	}

	public String getTimeStartPlan() {
		return timeStartPlan;
	}

	public String getTimeStartReal() {
		return timeStartReal;
	}

	public String getUniqueOpId() {
		return uniqueOpId;
	}

	/**
	 * userLimit is also declared near the end and, like most values here, is kept as a String.
	 */
	public String getUserLimit() {
		return userLimit;
	}

	public String getViewTPL() {
		return viewTPL;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getWaresId() {
		return waresId;
	}

	public String getWaresName() {
		return waresName;
	}

	public String getWaresSN() {
		return waresSN;
	}

	public String getYieldDesc() {
		return yieldDesc;
	}

	

	public String getYieldFloatFrom() {
		return yieldFloatFrom;
	}

	public String getYieldFloatTo() {
		return yieldFloatTo;
	}

	public String getYieldStatic() {
		return yieldStatic;
	}

	public String getYieldStaticAdd() {
		return yieldStaticAdd;
	}

	
	public String getYmdPayPlan() {
		return ymdPayPlan;
	}

	public String getYmdPayReal() {
		return ymdPayReal;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCanSetRemindWares(int canSetRemindWares) {
		this.canSetRemindWares = canSetRemindWares;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setDlUnit(String dlUnit) {
		this.dlUnit = dlUnit;
	}

	public void setInterestStartType(String interestStartType) {
		this.interestStartType = interestStartType;
	}

	public void setIsReminWares(int isReminWares) {
		this.isReminWares = isReminWares;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setPriceStart(String priceStart) {
		this.priceStart = priceStart;
	}

	public void setPriceStep(String priceStep) {
		this.priceStep = priceStep;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setRemindSecond(int remindSecond) {
		this.remindSecond = remindSecond;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setShelfId(String shelfId) {
		this.shelfId = shelfId;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTimeEndPlan(String timeEndPlan) {
		this.timeEndPlan = timeEndPlan;
	}

	public void setTimeEndReal(String timeEndReal) {
		this.timeEndReal = timeEndReal;
	}

	public void setTimeStartPlan(String timeStartPlan) {
		this.timeStartPlan = timeStartPlan;
	}

	public void setTimeStartReal(String timeStartReal) {
		this.timeStartReal = timeStartReal;
	}

	public void setUniqueOpId(String uniqueOpId) {
		this.uniqueOpId = uniqueOpId;
	}

	public void setUserLimit(String userLimit) {
		this.userLimit = userLimit;
	}

	public void setViewTPL(String viewTPL) {
		this.viewTPL = viewTPL;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	public void setWaresName(String waresName) {
		this.waresName = waresName;
	}

	public void setWaresSN(String waresSN) {
		this.waresSN = waresSN;
	}

	public void setYieldDesc(String yieldDesc) {
		this.yieldDesc = yieldDesc;
	}

	

	public void setYieldFloatFrom(String yieldFloatFrom) {
		this.yieldFloatFrom = yieldFloatFrom;
	}

	public void setYieldFloatTo(String yieldFloatTo) {
		this.yieldFloatTo = yieldFloatTo;
	}

	public void setYieldStatic(String yieldStatic) {
		this.yieldStatic = yieldStatic;
	}

	public void setYieldStaticAdd(String yieldStaticAdd) {
		this.yieldStaticAdd = yieldStaticAdd;
	}

	
	public void setYmdPayPlan(String ymdPayPlan) {
		this.ymdPayPlan = ymdPayPlan;
	}

	public void setYmdPayReal(String ymdPayReal) {
		this.ymdPayReal = ymdPayReal;
	}


	/**
	 * remindSecond and userLimit are declared after the accessors that use them, which Java
	 * allows; moving them up would change nothing.
	 */
	private int remindSecond;

	private String userLimit;

	/**
	 * List position of the product, set by the list screens before it is passed on.
	 */
	private int p;

	/**
	 * p is an int, so an instance never given a position reads 0, which cannot be told apart from
	 * an explicit 0.
	 */
	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
	}

}
