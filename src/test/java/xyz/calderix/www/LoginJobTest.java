/*
 * Drives the login, phone-binding and unbinding screens through typed text and clicks, then checks
 * the toasts, the view states, the activity results and what AppPreferences and the server report.
 * Every test uses the rule field app and the static Screens helpers. The texted code is always
 * read back with app.smsCode for the same number that was typed. Three of the tests sign in
 * through logInBy with a provider, a nickname and an openid. Each uses its own openid.
 */
package xyz.calderix.www;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import xyz.calderix.www.activity.BindPhoneActivity;
import xyz.calderix.www.activity.LoginActivity;
import xyz.calderix.www.activity.PersonalSettingActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Logging in by phone and texted code on LoginActivity (LoginPresenter2), binding a phone on
 * BindPhoneActivity (LoginPresenter) and unbinding a third-party account in the personal settings,
 * against the replacement server: what the screens show and what AppPreferences holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginJobTest {

    /**
     * Unlike the rule in the other job tests, it is built without a phone and code, because each
     * test here either signs in itself or checks that nothing was stored.
     */
    @Rule
    public final Screens app = new Screens();

    @Test
    public void textedCodeLogsInFromTheMineTabAndStoresTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mine_layout);
        final LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_login_phone, "13800000002");
        click(login, R.id.tv_send_code);
        waitUntil(() -> "验证码已发送".equals(toast()));
        assertEquals("验证码已发送", toast());
        // The send button is disabled once the code has gone out. The wrong-code test checks the
        // opposite state: enabled and reading 获取验证码.
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());

        // The code typed is the one app.smsCode gives for this same number, so the login is
        // expected to pass.
        type(login, R.id.et_login_code, app.smsCode("13800000002"));
        click(login, R.id.tv_login);
        // Success is seen as the screen closing, not as a toast, so the wait is on isFinishing and
        // the result code is checked after it.
        waitUntil(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfo stored = AppPreferences.getInstance().getUserInfo();
        assertEquals("2", stored.getUserId());
        assertEquals("李老师", stored.getNickName());
        assertEquals("13800000002", stored.getPhone());
        assertEquals("1", stored.getIdentity());
        // The login's result is handed back to MainActivity before the Mine tab is tapped again,
        // and the header then shows the stored nickname.
        returnResult(login, main);
        click(main, R.id.mine_layout);
        assertEquals("李老师", text(main, R.id.tv_mine_name));
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsStored() throws Exception {
        LoginActivity login = open(LoginActivity.class, IntentLauncher::openLogin);
        type(login, R.id.et_login_phone, "13800000001");
        // No code was requested for this number, so 000000 can only be refused.
        type(login, R.id.et_login_code, "000000");
        click(login, R.id.tv_login);
        waitUntil(() -> "验证码错误".equals(toast()));

        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        // userId is read with a null default, so a null proves that the key was never written.
        assertNull(AppPreferences.getInstance().getString("userId", null));
        TextView send = login.findViewById(R.id.tv_send_code);
        assertTrue(send.isEnabled());
        // The button keeps its first label and stays enabled, because no code was sent in this
        // test.
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void badPhoneNumberGetsNoCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, IntentLauncher::openLogin);
        // This number has ten digits and starts with 2, where the numbers accepted elsewhere have
        // eleven digits and start with 1.
        type(login, R.id.et_login_phone, "2380000000");
        click(login, R.id.tv_send_code);

        // The toast is checked straight after the click without waitUntil, unlike the server
        // answers in the other tests.
        assertEquals("手机号格式不正确", toast());
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
    }

    @Test
    public void accountWithoutPhoneBindsOneFromSettings() throws Exception {
        // The user signs in as a QQ user without a phone, which is why the settings read 未绑定
        // before binding.
        logInBy("qq", "阿青", "openid-qq-7");
        PersonalSettingActivity settings = open(PersonalSettingActivity.class, IntentLauncher::openPersonalSetting);
        assertEquals("未绑定", text(settings, R.id.tv_setting_phone));

        click(settings, R.id.rl_bind_phone);
        final BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.et_bind_phone, "13900000009");
        click(bind, R.id.tv_bind_code);
        type(bind, R.id.et_bind_code, app.smsCode("13900000009"));
        click(bind, R.id.tv_bind_ensure);
        waitUntil(bind::isFinishing);

        assertTrue(bind.isFinishing());
        // The bound number is already in AppPreferences under phone by the time the screen closes.
        assertEquals("13900000009", AppPreferences.getInstance().getString("phone", null));
        // Only after the result is handed back does the settings row show the new number.
        returnResult(bind, settings);
        assertEquals("13900000009", text(settings, R.id.tv_setting_phone));
    }

    @Test
    public void phoneOfAnotherAccountIsNotBound() throws Exception {
        logInBy("wechat", "阿微", "openid-wx-8");
        BindPhoneActivity bind = open(BindPhoneActivity.class, IntentLauncher::openBindPhone);
        // The code still comes from app.smsCode, so the only thing that can refuse 13800000003 is
        // that another account already owns it.
        type(bind, R.id.et_bind_phone, "13800000003");
        click(bind, R.id.tv_bind_code);
        type(bind, R.id.et_bind_code, app.smsCode("13800000003"));
        click(bind, R.id.tv_bind_ensure);
        waitUntil(() -> "该手机号已绑定其他账号".equals(toast()));

        assertEquals("该手机号已绑定其他账号", toast());
        assertFalse(bind.isFinishing());
        // phone is read with a null default, so null shows that the refused number was never
        // stored.
        assertNull(AppPreferences.getInstance().getString("phone", null));
    }

    @Test
    public void boundQqIsUnboundFromSettings() throws Exception {
        UserInfo user = logInBy("qq", "阿青", "openid-qq-9");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // This makes the QQ package visible to the package manager before PersonalSettingActivity
        // opens. The settings then show QQ as bound and WeChat as not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        PersonalSettingActivity settings = open(PersonalSettingActivity.class, IntentLauncher::openPersonalSetting);
        assertEquals("已绑定", text(settings, R.id.tv_setting_qq));
        assertEquals("未绑定", text(settings, R.id.tv_setting_wechat));

        click(settings, R.id.rl_setting_qq);
        // This confirms the dialog that the QQ row opened, through its tv_default_ensure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_default_ensure).performClick();
        waitUntil(() -> "解绑成功".equals(toast()));
        assertEquals("未绑定", text(settings, R.id.tv_setting_qq));
        // The bind status is asked of the server itself, so a qq value of 0 shows the unbind went
        // beyond the label.
        assertEquals("0", first(api(MemberService.class).getOtherBindStatus(user.getUserId())).getQq());
    }
}
