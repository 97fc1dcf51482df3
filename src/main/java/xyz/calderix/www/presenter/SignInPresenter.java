/*
 * Handles daily sign-in through OperationApi: loadSignInfo fetches SignInfo for showSignInfo,
 * signIn records a sign-in, and submitSignIn sends a day count. Each call is independent and keeps
 * no state. submitSignIn echoes its count argument to showCount after success. Errors from the two
 * write calls are toasted.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.SignInfo;
import xyz.calderix.www.contract.SignView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OperationApi;
import xyz.calderix.www.utils.ToastUtils;

public class SignInPresenter extends BasePresenter<SignView> {

    public SignInPresenter(Context context, SignView view) {
        super(context, view);
    }

    /**
     * 加载签到信息
     */
    public void loadSignInfo(String oId) {
        // No error listener is given, so a failed info load relies on ApiSubscriber's default
        // handling.
        ApiSubscriber<SignInfo> subscriber = new ApiSubscriber<>(new SuccessListener<SignInfo>() {
            @Override
            public void onSuccess(SignInfo info) {
                model.showSignInfo(info);
            }
        }, context, false);
        subscribe(create(OperationApi.class).getSignInInfo(oId)
                .map(new HttpResultFunc<SignInfo>()), subscriber);
    }

    public void submitSignIn(String oId, final int count) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // count is final so the callback can pass back the value the caller sent rather
                // than one read from the response.
                model.showCount(count);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                ToastUtils.show(context, error);
            }
        });
        // updateSignInDays receives oId and count, and the result is mapped untyped because only
        // success is used.
        subscribe(create(OperationApi.class)
                        .updateSignInDays(oId, count)
                        .map(new HttpResultFunc()),
                subscriber);
    }


    /**
     * 签到
     */
    public void signIn(String oId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                model.showLoadError();
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                ToastUtils.show(context, error);
            }
        });
        // Only oId is sent, and the response data is not read.
        subscribe(create(OperationApi.class).signIn(oId)
                .map(new HttpResultFunc()), subscriber);
    }

}
