/*
 * Lets the user type feedback, shows a live character count, and submits the text through a
 * CredentialsPresenter. initData attaches the text watcher and creates the presenter, so both
 * exist before the commit button can be tapped. The presenter reports back through showLoadError,
 * which this screen uses to show its confirmation and close. onDestroy detaches the watcher.
 */
package xyz.calderix.www.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.ReloadView;
import xyz.calderix.www.presenter.CredentialsPresenter;
import xyz.calderix.www.utils.ToastUtils;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity implements ReloadView {

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_feedback_num)
    TextView tvFeedbackNum;

    private CredentialsPresenter feedbackPresenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        etFeedback.addTextChangedListener(textWatcher);
        feedbackPresenter = new CredentialsPresenter(context, this);
    }

    @OnClick({R.id.iv_send_back, R.id.tv_feedback_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send_back:
                finish();
                break;
            case R.id.tv_feedback_commit:
                String feedback = etFeedback.getText().toString();
                // Only completely empty text is rejected; text made only of spaces passes this
                // check and is sent.
                if (!TextUtils.isEmpty(feedback)) {
                    // The user id comes from stored preferences with a null default, so a missing
                    // id is passed on as null.
                    feedbackPresenter.updateCredentials(feedback, appHelper.getString("userId", null));
                } else {
                    ToastUtils.show(context, "请输入内容");
                }
                break;
        }
    }


    /**
     * This presenter callback shows a success toast and closes the screen.
     */
    @Override
    public void showLoadError() {
        ToastUtils.show(context, "意见反馈成功");
        finish();
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed field text rather than the changed chunk s: typing "  ab " gives
            // length 2 and shows "2/500".
            int length = etFeedback.getText().toString().trim().length();

            if (length != 0) {
                tvFeedbackNum.setText(length + "/500");
            } else {
                tvFeedbackNum.setText("0/500");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FeedbackActivity_ViewBinding.unbind sets etFeedback to null, so this check skips the
        // removal once the bindings are cleared.
        if (etFeedback != null) {
            etFeedback.removeTextChangedListener(textWatcher);
        }
    }
}
