/*
 * Presenter for daily check-in. It loads the user's punch data, submits a check-in and queries
 * today's status, all through OperationApi, and keeps no state between calls. Each success goes to
 * one PunchView callback: showPunch, showPunchDone or hideLoading.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.PunchInfo;
import xyz.calderix.www.contract.PunchView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OperationApi;

public class PunchPresenter extends BasePresenter<PunchView> {

    public PunchPresenter(Context context, PunchView model) {
        super(context, model);
    }

    /**
     * 加载数据
     */
    public void loadPunch(String userId) {
        ApiSubscriber<PunchInfo> subscriber = new ApiSubscriber<>(new SuccessListener<PunchInfo>() {

            @Override
            public void onSuccess(PunchInfo number) {
                // The whole PunchInfo is passed to the view unchanged.
                model.showPunch(number);
            }
        }, context, false);
        Observable<PunchInfo> observable = create(OperationApi.class).getPunchInfo(
                userId).map(new HttpResultFunc<PunchInfo>());
        subscribe(observable, subscriber);
    }

    /**
     * 签到
     */
    public void signIn(String userId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showPunchDone();
            }
        }, context, false);
        // Unlike checkPunchStatus, the check-in response goes through HttpResultFunc; a success
        // only calls showPunchDone.
        Observable<HttpResult> observable = create(OperationApi.class).punch(userId).map(new
                HttpResultFunc());
        subscribe(observable, subscriber);
    }

    /**
     * 获取今日打卡状态
     */
    public void checkPunchStatus(String userId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult httpResult) {
                // A success hides the loading state; the content of the HttpResult is not read
                // here.
                model.hideLoading();
            }
        }, context, false);
        Observable<HttpResult> observable = create(OperationApi.class).getPunchStatus(userId);
        subscribe(observable, subscriber);
    }
}
