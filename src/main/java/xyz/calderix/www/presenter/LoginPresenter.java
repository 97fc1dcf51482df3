/*
 * Drives phone login: sendSmsCode asks for an SMS code, and login sends phone, code and type to
 * bindPhone, passing the resulting UserInfo to showUserInfo. startCountDown runs a timer that
 * locks the send-code TextView while counting down. Errors from both requests are shown as toasts.
 * The timer is an inner CountDownTimer that uses the presenter's context for colors and strings.
 */
package xyz.calderix.www.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.ProfileView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.ToastUtils;

public class LoginPresenter extends BasePresenter<ProfileView> {

    public LoginPresenter(Context context, ProfileView view) {
        super(context, view);
    }

    /**
     * 获取短信验证码
     */
    public void sendSmsCode(String phone) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(
                new SuccessListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        model.showCodeSent();
                    }
                }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // The error string is toasted as given, with no empty check before it.
                ToastUtils.show(context, error);
            }
        });
        // The sendSms response is not mapped through HttpResultFunc; success only calls
        // showCodeSent.
        subscribe(create(MemberService.class).sendSms(phone), subscriber);
    }

    public void login(String phone, String code, String type) {
        // Login goes through MemberService.bindPhone, and the mapped UserInfo is the only thing
        // handed to the view.
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(new SuccessListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                model.showUserInfo(user);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                ToastUtils.show(context, error);
            }
        });
        subscribe(create(MemberService.class)
                .bindPhone(phone, code, type)
                .map(new HttpResultFunc<UserInfo>()), subscriber);
    }

    /**
     * 开启计时器
     */
    public void startCountDown(long millisInFuture, long countDownInterval, TextView sendCode) {
        // Each call creates and starts its own timer, and no reference to it is kept here.
        SendCodeTimer timer = new SendCodeTimer(millisInFuture, countDownInterval, sendCode);
        timer.start();
    }

    /**
     * Non-static inner class, so it can read the presenter's context for colors and strings.
     */
    private class SendCodeTimer extends CountDownTimer {

        private TextView textView;

        public SendCodeTimer(long millisInFuture, long countDownInterval, TextView sendCode) {
            super(millisInFuture, countDownInterval);
            textView = sendCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-disables the view and sets the grey color, so that state holds for the
            // whole countdown.
            textView.setEnabled(false);
            textView.setTextColor(ContextCompat.getColor(context, R.color.c666666));
            // Remaining seconds use integer division: for example, 59400 ms left shows 59.
            textView.setText(context.getString(R.string.now_countdown, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // On finish the send-code label, white text and enabled state are restored, undoing
            // what onTick set.
            textView.setText(context.getString(R.string.send_code));
            textView.setTextColor(Color.WHITE);
            textView.setEnabled(true);
        }
    }

}
