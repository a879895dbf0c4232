/*
 * Holds a code and a voucher id as strings, with a fixed serialVersionUID and plain accessors.
 */
package com.velvilix.bean;

public class AwardModel extends BaseModel {

    private static final long serialVersionUID = 2083201155302425685L;
    private String code;
    private String voucherId;

    public String getCode() {
        return code;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

}
