/*
 * Mutable holder for one fixed-income record, with every field private and reached through a plain
 * getter and setter pair that does no validation, defaulting or conversion. Almost every value is
 * kept as a String, including amounts, interest figures, yields, times and identifiers, so any
 * arithmetic, comparison or date handling must parse the text where it is used. Three fields hold
 * nested objects: one IntroDisplayDetailModel and two lists, of LicenceBean and of
 * CashCollectBean. Nothing is set at construction, so each field stays null until its setter runs.
 */
package com.velvilix.bean;

import java.util.List;

public class FixedIncomeBean extends BaseModel {
	/**
	 * Kept as text, so a caller that sums or compares amounts must parse it and handle null or
	 * non-numeric values itself.
	 */
	private String amount;
	private String amountExt;
	private String amountFake;
	private String borrowerName;
	private String brief;
	private String codeCreate;
	/**
	 * deadLine, deadLineNum and deadLineUnit are separate fields, and nothing keeps them in step:
	 * calling one setter leaves the other two unchanged.
	 */
	private String deadLine;
	private String deadLineNum;
	private String deadLineUnit;
	private String descCreate;
	private String dtStart;
	private String extDesc;
	private String firstTime;
	private String images;
	/**
	 * interest, interestAlready, interestExt and interestTotal are independent strings, and no
	 * total is computed from the parts here, so they can disagree.
	 */
	private String interest;
	private String interestAlready;
	private String interestExt;
	private String interestStartType;
	private String interestTotal;
	/**
	 * Stored and returned as the same reference, so a change made to the nested object after
	 * getIntroDisplay is visible through this bean.
	 */
	private IntroDisplayDetailModel introDisplay;
	private String item;
	/**
	 * The setter keeps the caller's list itself and the getter hands it back without a copy, so
	 * every holder shares one mutable list, which is null until setLicence runs.
	 */
	private List<LicenceBean> licence;
	private String orderStatus;
	private String orderTime;
	private String ordersId;
	private String returnNext;
	/**
	 * Shared by reference in the same way as licence, and null until setReturnPlan runs, so code
	 * that iterates it should check for null first.
	 */
	private List<CashCollectBean> returnPlan;
	private String returnType;
	private String userId;
	private String vouchers;
	private String waresId;
	private String waresName;
	private String webUrl;
	/**
	 * yieldStatic and yieldStaticAdd are set independently, and no combined yield is formed from
	 * them here.
	 */
	private String yieldStatic;
	private String yieldStaticAdd;
	/**
	 * The accessors for this field are spelled getiRecordVerID and setiRecordVerID, with a
	 * lowercase i after get and set; code that finds properties by accessor name must use that
	 * exact spelling.
	 */
	private String iRecordVerID;

	public String getAmount() {
		return amount;
	}

	public String getAmountExt() {
		return amountExt;
	}

	public String getAmountFake() {
		return amountFake;
	}

	public String getBorrowerName() {
		return borrowerName;
	}

	public String getBrief() {
		return brief;
	}

	public String getCodeCreate() {
		return codeCreate;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public String getDeadLineNum() {
		return deadLineNum;
	}

	public String getDeadLineUnit() {
		return deadLineUnit;
	}

	public String getDescCreate() {
		return descCreate;
	}

	public String getDtStart() {
		return dtStart;
	}

	public String getExtDesc() {
		return extDesc;
	}

	public String getFirstTime() {
		return firstTime;
	}

	public String getImages() {
		return images;
	}

	public String getInterest() {
		return interest;
	}

	public String getInterestAlready() {
		return interestAlready;
	}

	public String getInterestExt() {
		return interestExt;
	}

	public String getInterestStartType() {
		return interestStartType;
	}

	public String getInterestTotal() {
		return interestTotal;
	}

	public IntroDisplayDetailModel getIntroDisplay() {
		return introDisplay;
	}

	public String getItem() {
		return item;
	}

	public List<LicenceBean> getLicence() {
		return licence;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrdersId() {
		return ordersId;
	}

	public String getReturnNext() {
		return returnNext;
	}

	public List<CashCollectBean> getReturnPlan() {
		return returnPlan;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getUserId() {
		return userId;
	}

	public String getVouchers() {
		return vouchers;
	}

	public String getWaresId() {
		return waresId;
	}

	public String getWaresName() {
		return waresName;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getYieldStatic() {
		return yieldStatic;
	}

	public String getYieldStaticAdd() {
		return yieldStaticAdd;
	}

	public String getiRecordVerID() {
		return iRecordVerID;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountExt(String amountExt) {
		this.amountExt = amountExt;
	}

	public void setAmountFake(String amountFake) {
		this.amountFake = amountFake;
	}

	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCodeCreate(String codeCreate) {
		this.codeCreate = codeCreate;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setDeadLineNum(String deadLineNum) {
		this.deadLineNum = deadLineNum;
	}

	public void setDeadLineUnit(String deadLineUnit) {
		this.deadLineUnit = deadLineUnit;
	}

	public void setDescCreate(String descCreate) {
		this.descCreate = descCreate;
	}

	public void setDtStart(String dtStart) {
		this.dtStart = dtStart;
	}

	public void setExtDesc(String extDesc) {
		this.extDesc = extDesc;
	}

	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setInterestAlready(String interestAlready) {
		this.interestAlready = interestAlready;
	}

	public void setInterestExt(String interestExt) {
		this.interestExt = interestExt;
	}

	public void setInterestStartType(String interestStartType) {
		this.interestStartType = interestStartType;
	}

	public void setInterestTotal(String interestTotal) {
		this.interestTotal = interestTotal;
	}

	public void setIntroDisplay(IntroDisplayDetailModel introDisplay) {
		this.introDisplay = introDisplay;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setLicence(List<LicenceBean> licence) {
		this.licence = licence;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}

	public void setReturnNext(String returnNext) {
		this.returnNext = returnNext;
	}

	public void setReturnPlan(List<CashCollectBean> returnPlan) {
		this.returnPlan =   returnPlan;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
	}

	public void setWaresId(String waresId) {
		this.waresId = waresId;
	}

	public void setWaresName(String waresName) {
		this.waresName = waresName;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setYieldStatic(String yieldStatic) {
		this.yieldStatic = yieldStatic;
	}

	public void setYieldStaticAdd(String yieldStaticAdd) {
		this.yieldStaticAdd = yieldStaticAdd;
	}

	public void setiRecordVerID(String iRecordVerID) {
		this.iRecordVerID = iRecordVerID;
	}

}
