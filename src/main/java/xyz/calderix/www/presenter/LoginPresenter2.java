/*
 * Runs phone login for a user-info view: a daily api key kept in preferences, SMS code sending,
 * code check followed by login, registration through loginByOther, and a button countdown between
 * code requests. The constructor fetches the key when it is missing or from another day, and the
 * key is stored together with today's date. Login is a chain of two requests: the code is checked
 * first, and only on success does loginByPhone return the user. The countdown timer is kept in a
 * field so that cancelCountdown can stop it.
 */
package xyz.calderix.www.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.PhoneKey;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.UserInfoView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;

public class LoginPresenter2 extends BasePresenter<UserInfoView> {
    CountdownTimer countdownTimer;
    /**
     * Number of failed key fetches in a row. It is checked before each new attempt and set back to
     * 0 once a key arrives.
     */
    int retryCount = 0;

    public LoginPresenter2(Context context, UserInfoView model, AppPreferences appHelper) {
        super(context, model, appHelper);
        // Fetch a new key when none is stored or the stored one is not from today
        if (TextUtils.isEmpty(this.appHelper.getString("apiKey", null)) ||
                !TextUtils.equals(this.appHelper.getString("api_date", null), TimeUtils2.getToday())) {
            fetchApiKey();
        }
    }

    private void fetchApiKey() {
        ApiSubscriber<PhoneKey> subscriber = new ApiSubscriber<>(new SuccessListener<PhoneKey>() {
            @Override
            public void onSuccess(PhoneKey key) {
                // The date is stored with the key so the constructor's check can recognise a key
                // from an earlier day and fetch a new one.
                appHelper.setString("api_date", TimeUtils2.getToday());
                appHelper.setString("apiKey", key.getKey());
                retryCount = 0;
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // Retry at most three times
                if (retryCount < 3) {
                    fetchApiKey();
                    retryCount++;
                }
            }
        });

        subscribe(create(PublicService.class).getPhoneKey().map(new HttpResultFunc<PhoneKey>()), subscriber);
    }

    public void sendVerifyCode(String phone) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showCodeSent();
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // The error message is shown as a toast only. The view is not told, so it keeps
                // whatever state it had.
                ToastUtils.show(context, message);
            }
        });

        subscribe(create(MemberService.class).sendSms(phone).map(new HttpResultFunc()), subscriber);
    }

    public void login(final String phone, final String code) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // The code check has succeeded. The same phone and code now go to loginByPhone,
                // and only that second response produces the user info.
                loadUserInfo(phone, code);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // hideLoading is called here only when the code check fails. No success callback
                // and no failed loginByPhone in this class calls it.
                model.hideLoading();
                ToastUtils.show(context, message);
            }
        });

        subscribe(create(MemberService.class).checkSmsCode(phone, code).map(new HttpResultFunc()), subscriber);
    }

    private void loadUserInfo(String phone, String code) {
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(new SuccessListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                model.showUserInfo(info);
            }
        }, context, false);

        subscribe(create(MemberService.class).loginByPhone(phone, code).map(new HttpResultFunc<UserInfo>()),
                subscriber);
    }

    public void register(String phone, String code, String sign, String name) {
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(new SuccessListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                model.showUserInfo(info);
            }
        }, context, false);

        // Registration also ends in showUserInfo, with sign and name sent to loginByOther along
        // with phone and code. Failures are left to ApiSubscriber.
        subscribe(create(MemberService.class).loginByOther(phone, code, sign, name).map(new HttpResultFunc<UserInfo>()),
                subscriber);
    }

    public void startCountdown(long millisInFuture, long countDownInterval, TextView button) {
        // Call cancelCountdown before starting again. This line overwrites the field, and only the
        // timer held there can be cancelled.
        countdownTimer = new CountdownTimer(millisInFuture, countDownInterval, button);
        countdownTimer.start();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Clearing the field lets repeated calls fall through the null check.
            countdownTimer = null;
        }
    }

    /**
     * A non-static inner class: it takes its strings from the presenter's context and drives the
     * one button it was given.
     */
    private class CountdownTimer extends CountDownTimer {
        private TextView button;

        public CountdownTimer(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            // Seconds left use integer division, so 59,999 ms shows as 59. Disabling on every tick
            // keeps the button off for the whole countdown.
            button.setText(context.getString(R.string.now_countdown,
                    millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When time runs out, the button gets its send-code text back and is enabled again.
            button.setText(context.getString(R.string.send_code));
            button.setEnabled(true);
        }
    }
}
