/*
 * Presenter for an order list screen, with two paged loads (finished and unpaid orders) and a
 * cancel call, all against OrderService. Each method first reads the current user id from
 * AppPreferences under "userId" into the userId field, so the stored value at call time is always
 * the one sent. The two loads share pageNo, which is reset on refresh and advanced after each
 * successful page of up to 20. A load error shows the empty state.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.contract.OrderListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.AppPreferences;

public class OrderPresenter extends BasePresenter<OrderListView> {
    private int pageNo = 0;
    /**
     * Overwritten from preferences at the start of each method; it is null when no "userId" is
     * stored.
     */
    private String userId;

    public OrderPresenter(Context context, OrderListView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }

    /**
     * 加载完成订单
     */
    public void loadOrders(final boolean refresh) {
        // Read before the request is built, so getFinishedOrders receives the current stored id.
        userId = appHelper.getString("userId", null);
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<OrderInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<OrderInfo>>() {

            @Override
            public void onSuccess(List<OrderInfo> orderInfos) {
                pageNo++;
                model.showOrders(orderInfos, refresh, orderInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {

            @Override
            public void onError(String message) {
                // A failed load is shown as an empty list, and pageNo stays as it was.
                model.showEmpty();
            }
        });
        // For example, a refresh sets pageNo to 0 and the request starts at 0; after one success
        // the next call starts at 20.
        Observable<List<OrderInfo>> observable = create(OrderService.class).getFinishedOrders(userId,
                pageNo * 20).map(new HttpResultFunc<List<OrderInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 加载未付款订单
     */
    public void loadOrdersByType(final boolean refresh) {
        userId = appHelper.getString("userId", null);
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<OrderInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<OrderInfo>>() {

            @Override
            public void onSuccess(List<OrderInfo> orderInfos) {
                pageNo++;
                model.showOrders(orderInfos, refresh, orderInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {

            @Override
            public void onError(String message) {
                model.showEmpty();
            }
        });
        // Same paging as loadOrders but against the unpaid orders call, using the same shared
        // pageNo.
        Observable<List<OrderInfo>> observable = create(OrderService.class).getUnpaidOrders(userId,
                pageNo * 20).map(new HttpResultFunc<List<OrderInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(final String orderId) {
        userId = appHelper.getString("userId", null);
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult httpResult) {
                // orderId is final so the listener can pass it to showMessage after the delete
                // succeeds.
                model.showMessage(orderId);
            }
        }, context, false);
        Observable<HttpResult> observable = create(OrderService.class).deleteOrder(userId, orderId);
        subscribe(observable, subscriber);
    }
}
