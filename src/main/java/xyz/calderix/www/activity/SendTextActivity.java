/*
 * Posts a text-only message and closes with RESULT_OK when the presenter reports it published. The
 * launching intent decides whether it goes to a class, through submitProfile with the class ID, or
 * through submitForm without one; the same user ID comes from appHelper in both.
 */
package xyz.calderix.www.activity;

import android.app.Activity;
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
import xyz.calderix.www.contract.DownloadView;
import xyz.calderix.www.presenter.UploadPresenter;
import xyz.calderix.www.utils.ToastUtils;

public class SendTextActivity extends BaseActivity implements DownloadView {

  @BindView(R.id.et_send_text) EditText etSendText;
  @BindView(R.id.tv_send_num) TextView tvSendNum;

  private UploadPresenter presenter;
  private String classId;
  private boolean isClassText;

  @Override protected void initView() {
    setContentView(R.layout.activity_send_text);
  }

  @Override protected void initData() {
    classId = getIntent().getStringExtra("classId");
    // Defaults to true when the extra is missing, so the class path is used unless the caller
    // passes false.
    isClassText = getIntent().getBooleanExtra("isClass", true);
    etSendText.addTextChangedListener(descWatcher);
    presenter = new UploadPresenter(context, this);
  }

  /**
   * The back icon closes without a result; send requires non-empty text and shows a toast
   * otherwise.
   */
  @OnClick({ R.id.iv_send_back, R.id.tv_send_text }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_send_back:
        finish();
        break;
      case R.id.tv_send_text:
        String content = etSendText.getText().toString();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.show(context, "请输入内容");
          return;
        }
        // Note the argument order: submitProfile takes the class ID before the user ID, while
        // submitForm starts with the user ID.
        if (isClassText) {
          presenter.submitProfile(classId, appHelper.getString("userId", null), "1",
              content, "", "");
        } else {
          presenter.submitForm(appHelper.getString("userId", null), "1", content, "", "");
        }
        break;
    }
  }

  /**
   * Here showPublished is the success path, unlike in the note and question screens: it counts
   * the "taskSend" daily task and returns RESULT_OK.
   */
  @Override public void showPublished() {
    ToastUtils.show(context, "发布成功,请等待审核");
    appHelper.incrementTaskCount("taskSend");
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override public void showProgress(String message, int code) {
  }

  @Override public void hideLoading() {
  }

  /**
   * Shows the current length over 500, e.g. 7/500, as display only.
   */
  TextWatcher descWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      tvSendNum.setText(etSendText.getText().length() + "/500");
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null check covers a field already cleared by the view binding.
    if (etSendText != null) etSendText.removeTextChangedListener(descWatcher);
  }
}
