/*
 * Holds two voucher strings, VoucherBig and VoucherSmall, with plain accessors and a fixed
 * serialVersionUID.
 */
package com.velvilix.bean;

/*************************************
 * @className BonusListModel
 * @desc 奖励实体列表
 ************************************/
public class BonusListModel extends BaseModel {

    private static final long serialVersionUID = -6617544470420534143L;

    // VoucherBig
    private String VoucherBig;
    // VoucherSmall
    private String VoucherSmall;

    public String getVoucherBig() {
        return VoucherBig;
    }

    public String getVoucherSmall() {
        return VoucherSmall;
    }

    /**
     * Fields are capitalized and parameters lowercase, so the assignments without this write the
     * fields.
     */
    public void setVoucherBig(String voucherBig) {
        VoucherBig = voucherBig;
    }

    public void setVoucherSmall(String voucherSmall) {
        VoucherSmall = voucherSmall;
    }

}
