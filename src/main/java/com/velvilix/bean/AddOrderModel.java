/*
 * Holds an order's status, id and time as strings with plain accessors. The time is not parsed, so
 * its format is whatever the setter received.
 */
package com.velvilix.bean;

public class AddOrderModel extends BaseModel {

    private static final long serialVersionUID = -7855668622892447255L;
    private String orderStatus;
    private String ordersId;
    private String ordersTime;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public String getOrdersTime() {
        return ordersTime;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public void setOrdersTime(String ordersTime) {
        this.ordersTime = ordersTime;
    }

}
