/*
 * Holds a bank's id, name and explanation text as strings with plain accessors.
 */
package com.velvilix.bean;

public class BankModel extends BaseModel {

    /**
     * Fixed version id, so serialized instances stay readable across compatible edits.
     */
    private static final long serialVersionUID = 4101948238860755843L;
    // 银行编号
    private String bankId;
    // 银行名称
    private String bankName;
    // 说明
    private String exp;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getExp() {
        return exp;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

}
