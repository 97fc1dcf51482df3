/*
 * Requests payment order data for an order id from OrderService, with one method for each payment
 * channel. Both unwrap the reply with HttpResultFunc. The WeChat path hands the order object to
 * showWechatOrder and shows any failure message as a toast. The Alipay path passes the order
 * string from AlipayOrder to the view and sets no error handler.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.AlipayOrder;
import xyz.calderix.www.bean.WechatOrder;
import xyz.calderix.www.contract.WechatPayView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.ToastUtils;

public class PayPresenter extends BasePresenter<WechatPayView> {

    public PayPresenter(Context context, WechatPayView wechatPayView) {
        super(context, wechatPayView);
    }

    public void requestAlipayOrder(String orderId) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<AlipayOrder>() {

            @Override
            public void onSuccess(AlipayOrder alipayOrder) {
                model.showError(alipayOrder.getOrderString());
            }
        }, context, false);

        subscribe(ApiFactory.create(OrderService.class)
                .getAlipayOrderString(orderId)
                .map(new HttpResultFunc()), subscriber);
    }

    public void requestWechatOrder(String orderId) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<WechatOrder>() {

            @Override
            public void onSuccess(WechatOrder wechatOrder) {
                model.showWechatOrder(wechatOrder);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String msg) {
                // The message is shown as given. The view gets no separate error call, so any
                // loading state it holds is not changed here.
                ToastUtils.show(context, msg);
            }
        });

        subscribe(ApiFactory.create(OrderService.class)
                .getWechatOrderString(orderId)
                .map(new HttpResultFunc()), subscriber);
    }
}
