/*
 * Shows an exchange screen with one bound text field. The layout is set in initView, and taps on
 * the back and reward icons both arrive in onViewClicked, which tells them apart by view id and
 * closes the screen on back.
 */
package xyz.calderix.www.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;

public class GoodsExchangeActivity extends BaseActivity {

    @BindView(R.id.et_exchange)
    EditText etExchange;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_exchange);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_exchange_back, R.id.iv_exchange_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exchange_back:
                finish();
                break;
            case R.id.iv_exchange_reward:
                break;
        }
    }
}
