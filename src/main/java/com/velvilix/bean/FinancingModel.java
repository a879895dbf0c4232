/*
 * Describes one product from a sales listing: name and serial, amount, term and unit, investment
 * start and step, remaining quota, fixed and floating yields, images, icon, intro view, web link,
 * tags, reminder settings, return type and status. Like FinanceBean, it stores and returns values
 * without computing anything, and most values are Strings; only canSetRemindWares, isReminWares
 * and remindSecond are ints.
 */
package com.velvilix.bean;

/**
 * 正在销售的理财计划
 */
public class FinancingModel extends BaseModel {
	
	

	private static final long serialVersionUID = -5144956045705230213L;
	private String amount                   ;
	private int canSetRemindWares ;
	private String dlUnit       ;
	
	/**
	 * ICON is an all-caps field; its accessors are getICON and setICON, and setICON assigns it by
	 * name because its parameter is spelled iCON.
	 */
	private String ICON                     ;
	
	/**
	 * 图片
	 */
	private String images               ;

	

	private String introView    ;

	private int isReminWares ;
	private String mainType      ;
	private String periodDesc    ;
	
	private String deadLine     ;
	
	private String priceStart   ;
	private String priceStep      ;
	
	private String tags                  ;
	private String yieldFloatFrom  ;
	
	/**
	 * remindSecond is an int, so it reads 0 until set, as do the two reminder flags.
	 */
	private int remindSecond;
	private String show       ;

	private String item            ;
	
	/**
	 * yieldFloatFrom and yieldFloatTo are separate strings that nothing here keeps in order, and
	 * yieldStatic and yieldStaticAdd are stored apart from them.
	 */
	private String yieldFloatTo    ;
	/**
	 * 年化
	 */
	private String yieldStatic     ;
	
	/**
	 * webUrl is stored as given; nothing here checks that it is well formed.
	 */
	private String webUrl           ;
	private String timeStartPlan;
	private String uniqueOpId  ;
	private String waresId         ;

	private String waresName        ;
	private String waresSN           ;
	private String yieldStaticAdd         ;

	/**
	 * Only the planned payout day is held here; unlike FinanceBean, there is no field for the
	 * actual payout day.
	 */
	private String ymdPayPlan;
	/**
	 * remain is a String, so the remaining quota must be parsed before any arithmetic.
	 */
	private String remain;

	/**
	 * Leaves String fields null and int fields 0, as Java defaults fields; only the setters fill
	 * them.
	 */
	public FinancingModel(){
		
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
	public String getICON() {
		return ICON;
	}
	
	public String getImages() {
		return images;
	}
	
	public String getIntroView() {
		return introView;
	}
	public int getIsReminWares() {
		return isReminWares;
	}
	public String getItem() {
		return item;
	}
	public String getMainType() {
		return mainType;
	}
	public String getPeriodDesc() {
		return periodDesc;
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
	public int getRemindSecond() {
		return remindSecond;
	}
	/**
	 * returnType and statusCode are declared at the end of the class, after the accessors that use
	 * them; Java allows this, so their position has no effect.
	 */
	public String getReturnType() {
		return returnType;
	}

	public String getShow() {
		return show;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getTags() {
		return tags;
	}

	public String getTimeStartPlan() {
		return timeStartPlan;
	}

	public String getUniqueOpId() {
		return uniqueOpId;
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

	public String getWebUrl() {
		return webUrl;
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

	/**
	 * The parameter differs from the field only in case, so the assignment reaches the field
	 * without this.
	 */
	public void setICON(String iCON) {
		ICON = iCON;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setIntroView(String introView) {
		this.introView = introView;
	}

	public void setIsReminWares(int isReminWares) {
		this.isReminWares = isReminWares;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setPeriodDesc(String periodDesc) {
		this.periodDesc = periodDesc;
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
	public void setShow(String show) {
		this.show = show;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public void setTimeStartPlan(String timeStartPlan) {
		this.timeStartPlan = timeStartPlan;
	}
	public void setUniqueOpId(String uniqueOpId) {
		this.uniqueOpId = uniqueOpId;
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
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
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
	private String returnType;
	private String statusCode            	;

}
