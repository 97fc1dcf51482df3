/*
 * Holds a coupon's id, price and end time as Strings parsed by Gson.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 优惠券
 */

public class CouponInfo {
    private String couponId;
    /**
     * price stays a String, so any arithmetic must parse it first.
     */
    private String price;
    private String endTime;

    public String getCouponId() {
        return couponId;
    }

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }
}
