/*
 * Edits the user's synopsis. The text comes from the "resume" extra, a live "n/100" counter
 * follows the field, and the title bar's right action sends non-empty text to
 * ActionPresenter.saveSynopsis with the stored userId. On showSaved the screen closes with
 * RESULT_OK. The watcher is added in initData and removed in onDestroy.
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
import xyz.calderix.www.contract.EmptyView;
import xyz.calderix.www.presenter.ActionPresenter;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

public class ChangeResumeActivity extends BaseActivity implements EmptyView {

    @BindView(R.id.tb_change_resume)
    TitleBar tbChangeResume;
    @BindView(R.id.tv_change_num)
    TextView tvChangeNum;
    @BindView(R.id.et_change)
    EditText etChange;
    private ActionPresenter presenter;
    private String resume;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_resume);
        Intent intent = getIntent();
        resume = intent.getStringExtra("resume");
    }

    @Override
    protected void initData() {
        tbChangeResume.setOnTitleBarListener(this);
        // The watcher is added before setText below, so the starting text already updates the
        // counter.
        etChange.addTextChangedListener(textWatcher);
        presenter = new ActionPresenter(context, this);
        etChange.setText(resume);
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only counts the length and does not limit input. For example, 37 characters show
            // "37/100", and 120 show "120/100".
            if (TextUtils.isEmpty(s)) {
                tvChangeNum.setText("0/100");
            } else {
                tvChangeNum.setText(s.length() + "/100");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onRightClick() {
        super.onRightClick();
        String message = etChange.getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(context, "请填写简介");
        } else {
            // Empty text is refused above. Anything else is sent, and the result arrives through
            // showSaved.
            presenter.saveSynopsis(appHelper.getString("userId", null),message);
        }

    }

    @Override
    public void showSaved() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets etChange to null, so it may already be null here.
        if(etChange != null) {
            etChange.removeTextChangedListener(textWatcher);
        }
    }
}
