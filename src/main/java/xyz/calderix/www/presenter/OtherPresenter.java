/*
 * Presenter for another user's home page. It loads that user's info and sends follow requests,
 * both through OrderService, and passes each success to the OtherInfoView. It keeps no state
 * between calls.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.OtherInfo;
import xyz.calderix.www.contract.OtherInfoView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;

public class OtherPresenter extends BasePresenter<OtherInfoView> {
    public OtherPresenter(Context context, OtherInfoView model) {
        super(context, model);
    }

    /**
     * 加载其他用户信息
     */
    public void loadOtherInfo(String userId, String targetId) {
        ApiSubscriber<OtherInfo> subscriber = new ApiSubscriber<>(new SuccessListener<OtherInfo>() {

            @Override
            public void onSuccess(OtherInfo otherInfo) {
                model.showOtherInfo(otherInfo);
            }
        }, context, false);
        // HttpResultFunc turns the service response into the OtherInfo that the listener passes to
        // showOtherInfo.
        Observable<OtherInfo> observable = create(OrderService.class).getUserHomeInfo(userId,
                targetId).map(new HttpResultFunc<OtherInfo>());
        subscribe(observable, subscriber);
    }

    /**
     * 关注用户
     */
    public void submitOtherInfo(String userId, String courseId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showFollowToggled();
            }
        }, context, false);
        // courseId is sent as the follow target. The HttpResult is not mapped, and a success only
        // calls showFollowToggled.
        Observable<HttpResult> observable = create(OrderService.class).followUser(userId, courseId);
        subscribe(observable, subscriber);
    }
}
