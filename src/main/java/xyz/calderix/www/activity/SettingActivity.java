/*
 * Shows the settings menu. It reads the stored UserInfo to show the VIP badge unless userVip is
 * "0", and sends row taps to other screens or a web help page. The contact row asks for CALL_PHONE
 * under request code 3. EasyPermissions reports the answer through onRequestPermissionsResult to
 * the granted or denied callback, and both call dialServicePhone(true) to open the dialer. A
 * RESULT_OK return with code 1001 sets needRefresh, and leaving the screen then reports RESULT_OK
 * to the caller.
 */
package xyz.calderix.www.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.view.TitleBar;

/**
 * 设置界面
 *
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tb_setting)
    TitleBar tbSetting;
    @BindView(R.id.iv_item_vip)
    ImageView ivItemVip;
    /**
     * Set only in onActivityResult and read only when leaving, to decide the result code.
     */
    private boolean needRefresh;
    /**
     * Snapshot loaded once in initData; both VIP checks use it and ignore later changes.
     */
    private UserInfo userInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        tbSetting.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        userInfo = appHelper.getUserInfo();
        // TextUtils.equals is null-safe: a null userVip is not "0", so the badge is shown.
        if (TextUtils.equals(userInfo.getUserVip(), "0")) {
            ivItemVip.setVisibility(View.GONE);
        } else {
            ivItemVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * rl_find_friend and rl_mine_exchange are listed here but have no case below, so their taps do
     * nothing.
     */
    @OnClick({R.id.rl_mine_vip, R.id.rl_mine_personal, R.id.rl_find_friend, R.id.rl_mine_exchange, R.id.rl_mine_invite, R.id.rl_mine_help, R.id.rl_mine_feedback, R.id.rl_mine_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_vip://开通会员
                // The same rule as the badge: only "0" opens the purchase screen, and null or any
                // other value opens the VIP page.
                if (TextUtils.equals(userInfo.getUserVip(), "0")){
                    IntentLauncher.openBuyVip(context);
                } else {
                    IntentLauncher.openVip(context);
                }
                break;
            case R.id.rl_mine_personal://个人管理
                IntentLauncher.openPersonalSetting(context);
                break;
            case R.id.rl_mine_invite://邀请好友
                IntentLauncher.openBuyCourseFree(context);
                break;
            case R.id.rl_mine_help://帮助中心
                // Opens the help page in the web screen with the help-center title.
                IntentLauncher.openWeb(context, "http://app.example/api1/html/help/", context.getString(R.string.help_center));
                break;
            case R.id.rl_mine_feedback://意见反馈
                IntentLauncher.openFeedback(context);
                break;
            case R.id.rl_mine_phone://联系我们
                dialServicePhone(false);
                break;
        }
    }

    /**
     * asked is true when called from a permission callback; it skips the check so a refusal does
     * not trigger another request.
     */
    private void dialServicePhone(boolean asked) {
        String perms[] = {Manifest.permission.CALL_PHONE};
        // Without the CALL_PHONE grant the permission is requested with code 3; the callbacks below
        // open the dial screen whatever the answer, as ACTION_DIAL needs no permission.
        if (!asked && !EasyPermissions.hasPermissions(context, perms)) {
            // The rationale string is shown by EasyPermissions; code 3 is what the callbacks test.
            EasyPermissions.requestPermissions(this, getString(R.string.perm_request_phone_call),
                    3, perms);
        } else {
            // ACTION_DIAL only pre-fills the dialer; the user still has to press call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "4000000000");
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        // Other request codes are ignored here.
        if (i == 3) {
            dialServicePhone(true);
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // A refusal still opens the dialer, as the granted path does.
        if (i == 3) {
            dialServicePhone(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes EasyPermissions call the two callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackClick() {
        // The title bar's back button goes through onBackPressed so the refresh result is set
        // either way.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without needRefresh no result is set and the caller gets the default RESULT_CANCELED.
        if (needRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 marks a return from the personal settings, whose profile edit or
        // logout requires the caller to refresh.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            needRefresh = true;
        }
    }
}
