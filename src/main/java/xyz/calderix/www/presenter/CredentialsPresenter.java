/*
 * Sends one request through the public service's submitFeedback, with a type and an id, and tells
 * a reload view when it succeeds.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.contract.ReloadView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.PublicService;

public class CredentialsPresenter extends BasePresenter<ReloadView> {

    public CredentialsPresenter(Context context, ReloadView model) {
        super(context, model);
    }

    public void updateCredentials(String type, String id) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                model.showLoadError();
            }
        }, context, false);

        // No HttpResultFunc is applied, so the subscriber receives the whole HttpResult wrapper.
        // On success the view gets showLoadError.
        subscribe(create(PublicService.class).submitFeedback(type, id), subscriber);
    }
}
