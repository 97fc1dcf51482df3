/*
 * Binds a phone number to the current account using an SMS code. Typing in the phone field shows
 * or hides the clear button. The code button checks the number's format and asks the presenter to
 * send a code, and showCodeSent then starts a 60-second countdown on that button. Confirm checks
 * both fields and calls the presenter's login with the phone, the code and the stored user id.
 * showUserInfo saves the returned user and closes the screen with RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.ProfileView;
import xyz.calderix.www.presenter.LoginPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements ProfileView {

    @BindView(R.id.tb_bind_phone)
    TitleBar tbBindPhone;
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.et_bind_code)
    EditText etBindCode;
    @BindView(R.id.tv_bind_code)
    TextView tvBindCode;

    private LoginPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_phone);
        tbBindPhone.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        etBindPhone.addTextChangedListener(phoneWatcher);

        presenter = new LoginPresenter(context, this);
    }

    /**
     * One handler serves three clickable views and tells them apart by view id.
     */
    @OnClick({R.id.iv_clear_phone, R.id.tv_bind_code, R.id.tv_bind_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                etBindPhone.setText("");
                break;
            case R.id.tv_bind_code://点击获取验证码
                String inputPhone = etBindPhone.getText().toString();
                // The pattern must match the whole string: a "1" followed by exactly ten digits.
                // So "12345678901" passes, while a ten-digit entry or one starting with "2" fails.
                if (!TextUtils.isEmpty(inputPhone) && inputPhone.matches("[1]\\d{10}")) {
                    presenter.sendSmsCode(inputPhone);
                } else {
                    ToastUtils.show(context, context.getString(R.string.phone_error));
                }

                // Focus moves to the code field whether or not a code was actually requested.
                etBindCode.requestFocus();
                break;
            case R.id.tv_bind_ensure:
                submit();
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The user info is saved before the result is set, so the caller reads the updated data
        // after this screen closes.
        appHelper.saveUserInfo(userInfo);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackClick() {
        // Back also returns RESULT_OK, so the caller gets the same result code as after a
        // completed bind.
        setResult(RESULT_OK);
        super.onBackClick();
    }

    @Override
    public void showCodeSent() {//验证码已发送
        // The countdown runs for 60 * 1000 ms and ticks every 1000 ms on tvBindCode.
        presenter.startCountDown(60 * 1000, 1000, tvBindCode);

        ToastUtils.show(context, context.getString(R.string.already_send));
    }

    private void submit() {
        // The cast requires this screen's context to be an Activity.
        DisplayUtils.hideSoftInput((Activity) context);

        // The checks run in order: empty phone, then empty code, then phone format. So an empty
        // phone reports phone_null, not phone_error.
        String phone = etBindPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, context.getString(R.string.phone_null));
            return;
        }

        String passwrod = etBindCode.getText().toString();
        if (TextUtils.isEmpty(passwrod)) {
            ToastUtils.show(context, context.getString(R.string.code_null));
            return;
        }

        if (!phone.matches("[1]\\d{10}")) {
            ToastUtils.show(context, context.getString(R.string.phone_error));
            return;
        }

        // The SMS code travels in the presenter's password position, along with the stored user
        // id, which may be null.
        presenter.login(phone, passwrod, appHelper.getString("userId", null));
    }

    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // TextUtils.isEmpty treats null and "" alike; GONE hides the clear icon and also frees
            // its space in the layout.
            if (!TextUtils.isEmpty(s)) {
                ivClearPhone.setVisibility(View.VISIBLE);
            } else {
                ivClearPhone.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is removed only when the field is still bound, so a null field is skipped.
        if (etBindPhone != null) {
            etBindPhone.removeTextChangedListener(phoneWatcher);
        }
    }

}
