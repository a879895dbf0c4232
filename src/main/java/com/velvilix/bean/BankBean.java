package com.velvilix.bean;

/**
 * Holds bank details and charge and withdraw limits, all as strings. No amount is parsed or
 * checked here.
 */
public class BankBean extends BaseModel {
    private String bank;
    private String name;
    private String icon;
    private String chargeFirst;
    private String chargeSingle;
    private String chargeDay;
    /**
     * The field names spell withdaw, and the accessor names follow that spelling.
     */
    private String withdawSingle;
    private String withdawDay;
    private String intercept;

    /**
     * The no-argument constructor leaves all nine fields null.
     */
    public BankBean() {

    }

    /**
     * @param bank
     * @param name
     * @param icon
     * @param chargeFirst
     * @param chargeSingle
     * @param chargeDay
     * @param withdawSingle
     * @param withdawDay
     * @param intercept
     */
    public BankBean(String bank, String name, String icon, String chargeFirst, String chargeSingle,
            String chargeDay, String withdawSingle, String withdawDay, String intercept) {
        this.bank = bank;
        this.name = name;
        this.icon = icon;
        this.chargeFirst = chargeFirst;
        this.chargeSingle = chargeSingle;
        this.chargeDay = chargeDay;
        this.withdawSingle = withdawSingle;
        this.withdawDay = withdawDay;
        this.intercept = intercept;
    }

    /**
     * @return the bank
     */
    public String getBank() {
        return bank;
    }

    /**
     * @return the chargeDay
     */
    public String getChargeDay() {
        return chargeDay;
    }

    /**
     * @return the chargeFirst
     */
    public String getChargeFirst() {
        return chargeFirst;
    }

    /**
     * @return the chargeSingle
     */
    public String getChargeSingle() {
        return chargeSingle;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return the intercept
     */
    public String getIntercept() {
        // The meaning is not documented here. Returned as a string.
        return intercept;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the withdawDay
     */
    public String getWithdawDay() {
        return withdawDay;
    }

    /**
     * @return the withdawSingle
     */
    public String getWithdawSingle() {
        return withdawSingle;
    }

    /**
     * @param bank the bank to set
     */
    public void setBank(String bank) {
        this.bank = bank;
    }

    /**
     * @param chargeDay the chargeDay to set
     */
    public void setChargeDay(String chargeDay) {
        this.chargeDay = chargeDay;
    }

    /**
     * @param chargeFirst the chargeFirst to set
     */
    public void setChargeFirst(String chargeFirst) {
        this.chargeFirst = chargeFirst;
    }

    /**
     * @param chargeSingle the chargeSingle to set
     */
    public void setChargeSingle(String chargeSingle) {
        this.chargeSingle = chargeSingle;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @param intercept the intercept to set
     */
    public void setIntercept(String intercept) {
        this.intercept = intercept;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param withdawDay the withdawDay to set
     */
    public void setWithdawDay(String withdawDay) {
        this.withdawDay = withdawDay;
    }

    /**
     * @param withdawSingle the withdawSingle to set
     */
    public void setWithdawSingle(String withdawSingle) {
        this.withdawSingle = withdawSingle;
    }

}
