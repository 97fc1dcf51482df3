/*
 * Paged order list callbacks with refresh and has-more flags, plus a text message and an
 * empty-state signal.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.OrderInfo;

public interface OrderListView {
    public void showMessage(String message);
    public void showOrders(List<OrderInfo> orders, boolean isRefresh, boolean isHasMore);
    public void showEmpty();
}
