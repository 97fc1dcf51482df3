/*
 * Submits an order for one piece of content and passes the created OrderInfo to the OrderView once
 * the server accepts it.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.contract.OrderView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;

/**
 * 提交订单
 */
public class OrderPresenter2 extends BasePresenter<OrderView> {

    public OrderPresenter2(Context context, OrderView orderView) {
        super(context, orderView);
    }


    /**
     * All five strings, including amount and coupon, go to addOrder unchanged and in the same
     * order, with no check made here. No ErrorListener is given, so a failed order never reaches
     * showOrder.
     */
    public void createOrder(String userId, String contentId, String amount, String channel, String coupon) {
        ApiSubscriber<OrderInfo> subscriber = new ApiSubscriber<>(new SuccessListener<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                model.showOrder(data);
            }
        }, context, false);
//        userId, contentId, amount, channel, couponCode
        subscribe(create(OrderService.class).addOrder(userId, contentId, amount, channel, coupon)
                .map(new HttpResultFunc()), subscriber);
    }
}
