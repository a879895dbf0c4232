/*
 * Row of invite data made of string fields and two int fields, isRebating and type, behind plain
 * getters and setters.
 */
package com.velvilix.bean;

public class InviteListDataModel extends BaseModel {
    private static final long serialVersionUID = 5507264171870173201L;

    /**
     * These fields have package-private access, so any class in com.velvilix.bean can read or
     * write them directly and skip the setters.
     */
    String ymd;
    String his;
    String phoneName;
    String nickName;
    String amount;
    String sumAmount;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from a value that was
     * set to 0.
     */
    int isRebating;
    /**
     * The explicit = 0 is the same as the int default, so type reads 0 until setType runs.
     */
    int type = 0;

    public String getAmount() {
        return amount;
    }


    public String getHis() {
        return his;
    }


    public int getIsRebating() {
        return isRebating;
    }


    public String getNickName() {
        return nickName;
    }


    public String getPhoneName() {
        return phoneName;
    }


    public String getSumAmount() {
        return sumAmount;
    }

    public int getType() {
        return type;
    }

    public String getYmd() {
        return ymd;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public void setHis(String his) {
        this.his = his;
    }


    public void setIsRebating(int isRebating) {
        this.isRebating = isRebating;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }
}
