/*
 * Drives the settings screen under Robolectric on SDK 35, starting each test from the Mine tab of
 * the main activity, signed in through the shared Screens rule. Each test reaches a screen by
 * clicking, then taking the next started activity of the expected class. So the order of clicks
 * and next calls matters. One test walks the settings rows, one logs out and passes results back
 * down to the main screen, and one submits feedback.
 */
package xyz.calderix.www;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import xyz.calderix.www.activity.FeedbackActivity;
import xyz.calderix.www.activity.PersonalSettingActivity;
import xyz.calderix.www.activity.SettingActivity;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * The settings opened from the Mine tab (SettingActivity): where its rows lead, logging out in the
 * personal settings brings the main screen back to the course tab, feedback goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobTest {

    /**
     * The rule is built with this phone number and password, and setUp relies on it having signed
     * in.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Every test starts here, so each one opens SettingActivity with its own click.
        main = mineTab();
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        click(main, R.id.iv_mine_setting);
        SettingActivity setting = next(SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.iv_item_vip).getVisibility());
        // a user who denies the phone permission still gets the dial screen
        click(setting, R.id.rl_mine_phone);
        // The permission request is answered by hand with a denial, so the dial intent checked
        // next must come from the denied path.
        ShadowActivity.PermissionsRequest asked = shadowOf(setting).getLastRequestedPermission();
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("tel:4000000000", shadowOf(setting).getNextStartedActivity().getDataString());
        // Once the permission is granted, the later phone click starts the dial screen without a
        // new request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Each pair holds a row's id name and the activity class it should start, relative to the
        // app package.
        String[][] rows = {{"rl_mine_vip", "activity.BuyVipActivity"}, {"rl_mine_personal", "activity.PersonalSettingActivity"},
                {"rl_mine_invite", "activity.BuyCourseFreeActivity"}, {"rl_mine_help", "activity.WebActivity"},
                {"rl_mine_feedback", "activity.FeedbackActivity"}};
        for (String[] row : rows) {
            click(setting, setting.getResources().getIdentifier(row[0], "id", setting.getPackageName()));
            // getNextStartedActivity takes the intent off the queue, so each row is checked only
            // against the start its own click caused.
            Intent started = shadowOf(setting).getNextStartedActivity();
            // The row id name is the assertion message, so a failure names the row.
            assertEquals(row[0], "xyz.calderix.www." + row[1], started.getComponent().getClassName());
        }
        // With the permission now granted, this click must give ACTION_DIAL to the same number as
        // the denied path.
        click(setting, R.id.rl_mine_phone);
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void loggingOutInTheSettingsLeavesTheMineTab() throws Exception {
        click(main, R.id.iv_mine_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.rl_mine_personal);
        PersonalSettingActivity personal = next(PersonalSettingActivity.class);
        click(personal, R.id.tv_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm.findViewById(R.id.tv_default_ensure).performClick();
        settle();

        assertTrue(personal.isFinishing());
        // Logout is checked by the stored userId being gone, with null as the absent default.
        assertNull(AppPreferences.getInstance().getString("userId", null));
        // Results are returned in stack order, personal to setting, then setting to main, which
        // moves the main radio group to the course tab.
        returnResult(personal, setting);
        click(setting, R.id.iv_back);
        assertTrue(setting.isFinishing());
        returnResult(setting, main);
        assertEquals(R.id.course_layout, ((RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
    }

    @Test
    public void feedbackIsSentFromTheSettings() throws Exception {
        click(main, R.id.iv_mine_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.rl_mine_feedback);
        final FeedbackActivity feedback = next(FeedbackActivity.class);

        // Committing empty input shows a toast and keeps the screen open.
        click(feedback, R.id.tv_feedback_commit);
        assertEquals("请输入内容", toast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_feedback, " 课程视频希望能下载 ");
        // The text has nine characters between its two spaces, so a count of 9 shows the spaces
        // are not counted.
        assertEquals("9/500", text(feedback, R.id.tv_feedback_num));
        click(feedback, R.id.tv_feedback_commit);
        // The commit finishes asynchronously, so the test waits for the activity to finish before
        // reading the toast.
        waitUntil(feedback::isFinishing);
        assertEquals("意见反馈成功", toast());
        assertTrue(feedback.isFinishing());
    }
}
