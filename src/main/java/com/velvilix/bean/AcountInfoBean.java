/*
 * Holds a user's account summary as plain values. Principal and interest are each split into
 * static, RP and float parts, alongside flags for card binding, pay password, check-in and invite
 * code. It also carries message and voucher counts, red packet data, frozen funds, wallet, and
 * total and holding assets. Every field except canSetInviteCode is a String, so no arithmetic or
 * validation happens here. It is the type held as data by AcountInfoModel.
 */
package com.velvilix.bean;

/*************************************
 * @className AcountInfoBean
 * @desc 获取个人信息封装类
 ************************************/
public class AcountInfoBean extends BaseModel {

    /**
     * amountFloat and interestFloat have no description; like the other amounts they are kept as
     * raw text with no parsing.
     */
    private String amountFloat;
    // 奖励本金
    private String amountRP;
    // 本金
    private String amountStatic;
    // 能否填写邀请码
    private int canSetInviteCode;
    private String interestFloat;
    // 奖励利息
    private String interestRP;
    // 利息
    private String interestStatic;
    // 是否绑卡
    private String isBindCard;
    // 是否设置支付密码
    private String isSetPaypwd;
    // 是否签到
    private String isTodayCheckin;
    // 未读消息数
    private String msgCounts;
    // 昵称
    private String nickname;
    // 唯一标识符
    private String uniqueOp;
    private String unsentVoucherNum;
    // 红包
    private String redPacket;
    /**
     * This field name starts with a capital letter, unlike its neighbours, and its setter relies
     * on that to assign without this.
     */
    private String CountRedPacketWait;
    // 冻结资金
    private String freezeAmount;
    // 是否有新红包
    private String hasNewRedPacket;

    // 钱包中的钱
    private String wallet;

    // 利息总和
    private String interestTotal;
    // 总资产
    private String totalAssets;
    // 持有资产
    private String holdingAssets;

    /**
     * Leaves every String null and canSetInviteCode at 0.
     */
    public AcountInfoBean() {

    }

    /**
     * Fills only the five summary values; all other fields stay null and canSetInviteCode stays 0.
     */
    public AcountInfoBean(String redPacket, String wallet, String interestTotal,
            String totalAssets, String holdingAssets) {
        this.redPacket = redPacket;
        this.wallet = wallet;
        this.interestTotal = interestTotal;
        this.totalAssets = totalAssets;
        this.holdingAssets = holdingAssets;
    }

    public String getAmountFloat() {
        return amountFloat;
    }

    public String getAmountRP() {
        return amountRP;
    }

    public String getAmountStatic() {
        return amountStatic;
    }

    /**
     * This is the only int field, so an unset value reads as 0 rather than null.
     */
    public int getCanSetInviteCode() {
        return canSetInviteCode;
    }

    public String getCountRedPacketWait() {
        return CountRedPacketWait;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public String getHasNewRedPacket() {
        return hasNewRedPacket;
    }

    public String getHoldingAssets() {
        return holdingAssets;
    }

    public String getInterestFloat() {
        return interestFloat;
    }

    public String getInterestRP() {
        return interestRP;
    }

    public String getInterestStatic() {
        return interestStatic;
    }

    public String getInterestTotal() {
        return interestTotal;
    }

    /**
     * The flag is kept as a String; this class never turns it into a boolean.
     */
    public String getIsBindCard() {
        return isBindCard;
    }

    public String getIsSetPaypwd() {
        return isSetPaypwd;
    }

    public String getIsTodayCheckin() {
        return isTodayCheckin;
    }

    /**
     * The count is kept as a String, so callers must parse it before doing arithmetic.
     */
    public String getMsgCounts() {
        return msgCounts;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public String getUniqueOp() {
        return uniqueOp;
    }

    public String getUnsentVoucherNum() {
        return unsentVoucherNum;
    }

    public String getWallet() {
        return wallet;
    }

    public void setAmountFloat(String amountFloat) {
        this.amountFloat = amountFloat;
    }

    public void setAmountRP(String amountRP) {
        this.amountRP = amountRP;
    }

    public void setAmountStatic(String amountStatic) {
        this.amountStatic = amountStatic;
    }

    public void setCanSetInviteCode(int canSetInviteCode) {
        this.canSetInviteCode = canSetInviteCode;
    }

    /**
     * The parameter is lowercase and the field capitalized, so this plain assignment writes the
     * field.
     */
    public void setCountRedPacketWait(String countRedPacketWait) {
        CountRedPacketWait = countRedPacketWait;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public void setHasNewRedPacket(String hasNewRedPacket) {
        this.hasNewRedPacket = hasNewRedPacket;
    }

    public void setHoldingAssets(String holdingAssets) {
        this.holdingAssets = holdingAssets;
    }

    public void setInterestFloat(String interestFloat) {
        this.interestFloat = interestFloat;
    }

    public void setInterestRP(String interestRP) {
        this.interestRP = interestRP;
    }

    public void setInterestStatic(String interestStatic) {
        this.interestStatic = interestStatic;
    }

    /**
     * Stored as given; nothing recomputes it from interestStatic, interestRP or interestFloat.
     */
    public void setInterestTotal(String interestTotal) {
        this.interestTotal = interestTotal;
    }

    public void setIsBindCard(String isBindCard) {
        this.isBindCard = isBindCard;
    }

    public void setIsSetPaypwd(String isSetPaypwd) {
        this.isSetPaypwd = isSetPaypwd;
    }

    public void setIsTodayCheckin(String isTodayCheckin) {
        this.isTodayCheckin = isTodayCheckin;
    }

    public void setMsgCounts(String msgCounts) {
        this.msgCounts = msgCounts;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public void setUniqueOp(String uniqueOp) {
        this.uniqueOp = uniqueOp;
    }

    public void setUnsentVoucherNum(String unsentVoucherNum) {
        this.unsentVoucherNum = unsentVoucherNum;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

}
