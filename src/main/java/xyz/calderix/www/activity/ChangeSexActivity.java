/*
 * Lets the user choose a sex, stored as "1" for female and "2" for male. The stored value picks
 * the checked button, taps update the sex field, and the title bar's right action sends it with
 * saveSex. showSaved writes it locally and closes with RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.EmptyView;
import xyz.calderix.www.presenter.ActionPresenter;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.TitleBar;

public class ChangeSexActivity extends BaseActivity implements EmptyView {

    @BindView(R.id.tb_change_sex)
    TitleBar tbChangeSex;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    private ActionPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_sex);
        tbChangeSex.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        presenter = new ActionPresenter(context, this);
        // When nothing is stored, sex defaults to male, matching the checked button. Saving
        // without a tap then sends male.
        sex = appHelper.getString("sex", "2");
        // Any stored value other than "1" checks male, but sex keeps the stored value until a tap.
        // For example, a stored "0" shows male, and saving without a tap sends "0".
        if (TextUtils.equals(sex, "1")) {
            rbFemale.setChecked(true);
        } else {
            rbMale.setChecked(true);
        }
    }

    @OnClick({R.id.rb_female, R.id.rb_male})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_female:
                rbFemale.setChecked(true);
                sex = "1";
                break;
            case R.id.rb_male:
                rbMale.setChecked(true);
                sex = "2";
                break;
        }
    }

    /**
     * Shared by initData, onClick, onRightClick and showSaved, so it always holds the value last
     * loaded or tapped.
     */
    String sex;
    @Override
    public void onRightClick() {
        presenter.saveSex(appHelper.getString("userId",null),sex);
    }

    @Override
    public void showSaved() {

        // The local value changes only after the presenter confirms the save.
        appHelper.setString("sex",sex);
        ToastUtils.show(context, getString(R.string.success));
        setResult(RESULT_OK);
        finish();
    }
}
