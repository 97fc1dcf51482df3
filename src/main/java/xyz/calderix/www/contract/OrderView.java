/*
 * Single callback that shows one order from an OrderInfo object.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.OrderInfo;

public interface OrderView {
    public void showOrder(OrderInfo orderInfo);
}
