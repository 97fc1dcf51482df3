/*
 * Lets the user edit an address: name, phone, a region shown in tvAddress as up to three
 * newline-separated lines, and a detail line. The form is filled from an AddressInfo passed as the
 * "info" extra, and the region can be changed through AddressPickerPopup, whose choice is written
 * back into tvAddress. The province, city and county fields are shared state. parseAddressText
 * fills them from tvAddress before the picker opens and before a submit, and showAddressSaved
 * reads them. After SubmitPresenter reports success through showAddressSaved, the activity
 * finishes with RESULT_OK and the combined address.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.contract.LoadErrorView;
import xyz.calderix.www.presenter.SubmitPresenter;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.AddressPickerPopup;

public class ChangeAddressActivity extends BaseActivity implements LoadErrorView {
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.iv_address_enter)
    ImageView ivAddressEnter;
    private AddressPickerPopup addressPicker;
    private AddressInfo addressInfo;
    private SubmitPresenter presenter;
    String province = "";
    String city = "";
    String county = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_address);
        Intent intent = getIntent();
        // When no "info" extra was passed, addressInfo is null and initData leaves the form empty
        // with the clear icon hidden.
        addressInfo = (AddressInfo) intent.getSerializableExtra("info");
    }

    @Override
    protected void initData() {
        if (addressInfo != null) {
            ivNameClear.setVisibility(View.VISIBLE);
            etAddressName.setText(addressInfo.getName());
            etAddressPhone.setText(addressInfo.getPhone());
            if (TextUtils.isEmpty(addressInfo.getProvince())) {
            }
            // Writes the region in the three-line form that parseAddressText reads back.
            tvAddress.setText(addressInfo.getProvince() + "\n" + addressInfo.getCity() + "\n" + addressInfo.getCounty());
            etAddressDetail.setText(addressInfo.getPath());
        } else {
            ivNameClear.setVisibility(View.GONE);
        }
        // The presenter gets this activity as its view, so a successful submit comes back through
        // showAddressSaved.
        presenter = new SubmitPresenter(context, this);
    }


    @OnClick({R.id.iv_address_back, R.id.tv_address_save, R.id.rl_change_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_back:
                finish();
                break;
            case R.id.tv_address_save:
                String name = etAddressName.getText().toString();
                String phone = etAddressPhone.getText().toString();
                String detail = etAddressDetail.getText().toString();
                // Only name, phone and detail are checked. An empty region passes, and province,
                // city and county then keep their last values, which start as "".
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)) {
                    ToastUtils.show(context, "请输入完整信息");
                } else {
                    // Parsing right before the submit picks up any change the picker made to
                    // tvAddress.
                    parseAddressText();
                    presenter.submitForm(appHelper.getString("userId", null), name, phone, province, city, county, detail);
                }

                break;
            case R.id.rl_change_address:
                showAddressPicker();
                break;
        }
    }

    @Override
    public void showAddressSaved() {
        ToastUtils.show(context, "修改成功");
        Intent intent = new Intent();
        // Joins the parts with no separator. For example, "P", "C", "D" and "Rd 1" give "PCDRd 1".
        intent.putExtra("address", province + city + county + etAddressDetail.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showAddressPicker() {
        // Parsing first lets the picker open on the region now shown.
        parseAddressText();
        addressPicker = new AddressPickerPopup(context, province, city, county);
        addressPicker.showAtLocation((View) findViewById(R.id.activity_change_address), Gravity.BOTTOM, 0, 0);
        addressPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Needs at least three entries. Each later non-empty level rewrites the text with
                // more lines: {"P","C",""} gives "P\nC", and {"","C",""} gives "\nC". If all three
                // are empty, the text is left unchanged.
                String[] result = addressPicker.getSelectedNames();
                if (!TextUtils.isEmpty(result[0])) {
                    tvAddress.setText(result[0]);
                }
                if (!TextUtils.isEmpty(result[1])) {
                    tvAddress.setText(result[0] + "\n" + result[1]);
                }
                if (!TextUtils.isEmpty(result[2])) {
                    tvAddress.setText(result[0] + "\n" + result[1] + "\n" + result[2]);
                }
            }
        });
    }

    // Splits the shown address lines into province, city and county.
    private void parseAddressText() {
        // With fewer than three lines, the missing parts are left empty. Lines past the third
        // are ignored.
        String addressText = tvAddress.getText().toString();
        // For empty text, the three fields are not reset, so the earlier values stay.
        if (!TextUtils.isEmpty(addressText)) {
            province = "";
            city = "";
            county = "";
            // Java's split drops trailing empty strings, so "P\nC\n" gives two parts and county
            // stays "".
            String[] split = addressText.split("\\n");
            for (int i = 0; i < split.length; i++) {
                switch (i) {
                    case 0:
                        province = split[0];
                        break;
                    case 1:
                        city = split[1];
                        break;
                    case 2:
                        county = split[2];
                        break;
                }
            }
        }
    }
}
