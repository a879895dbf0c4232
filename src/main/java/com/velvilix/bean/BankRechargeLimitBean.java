/*
 * Holds recharge limits for one bank, with bank plus the day, single and first amounts. All are
 * strings, so no numeric comparison or validation happens here.
 */
package com.velvilix.bean;

/***********************************************************************************************
 * @className BankRechargeLimitBean
 * @desc 银行充值限额
 **********************************************************************************************/
public class BankRechargeLimitBean extends BaseModel {
    private String bank;
    private String day;
    private String single;
    private String first;

    public String getBank() {
        return bank;
    }

    public String getDay() {
        return day;
    }

    /**
     * Returned as given; a caller checking a charge against this limit must parse it first.
     */
    public String getFirst() {
        return first;
    }

    public String getSingle() {
        return single;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSingle(String single) {
        this.single = single;
    }

}
