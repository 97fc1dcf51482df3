/*
 * Runs the startup network sequence: fetchApiKey requests a phone key, stores it and today's date
 * in AppPreferences, and only then calls checkAppVersion. The version check passes the Android
 * version string to showMessage. Any error or disconnect during that check becomes showLoadError.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.PhoneKey;
import xyz.calderix.www.bean.VersionNum;
import xyz.calderix.www.contract.StatusView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.DisconnectListener;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.TimeUtils2;

public class AppStartPresenter extends BasePresenter<StatusView> {

    public AppStartPresenter(Context context, StatusView view, AppPreferences appHelper) {
        super(context, view, appHelper);
    }


    public void fetchApiKey() {
        // No error listener is given here, so a failed key request never reaches checkAppVersion
        // and falls to ApiSubscriber's own handling.
        ApiSubscriber<PhoneKey> subscriber = new ApiSubscriber<>(
                new SuccessListener<PhoneKey>() {
                    @Override
                    public void onSuccess(PhoneKey key) {
                        // The date and key are both stored before checkAppVersion is called, so
                        // from this path the version request starts only after the key is saved.
                        appHelper.setString("api_date", TimeUtils2.getToday());
                        appHelper.setString("apiKey", key.getKey());
                        checkAppVersion();
                    }
                }, context, false);
        subscribe(create(PublicService.class)
                .getPhoneKey().map(new HttpResultFunc<PhoneKey>()), subscriber);

    }

    public void checkAppVersion() {
        ApiSubscriber<VersionNum> subscriber = new ApiSubscriber<>(
                new SuccessListener<VersionNum>() {
                    @Override
                    public void onSuccess(VersionNum result) {
                        // Only getAndroidver is passed on; no comparison with the installed
                        // version happens here.
                        model.showMessage(result.getAndroidver());
                    }
                }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // Error and disconnect both map to showLoadError, so the view cannot tell them
                // apart and the error text is dropped.
                model.showLoadError();
            }
        }, new DisconnectListener() {
            @Override
            public void onDisconnect() {
                model.showLoadError();
            }
        });
        subscribe(create(PublicService.class)
                .getVersionNum()
                .map(new HttpResultFunc<VersionNum>()), subscriber);
    }
}
