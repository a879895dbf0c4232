/*
 * Describes one red packet record: amount, an embedded AppAmount, and the creation code and
 * description. It also holds expiry and use times, usage limits, the owning order and user, a
 * status code and creation time. Voucher id, number, template, type and a record version id
 * complete it. Every other field is a String, so dates such as dtExpired are not parsed or
 * compared here, and deciding expiry is left to callers. appAmount stays null unless set.
 */
package com.velvilix.bean;

/*************************************
 * @className AuthEndRedPacktsModel
 * @desc 查询已到期红包实体类
 ************************************/
public class AuthEndRedPacktsModel extends BaseModel {

    /**
     * Fixed version id that keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 5670762258878854368L;

    // 金额
    private String amount;

    // 乱七八糟的匹配金钱
    private AppAmount appAmount;

    // 红包码
    private String codeCreate;

    private String descCreate;

    // 过期时间
    private String dtExpired;

    // 使用时间
    private String dtUsed;

    /**
     * This exp is separate from the exp inside appAmount, and the two can be set independently.
     */
    private String exp;

    // 使用限制
    private String limitsShelf;

    // 限制标签
    private String limitsTag;

    // 限制类型
    private String limitsType;

    // 订单id
    private String orderId;

    // 状态码
    private String statusCode;

    // 创建时间
    private String timeCreate;

    // 用户id
    private String userId;

    // 红包ＩＤ
    private String voucherId;

    // vNum
    private String voucherNum;

    // 业务模版
    private String voucherTPL;

    // 类型
    private String voucherType;

    // 红包 iRecordVerID
    private String iRecordVerID;

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the nested AppAmount reference itself, so edits made through it change this record.
     */
    public AppAmount getAppAmount() {
        return appAmount;
    }

    public String getCodeCreate() {
        return codeCreate;
    }

    public String getDescCreate() {
        return descCreate;
    }

    /**
     * Raw string; comparing it with dtUsed or the current time requires parsing by the caller.
     */
    public String getDtExpired() {
        return dtExpired;
    }

    public String getDtUsed() {
        return dtUsed;
    }

    public String getExp() {
        return exp;
    }

    public String getLimitsShelf() {
        return limitsShelf;
    }

    public String getLimitsTag() {
        return limitsTag;
    }

    public String getLimitsType() {
        return limitsType;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Stored as text; no set of allowed codes is enforced here.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public String getVoucherTPL() {
        return voucherTPL;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * The accessor keeps the field's lowercase i; renaming it to getIRecordVerID would change the
     * property name that JavaBeans-style tools derive from it.
     */
    public String getiRecordVerID() {
        return iRecordVerID;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppAmount(AppAmount appAmount) {
        this.appAmount = appAmount;
    }

    public void setCodeCreate(String codeCreate) {
        this.codeCreate = codeCreate;
    }

    public void setDescCreate(String descCreate) {
        this.descCreate = descCreate;
    }

    public void setDtExpired(String dtExpired) {
        this.dtExpired = dtExpired;
    }

    public void setDtUsed(String dtUsed) {
        this.dtUsed = dtUsed;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setLimitsShelf(String limitsShelf) {
        this.limitsShelf = limitsShelf;
    }

    public void setLimitsTag(String limitsTag) {
        this.limitsTag = limitsTag;
    }

    public void setLimitsType(String limitsType) {
        this.limitsType = limitsType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }

    public void setVoucherTPL(String voucherTPL) {
        this.voucherTPL = voucherTPL;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setiRecordVerID(String iRecordVerID) {
        this.iRecordVerID = iRecordVerID;
    }

}
