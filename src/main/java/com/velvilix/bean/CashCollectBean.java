/*
 * Describes one payout entry of a wealth-management plan: principal, interest parts, planned and
 * actual redemption dates, redemption status and a month grouping. Amounts and dates are kept as
 * strings, while the interest components, the paid flag, a day count and an id are ints. The class
 * implements Cloneable and makes clone public, so callers can copy an entry before changing it.
 */
package com.velvilix.bean;

public class CashCollectBean extends BaseModel implements Cloneable {

	private static final long serialVersionUID = 6504425184417315445L;
	private String date;
	private String exp;
	/**
	 * 金额
	 */
	private String amount;
	/**
	 * 理财计划名称
	 */
	private String waresName;
	/**
	 * 收益
	 */
	private String realPayInterest;
	/**
	 * 赎回时间
	 */
	private String planDateYmd;
	/**
	 * 金额
	 */
	private String realPayAmount;
	private String ahead;
	/**
	 * 赎回状态
	 */
	private String status;
	/**
	 * 加息票利息
	 */
	private int interestAdd;
	/**
	 * 被加息的钱数
	 */
	private String amountExt;
	/**
	 * 加息票
	 */
	private int interestExt;
	/**
	 * 实际赎回时间
	 */
	private String realDateYmd;
	private String waresId;
	/**
	 * 返现
	 */
	private int interestFloat;
	/**
	 * 月份
	 */
	private String month;
	/**
	 * 是否赎回
	 */
	private int isPay;
	/**
	 * 利息
	 */
	private int interestStatic;
	/**
	 * days and id are plain ints with no range check; an unset entry reads 0 for these, as for the
	 * other int fields, so 0 cannot be told apart from a missing value.
	 */
	private int days;
	private int id;

	
	

	/**
	 * Delegates to the superclass clone. Implementing Cloneable lets Object.clone copy instead of
	 * throwing CloneNotSupportedException, and because each field declared here is a String or an
	 * int, a field-by-field copy shares no mutable object between the original and the copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return  super.clone();
	}
	public String getAhead() {
		return ahead;
	}
	public String getAmount() {
		return amount;
	}
	public String getAmountExt() {
		return amountExt;
	}
	public String getDate() {
		return date;
	}
	public int getDays() {
		return days;
	}
	public String getExp() {
		return exp;
	}
	public int getId() {
		return id;
	}
	/**
	 * The interest values are ints while amount, realPayAmount and realPayInterest are strings, so
	 * any arithmetic mixing them must first parse the string side.
	 */
	public int getInterestAdd() {
		return interestAdd;
	}
	public int getInterestExt() {
		return interestExt;
	}
	public int getInterestFloat() {
		return interestFloat;
	}
	public int getInterestStatic() {
		return interestStatic;
	}

	public int getIsPay() {
		return isPay;
	}

	public String getMonth() {
		return month;
	}

	/**
	 * planDateYmd and realDateYmd are separate strings, so planned and actual redemption dates can
	 * differ; nothing here checks their format.
	 */
	public String getPlanDateYmd() {
		return planDateYmd;
	}

	public String getRealDateYmd() {
		return realDateYmd;
	}

	public String getRealPayAmount() {
		return realPayAmount;
	}
	public String getRealPayInterest() {
		return realPayInterest;
	}
	public String getStatus() {
		return status;
	}
	public String getWaresId() {
		return waresId;
	}

	public String getWaresName() {
		return waresName;
	}

	public void setAhead(String ahead) {
		this.ahead = ahead;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountExt(String amountExt) {
		this.amountExt = amountExt;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInterestAdd(int interestAdd) {
		this.interestAdd = interestAdd;
	}

	public void setInterestExt(int interestExt) {
		this.interestExt = interestExt;
	}
	public void setInterestFloat(int interestFloat) {
		this.interestFloat = interestFloat;
	}
	public void setInterestStatic(int interestStatic) {
		this.interestStatic = interestStatic;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setPlanDateYmd(String planDateYmd) {
		this.planDateYmd = planDateYmd;
	}

	
	public void setRealDateYmd(String realDateYmd) {
		this.realDateYmd = realDateYmd;
	}

	
	public void setRealPayAmount(String realPayAmount) {
		this.realPayAmount = realPayAmount;
	}
	public void setRealPayInterest(String realPayInterest) {
		this.realPayInterest = realPayInterest;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}
	public void setWaresName(String waresName) {
		this.waresName = waresName;
	}
}
