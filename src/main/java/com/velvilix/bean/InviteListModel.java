/*
 * Carries the same row fields as InviteListDataModel, namely ymd, his, phoneName, nickName,
 * amount, sumAmount, isRebating and type. It adds invite totals, an invite code and paging counts.
 * It also holds a list of its own type, so one instance can contain further InviteListModel
 * instances, and each of those carries all of these fields too. Every field except list has
 * package-private access, so classes in the same package can reach the fields directly.
 */
package com.velvilix.bean;

import java.util.List;

public class InviteListModel extends BaseModel {
    private static final long serialVersionUID = -2991512250259511412L;

    /**
     * Package-private, so same-package code can assign these fields without calling the setters.
     */
    String ymd;
    String his;
    String phoneName;
    String nickName;
    String amount;

    /**
     * A list typed with this same class, stored and returned by reference; it is null until
     * setList runs, so callers should check it before iterating.
     */
    private List<InviteListModel> list;

    String sumAmount;
    int isRebating;

    /**
     * The explicit = 0 is the same as the int default.
     */
    int type = 0;


    String inviteCode;
    /**
     * invitedUserNum and isInvite are primitives, so an unset value reads as 0, the same as a real
     * zero.
     */
    int invitedUserNum;
    int isInvite;

    String rebateAmount;//累计获得返利
    String rebatingAmount;//正在返利中
    /**
     * countPages and pageId are plain ints with no relation enforced between them; for example,
     * setPageId(5) with countPages at 3 is stored unchanged.
     */
    int countPages;
    int pageId;

    public String getAmount() {
        return amount;
    }

    public int getCountPages() {
        return countPages;
    }


    public String getHis() {
        return his;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInvitedUserNum() {
        return invitedUserNum;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public int getIsRebating() {
        return isRebating;
    }

    public List<InviteListModel> getList() {
        return list;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public String getRebatingAmount() {
        return rebatingAmount;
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

    public void setCountPages(int countPages) {
        this.countPages = countPages;
    }


    public void setHis(String his) {
        this.his = his;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvitedUserNum(int invitedUserNum) {
        this.invitedUserNum = invitedUserNum;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public void setIsRebating(int isRebating) {
        this.isRebating = isRebating;
    }

    public void setList(List<InviteListModel> list) {
        this.list = list;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public void setRebatingAmount(String rebatingAmount) {
        this.rebatingAmount = rebatingAmount;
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
