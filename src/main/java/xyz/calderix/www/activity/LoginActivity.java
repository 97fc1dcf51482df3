/*
 * Drives a sign-in screen that uses a phone number and SMS code, or WeChat/QQ authorization
 * through ThirdPartyAuth. Network work goes to LoginPresenter2, and results come back through the
 * UserInfoView callbacks. The send-code and login clicks check the phone against a pattern of 1
 * followed by ten digits before they call the presenter. showCodeSent starts a countdown on the
 * send button, and hideLoading undoes it. showUserInfo stores the user and signs into UserManager,
 * then either opens phone binding or finishes with RESULT_OK. onDestroy removes the two text
 * watchers that initData attaches.
 */
package xyz.calderix.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qualerel.chat.util.UserManager;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.UserInfoView;
import xyz.calderix.www.presenter.LoginPresenter2;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.ThirdPartyAuth;
import xyz.calderix.www.utils.ToastUtils;

public class LoginActivity extends BaseActivity implements UserInfoView {
    @BindView(R.id.et_login_phone)EditText etLoginPhone;
    @BindView(R.id.iv_login_clear)ImageView ivLoginClear;
    @BindView(R.id.et_login_code)EditText etLoginCode;
    @BindView(R.id.tv_send_code)TextView tvSendCode;
    @BindView(R.id.ll_login)LinearLayout llLogin;
    @BindView(R.id.iv_login_wechat)ImageView ivLoginWechat;
    @BindView(R.id.iv_login_qq)ImageView ivLoginQq;

    private LoginPresenter2 presenter;
    /**
     * wechatUnavailable turns true in initData when DisplayUtils reports WeChat is not installed,
     * at the same moment the WeChat button is hidden.
     */
    private boolean isLoggingIn, wechatUnavailable;
    private ThirdPartyAuth thirdPartyLogin;

    @Override protected void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override protected void initData() {
        presenter = new LoginPresenter2(context, this, appHelper);
        thirdPartyLogin = new ThirdPartyAuth(context);
        etLoginPhone.addTextChangedListener(phoneWatcher);
        etLoginCode.addTextChangedListener(codeWatcher);
        // Hiding the WeChat icon with GONE also removes its space from the layout, so the user
        // cannot tap into a WeChat authorization with no WeChat app present.
        if (!DisplayUtils.isWechatInstalled(context)) {
            wechatUnavailable = true;
            ivLoginWechat.setVisibility(View.GONE);
        }
    }

    /**
     * The generated binding class routes clicks from all seven ids here, each wrapped in a
     * DebouncingOnClickListener, so quick double taps reach this switch only once.
     */
    @OnClick({R.id.iv_login_clear, R.id.tv_send_code, R.id.tv_private_deal, R.id.tv_login, R.id.tv_cancel, R.id.iv_login_wechat, R.id.iv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clear:
                etLoginPhone.setText("");
                break;
            case R.id.tv_send_code:
                sendCode();
                // Focus moves to the code field even when sendCode rejected the phone and sent no
                // request.
                etLoginCode.requestFocus();
                break;
            case R.id.tv_private_deal:
                IntentLauncher.openWeb(context, "http://privacy.example/api1/public/ysxy.php", "隐私协议");
                break;
            case R.id.tv_login:
                // Login goes ahead only while appHelper has no stored userId. If one is already
                // saved, the user sees a "try again later" toast and nothing is sent.
                if (TextUtils.isEmpty(appHelper.getString("userId", null))) {
                    login2();
                } else {
                    ToastUtils.show(context, "请稍后再试");
                }
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_login_wechat:
                thirdPartyLogin("wechat");
                break;
            case R.id.iv_login_qq:
                thirdPartyLogin("qq");
                break;
        }
    }

    @Override public void showCodeSent() {
        // The presenter gets 60000 ms in total with a 1000 ms tick interval for the countdown
        // shown on tvSendCode.
        presenter.startCountdown(60*1000, 1000, tvSendCode);
        ToastUtils.show(context, context.getString(R.string.already_send));
    }

