/*
 * Holds one amount with its explanation text and an int showType, with plain accessors.
 */
package com.velvilix.bean;

/*************************************
 * @desc 其余各种币 乱七八糟
 ************************************/
public class AppAmount extends BaseModel {

    /**
     * Fixed version id that keeps serialized forms compatible.
     */
    private static final long serialVersionUID = -177974149134556612L;

    // 金额
    private String amount;
    // 说明
    private String exp;
    // 显示样式
    private int showType;

    public String getAmount() {
        return amount;
    }

    public String getExp() {
        return exp;
    }

    /**
     * Returns 0 if setShowType was never called, because the field is a primitive int.
     */
    public int getShowType() {
        return showType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

}
