/*
 * Lets the user write an answer to a question and submit it. initView sets the layout, makes the
 * activity the title bar's listener and reads the "quesId" extra. initData attaches the character
 * counter and creates the presenter, giving it this activity as its RefreshListener. Tapping the
 * title bar's right button checks the text and passes the user id, question id and text to the
 * presenter. onRefresh then shows a pending-review message, adds to a stored task count and closes
 * the screen with RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.RefreshListener;
import xyz.calderix.www.presenter.ChangePasswordPresenter;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

/**
 * 回答问题
 */
public class AnswerActivity extends BaseActivity implements RefreshListener {

    @BindView(R.id.tb_answer)
    TitleBar tbAnswer;
    @BindView(R.id.et_answer_desc)
    EditText etAnswerDesc;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;

    private ChangePasswordPresenter presenter;
    private String quesId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_answer);
        // tbAnswer is used right after the layout is set, so it relies on the views being bound by
        // then.
        tbAnswer.setOnTitleBarListener(this);

        Intent intent = getIntent();
        // quesId is null when the launching intent carries no "quesId" extra, and it is passed on
        // to the presenter unchanged.
        quesId = intent.getStringExtra("quesId");
    }

    @Override
    protected void initData() {
        etAnswerDesc.addTextChangedListener(descWatcher);

        presenter = new ChangePasswordPresenter(context, this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Only a zero-length answer is rejected; an answer made only of spaces still passes this
        // check.
        if (TextUtils.isEmpty(etAnswerDesc.getText().toString())) {
            ToastUtils.show(context, "请输入内容");
            return;
        }

        // The user id comes from stored app data and is null when none was saved.
        presenter.submit(appHelper.getString("userId", null), quesId, etAnswerDesc.getText().toString());
    }

    @Override
    public void onRefresh() {
        ToastUtils.show(context, "发布成功,请等待审核");
        // The stored "taskAnswer" count is increased before the result is set and the screen
        // closes.
        appHelper.incrementTaskCount("taskAnswer");

        setResult(RESULT_OK);
        finish();
    }

    TextWatcher descWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length against 500, so 37 characters give "37/500"; it reads the
            // EditText, which holds the same text as s.
            tvInputNum.setText(etAnswerDesc.getText().length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy skip the removal when the field holds no view.
        if (etAnswerDesc != null) {
            etAnswerDesc.removeTextChangedListener(descWatcher);
        }
    }


}
