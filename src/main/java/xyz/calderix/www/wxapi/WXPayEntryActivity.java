/*
 * Receives WeChat payment results: initView builds an IWXAPI, registers the app id and passes the
 * launching intent to it, which dispatches to onReq or onResp. onNewIntent repeats that for later
 * intents. On cancel (-2) or success (0), onResp shows a toast and finishes the activity, and
 * success also stores a flag in AppPreferences.
 */
package xyz.calderix.www.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.constant.Constants;
import xyz.calderix.www.utils.AppPreferences;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID, false);
        api.registerApp(Constants.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so later getIntent calls return this one, not the intent that
        // first launched the activity.
        setIntent(intent);
        // Relies on api having been created in initView.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Codes other than -2 and 0 match no case, so the activity shows nothing and stays open.
        switch (resp.errCode) {
            // 支付取消
            case -2:
                Toast.makeText(this, getString(R.string.wxpay_cancel), Toast.LENGTH_SHORT).show();
                this.finish();
                break;
            // 成功支付
            case 0:
                // Only a successful payment writes this flag, and a cancel leaves any earlier
                // value unchanged.
                AppPreferences.getInstance().setBoolean("is_wxpay_success", true);
                Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                this.finish();
                break;
        }
    }
}
