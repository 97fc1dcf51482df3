/*
 * Runs its startup work as soon as it is constructed: it makes sure an API key fetched today is
 * stored and, for a logged-in user, reports device details and loads the member profile. The key
 * and its date live in appHelper under "apiKey" and "api_date". A missing key, or a date other
 * than today, triggers a fresh request that is retried on error. The class also acts as an
 * EventListener that turns event codes into view calls, and it offers version text and download
 * address lookups for the view to call later.
 */
package xyz.calderix.www.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.PhoneKey;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.bean.VersionAddress;
import xyz.calderix.www.bean.VersionDes;
import xyz.calderix.www.contract.AccountView;
import xyz.calderix.www.contract.EventListener;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.LoginChecker;
import xyz.calderix.www.utils.TimeUtils2;

public class StartupPresenter extends BasePresenter<AccountView> implements EventListener {

    /**
     * Failed key requests since the last success; requestApiKey retries while this is below 3 and
     * resets it to 0 once a key arrives.
     */
    int retryCount = 0;

    public StartupPresenter(Context context, AccountView view, AppPreferences appPreferences) {
        super(context, view, appPreferences);

        attachView(this);

        // Example: a key stored yesterday fails the comparison with TimeUtils2.getToday(), so a
        // new key is fetched even though apiKey is non-empty. Only when both checks pass does the
        // logged-in branch run.
        if (TextUtils.isEmpty(appHelper.getString("apiKey", null))
                || !TextUtils.equals(appHelper.getString("api_date",null), TimeUtils2.getToday())){
            requestApiKey();

        } else if (LoginChecker.isLoggedIn()) {
            // Both calls read userId from appHelper, which returns null if no value was ever
            // stored.
            reportDevice(appHelper.getString("userId", null));
            loadUserInfo(appHelper.getString("userId", null));
        }
    }

    @Override
    public void onEvent(int code, Object content) {

        // Any code other than TYPE_ADDRESS, including TYPE_DESCRIPTION, ends in onFinish.
        if (code == TYPE_ADDRESS) {
            model.clearInput();
        } else {
            model.onFinish();
        }
    }
    private void requestApiKey() {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<PhoneKey>() {

            @Override
            public void onSuccess(PhoneKey key) {
                // The date is saved together with the key, so a later launch on the same day skips
                // the request. On this path only reportDevice follows; the profile is not loaded.
                appHelper.setString("api_date",TimeUtils2.getToday());
                appHelper.setString("apiKey", key.getKey());
                if (LoginChecker.isLoggedIn()) {
                    reportDevice(appHelper.getString("userId", null));
                }
                retryCount = 0;
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // Each failure starts another request until the counter reaches 3. The counter is
                // raised after the new request is subscribed, so it counts the retries already
                // issued.
                if (retryCount < 3) {
                    requestApiKey();
                    retryCount++;
                }
            }
        });
        subscribe(ApiFactory.create(PublicService.class)
                .getPhoneKey()
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * Event codes compared in onEvent.
     */
    public static int TYPE_ADDRESS = 1;
    public static int TYPE_DESCRIPTION = 2;

    public void loadVersionDescription() {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<VersionDes>() {

            @Override
            public void onSuccess(VersionDes info) {
                model.showMessage(info.getAndroidDes());
            }
        }, context, false);
        subscribe(ApiFactory.create(PublicService.class)
                .getVersionDescription()
                .map(new HttpResultFunc()), subscriber);
    }

    public void loadVersionAddress() {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<VersionAddress>() {
            @Override
            public void onSuccess(VersionAddress info) {
                model.showError(info.getAndroidurl());
            }
        }, context, false);
        subscribe(ApiFactory.create(PublicService.class)
                .getVersionAddress()
                .map(new HttpResultFunc()), subscriber);
    }

    public void reportDevice(String memberId) {
        // Width and height are joined with '*', so a 1080 by 1920 screen becomes "1080*1920".
        final String resolution = DisplayUtils.getScreenWidth(context) + "*"
                + DisplayUtils.getScreenHeight(context);
        // The reply carries nothing used here, so the success listener does nothing.
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult info) {

            }
        }, context, false);
        subscribe(ApiFactory.create(PublicService.class)
                .reportStatistics(memberId,
                        DisplayUtils.getNetworkType(context),
                        Build.MODEL,
                        Build.BRAND,
                        resolution,
                        "Android",
                        Build.VERSION.RELEASE,
                        DisplayUtils.getVersionCode(context))
                .map(new HttpResultFunc()), subscriber);
    }

    public void loadUserInfo(String memberId) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // The profile goes straight to showUserInfo; it is not stored in appHelper.
                model.showUserInfo(info);
            }
        }, context, false);
        subscribe(ApiFactory.create(MemberService.class)
                .getMemberInfo(memberId)
                .map(new HttpResultFunc()), subscriber);
    }
}
