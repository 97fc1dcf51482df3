/*
 * Edits the user's nickname. The field is filled from the stored "nickName", and the title bar's
 * right action sends the text to ActionPresenter.saveNickname with the stored userId. Only when
 * the presenter calls showSaved is the new name written to local storage, and then the keyboard is
 * hidden and the screen closes with RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.EmptyView;
import xyz.calderix.www.presenter.ActionPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

public class ChangeNameActivity extends BaseActivity implements EmptyView {

    @BindView(R.id.tb_change_name)
    TitleBar tbChangeName;
    @BindView(R.id.et_change_name)
    EditText etChangeName;
    private ActionPresenter presenter;
    private String nickName;
    private String newName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_name);
        // The activity takes the title bar's events, which is how onRightClick below is reached.
        tbChangeName.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        nickName = appHelper.getString("nickName", null);
        if (!TextUtils.isEmpty(nickName)) {
            etChangeName.setText(nickName);
        }
        presenter = new ActionPresenter(context, this);
    }

    @OnClick(R.id.iv_change_delete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change_delete:
                etChangeName.setText("");
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Kept in a field so showSaved stores exactly the text that was sent. Only a zero length
        // is refused, so a name of spaces is sent.
        newName = etChangeName.getText().toString();
        if (newName.length() != 0) {
            presenter.saveNickname(appHelper.getString("userId", null),newName);
        } else {
            ToastUtils.show(context,"昵称不能为空");
        }
    }

    @Override
    public void showSaved() {
        // The local copy changes only after the presenter confirms the save.
        appHelper.setString("nickName", newName);
        DisplayUtils.hideSoftInput(this);
        ToastUtils.show(context,getString(R.string.success));
        setResult(RESULT_OK);
        finish();
    }
}
