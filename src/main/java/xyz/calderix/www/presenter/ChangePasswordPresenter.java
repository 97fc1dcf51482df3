/*
 * Submits a member's text and image string through ClassService.addAnswer and asks the view to
 * refresh once the server accepts it. No state is kept between calls, and each submit builds its
 * own subscriber.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.contract.RefreshListener;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class ChangePasswordPresenter extends BasePresenter<RefreshListener> {

    public ChangePasswordPresenter(Context context, RefreshListener view) {
        super(context, view);
    }

    /**
     * des and imgs are passed on unchanged, and nothing is checked before the request is sent.
     */
    public void submit(String memberId, String des, String imgs) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult result) {
                model.onRefresh();
            }
        }, context, false);
        subscribe(ApiFactory.create(ClassService.class)
                .addAnswer(memberId, des, imgs), subscriber);
    }
}
