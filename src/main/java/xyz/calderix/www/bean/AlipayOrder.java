/*
 * Carries the order string that Gson fills from the key orderString.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 支付宝订单签名串
 */

public class AlipayOrder {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }
}
