/*
 * Sends a receiver address for a user to the server and tells the LoadErrorView that it was saved
 * once the call succeeds.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.contract.LoadErrorView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;

/**
 * 提交address
 */
public class SubmitPresenter extends BasePresenter<LoadErrorView> {
    public SubmitPresenter(Context context, LoadErrorView model) {
        super(context, model);
    }

    /**
     * The seven strings are passed to editReceiverInfo in the same order without checks, with area
     * in the region slot. The reply skips HttpResultFunc.
     */
    public void submitForm(String userId, String name, String mobile, String province, String city, String area, String detail) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.showAddressSaved();
            }
        }, context, false);
        //        userId, realName, mobile, province, city, region, address
        subscribe(create(OrderService.class).editReceiverInfo(userId, name, mobile, province, city, area, detail), subscriber);
    }
}