    /**
     * The user info is saved before the UserManager login, so anything reading appHelper
     * afterwards sees the new user. With an empty phone the activity stays open after opening
     * phone binding and closes only when onActivityResult gets RESULT_OK for request 1004.
     */
    @Override public void showUserInfo(UserInfo info) {
        appHelper.saveUserInfo(info);
        ToastUtils.show(context, getString(R.string.success));
        UserManager.getInstance(context).loginUser(info.getUserId()).login();
        if (TextUtils.isEmpty(info.getPhone())) {
            IntentLauncher.openBindPhone(context);
        } else {
            // The phone number becomes the account identifier for MiPushClient. This runs only on
            // the branch where a phone is present.
            MiPushClient.setUserAccount(context, info.getPhone(), null);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Restores the send button after showCodeSent: it re-enables the button, cancels the
     * presenter's countdown and puts back the original label.
     */
    @Override public void hideLoading() {
        tvSendCode.setEnabled(true);
        presenter.cancelCountdown();
        tvSendCode.setText(getString(R.string.send_code));
    }

    /**
     * Only RESULT_OK with request code 1004 closes this screen and passes OK back. Every other
     * result is ignored, and super is not called.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode && requestCode == 1004) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void sendCode() {
        String phone = etLoginPhone.getText().toString();
        // String.matches must match the whole text. "13800000000" (11 characters starting with 1)
        // passes, while "1380000000" (10 characters) and "23800000000" both fail and show
        // phone_error.
        if (!TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}"))
            presenter.sendVerifyCode(phone);
        else
            ToastUtils.show(context, getString(R.string.phone_error));
    }

    /**
     * The keyboard is hidden first, and the checks then run in order, with the first failure
     * winning. For example, phone "123" with an empty code shows code_null, not phone_error.
     */
    private void login2() {
        DisplayUtils.hideSoftInput(this);
        String phone = etLoginPhone.getText().toString();
        String code = etLoginCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, getString(R.string.phone_null));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, getString(R.string.code_null));
        } else if (!phone.matches("[1]\\d{10}")) {
            ToastUtils.show(context, getString(R.string.phone_error));
        } else {
            presenter.login(phone, code);
        }
    }

    private void thirdPartyLogin(String type) {
        thirdPartyLogin.login(type, new ThirdPartyAuth.AuthCallback() {
            // The keys "name", "iconurl" and "uid" are read from the auth result map. A missing
            // key comes through as null from Map.get and is passed to register as it is.
            @Override public void onAuthResult(String type, Map<String, String> result) {
                presenter.register(type, result.get("name"), result.get("iconurl"), result.get("uid"));
            }
        });
    }

    /**
     * The clear icon is visible only while the trimmed phone text is non-empty, so typing only
     * spaces keeps it hidden.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

        @Override public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(etLoginPhone.getText().toString().trim()))
                ivLoginClear.setVisibility(View.VISIBLE);
            else
                ivLoginClear.setVisibility(View.GONE);
        }

        @Override public void afterTextChanged(Editable s) { }
    };

    TextWatcher codeWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

        @Override public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // The keyboard hides only at exactly 4 characters, so typing a fifth does not fire it
            // again. The cast needs context to be an Activity, otherwise it throws
            // ClassCastException.
            if (etLoginCode.getText().length() == 4)
                DisplayUtils.hideSoftInput((Activity) context);
        }

        @Override public void afterTextChanged(Editable s) { }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null checks let removal be skipped if the bound fields have already been cleared.
        if (etLoginPhone != null)
            etLoginPhone.removeTextChangedListener(phoneWatcher);
        if (etLoginCode != null)
            etLoginCode.removeTextChangedListener(codeWatcher);
    }

    /**
     * Back (and the cancel button, which calls this) also returns RESULT_OK, so the caller gets
     * the same code as after a successful login.
     */
    @Override public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
