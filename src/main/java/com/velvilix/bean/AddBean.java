/*
 * Response object extending ResContent that carries an order id, a return URL and a unique
 * operation id as strings with plain accessors.
 */
package com.velvilix.bean;

/*************************************
 * @className AddBean
 ************************************/
public class AddBean extends ResContent {

    /**
     * Fixed version id that keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 7619196492970160127L;
    private String orderId;
    private String returnUrl;
    private String uniqueOpId;

    public String getOrderId() {
        return orderId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getUniqueOpId() {
        return uniqueOpId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setUniqueOpId(String uniqueOpId) {
        this.uniqueOpId = uniqueOpId;
    }

}
