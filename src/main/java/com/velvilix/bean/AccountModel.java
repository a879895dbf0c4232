/*
 * Holds personal account details as strings: account id, whether a card is bound, whether a trade
 * password is set, nickname and phone. It only stores values through plain getters and setters.
 */
package com.velvilix.bean;

/*************************************
 * @className AccountModel
 * @desc 获取个人信息封装类
 ************************************/
public class AccountModel extends BaseModel {

    // accountId
    private String accountId;
    // 是否绑卡
    private String isBind;
    // 是否设置交易密码
    private String isTradePwd;
    // 昵称
    private String nickname;
    // phoneNo
    private String phone;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Flags are kept as Strings, so this class gives them no boolean meaning; callers must
     * interpret the text.
     */
    public String getIsBind() {
        return isBind;
    }

    public String getIsTradePwd() {
        return isTradePwd;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public void setIsTradePwd(String isTradePwd) {
        this.isTradePwd = isTradePwd;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
