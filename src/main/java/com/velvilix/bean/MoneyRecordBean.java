/*
 * Holds one entry of a money transaction record: order and record ids, type and name, creation
 * data, freeze flag, fee and fee note, old and new linked account values, a change amount and a
 * product name. Every value, including amounts and flags, is a String that is passed through
 * unparsed, so callers must convert it and handle null or blank text themselves. Each accessor
 * stores or returns its field directly without checks.
 */
package com.velvilix.bean;

public class MoneyRecordBean extends BaseModel {
	private String orderId;// 订单号
	private String statusCode;// 奖励计划编码
	private String tallyId;// 交易记录编号
	private String detail;// 充值操作伴随的扩展信息
	private String userId;// 会员帐户编号
	private String tallyType;// 交易记录类型
	private String descCreate;// 用户创建描述
	private String timeCreate;// 	交易时间
	private String sn;// 序列号
	/**
	 * freeze is a string; this class defines no accepted values for it, so any comparison belongs
	 * to callers.
	 */
	private String freeze;// 是否冻结
	private String poundage;// 手续费
	private String poundageDetail;// 手续费说明
	private String typeName;// 	交易名称
	private String codeCreate;// 创建人编号
	/**
	 * The accessors keep this field's lowercase leading letter (getiRecordVerID, and likewise
	 * getnOld, getnNew, getnAdd), so JavaBeans conventions derive property names that match the
	 * fields; renaming one to getIRecordVerID would change the property to IRecordVerID.
	 */
	private String iRecordVerID;// 	OCC
	private String ext;// 扩展字段
	/**
	 * nOld, nNew and nAdd are plain strings; this class performs no arithmetic or consistency
	 * check between them.
	 */
	private String nOld;// 旧关联帐户
	private String nNew;// 新关联帐户
	private String nAdd;// 改变量
	private String waresName;// 商品名

	public String getCodeCreate() {
		return codeCreate;
	}

	public String getDescCreate() {
		return descCreate;
	}

	public String getDetail() {
		return detail;
	}

	public String getExt() {
		return ext;
	}

	public String getFreeze() {
		return freeze;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPoundage() {
		return poundage;
	}

	public String getPoundageDetail() {
		return poundageDetail;
	}

	public String getSn() {
		return sn;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getTallyId() {
		return tallyId;
	}

	public String getTallyType() {
		return tallyType;
	}

	public String getTimeCreate() {
		return timeCreate;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getUserId() {
		return userId;
	}

	public String getWaresName() {
		return waresName;
	}

	public String getiRecordVerID() {
		return iRecordVerID;
	}

	public String getnAdd() {
		return nAdd;
	}

	public String getnNew() {
		return nNew;
	}

	public String getnOld() {
		return nOld;
	}

	public void setCodeCreate(String codeCreate) {
		this.codeCreate = codeCreate;
	}

	public void setDescCreate(String descCreate) {
		this.descCreate = descCreate;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFreeze(String freeze) {
		this.freeze = freeze;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	public void setPoundageDetail(String poundageDetail) {
		this.poundageDetail = poundageDetail;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setTallyId(String tallyId) {
		this.tallyId = tallyId;
	}

	public void setTallyType(String tallyType) {
		this.tallyType = tallyType;
	}

	public void setTimeCreate(String timeCreate) {
		this.timeCreate = timeCreate;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWaresName(String waresName) {
		this.waresName = waresName;
	}

	public void setiRecordVerID(String iRecordVerID) {
		this.iRecordVerID = iRecordVerID;
	}

	public void setnAdd(String nAdd) {
		this.nAdd = nAdd;
	}

	public void setnNew(String nNew) {
		this.nNew = nNew;
	}

	public void setnOld(String nOld) {
		this.nOld = nOld;
	}

}
