/*
 * Opens the main screen on its Mine tab before each test. It then checks the header against the
 * stored user and clicks every tappable item in turn. For each item it checks which activity was
 * started and with which extra. A second test goes from the homepage into the resume editor and
 * back, and expects the edited text on the homepage.
 */
package xyz.calderix.www;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xyz.calderix.www.activity.ChangeResumeActivity;
import xyz.calderix.www.activity.PersonalPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * The Mine tab of the main screen (MineFragment): its header from the stored user, where each of
 * its tappable items leads, and the resume edited on the homepage it opens (PersonalPageActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MineJobTest {

    /**
     * Built with a phone and code. app.user is read from it later, so the attention and fans
     * counts are compared with the user's own values, not with fixed strings.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the main screen with the Mine tab already shown.
        main = mineTab();
    }

    @Test
    public void headerShowsTheUserAndEachItemOpensItsScreen() throws Exception {
        assertEquals("小明", text(main, R.id.tv_mine_name));
        assertEquals("积分：500", text(main, R.id.tv_mine_score_num));
        assertEquals(app.user.getAttentionNum(), text(main, R.id.tv_attention_num));
        assertEquals(app.user.getFansNum(), text(main, R.id.tv_fans_num));
        // a user with no head image keeps the default head as the load's error image
        assertTrue(((android.widget.ImageView) main.findViewById(R.id.iv_mine_header)).getDrawable() != null);

        // Each row holds the id to click, the activity it must start, and an optional extra: a
        // Boolean for isFans or a String for title.
        Object[][] items = {
                {R.id.iv_mine_setting, "SettingActivity", null},
                {R.id.tv_mine_homepage, "PersonalPageActivity", null},
                {R.id.ll_mine_collect, "MineCollectActivity", null},
                {R.id.ll_mine_attention, "FansListActivity", false},
                {R.id.ll_mine_fans, "FansListActivity", true},
                {R.id.tv_mine_order, "MineOrderActivity", null},
                {R.id.tv_mine_course, "MineClassActivity", null},
                {R.id.tv_mine_coupon, "CouponActivity", null},
                {R.id.tv_mine_score, "MineScoreActivity", null},
                {R.id.ll_task_punch, "PunchCardActivity", null},
                {R.id.ll_task_sign, "SignActivity", null},
                {R.id.ll_task_new, "NewWelfareActivity", null},
                {R.id.iv_web_sign, "WebActivity", "签到规则"},
                {R.id.iv_web_task, "WebActivity", "日常任务规则"},
                {R.id.iv_daily_help, "WebActivity", "日常任务规则"},
                {R.id.iv_web_card, "WebActivity", "打卡规则"},
                {R.id.ll_task_help, "WebActivity", "帮助中心"},
        };
        for (Object[] item : items) {
            // The id's resource name labels every assertion, so a failure says which item went
            // wrong.
            String name = main.getResources().getResourceEntryName((Integer) item[0]);
            click(main, (Integer) item[0]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only what
            // its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertTrue(name + " opened nothing", started != null);
            assertEquals(name, "xyz.calderix.www.activity." + item[1], started.getComponent().getClassName());
            if (item[2] instanceof Boolean) {
                // The default is the opposite of the expected value, so a missing isFans extra
                // fails instead of passing by default. The attention item expects false and the
                // fans item expects true.
                assertEquals(name, item[2], started.getBooleanExtra("isFans", !(Boolean) item[2]));
            } else if (item[2] != null) {
                assertEquals(name, item[2], started.getStringExtra("title"));
            }
        }
    }

    @Test
    public void resumeEditedFromTheHomepageIsShownThere() throws Exception {
        click(main, R.id.tv_mine_homepage);
        final PersonalPageActivity page = next(PersonalPageActivity.class);
        waitUntil(() -> "每天进步一点点".equals(text(page, R.id.tv_personal_sign)));
        assertEquals("每天进步一点点", text(page, R.id.tv_personal_sign));
        assertEquals("小明", text(page, R.id.tv_personal_name));

        click(page, R.id.tv_personal_profile);
        final ChangeResumeActivity resume = next(ChangeResumeActivity.class);
        // The counter reads 7/100 because the current resume 每天进步一点点 has seven characters, against
        // a limit of 100.
        assertEquals("7/100", text(resume, R.id.tv_change_num));
        type(resume, R.id.et_change, "");
        click(resume, R.id.tv_right_txt);
        // An empty resume is refused with this toast and the screen stays open. The next save with
        // text then closes it.
        assertEquals("请填写简介", toast());
        type(resume, R.id.et_change, "画画的人");
        click(resume, R.id.tv_right_txt);
        waitUntil(resume::isFinishing);

        // The homepage shows the new text only after the editor's result is handed back to it.
        returnResult(resume, page);
        waitUntil(() -> "画画的人".equals(text(page, R.id.tv_personal_sign)));
        assertEquals("画画的人", text(page, R.id.tv_personal_sign));
    }
}
