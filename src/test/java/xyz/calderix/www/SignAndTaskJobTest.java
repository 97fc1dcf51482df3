/*
 * Runs the sign-in, punch-card and task screens for the account the rule is built with. Each test
 * opens a screen through IntentLauncher, taps, and then checks two sides: the views and
 * AppPreferences on the device, and, where it matters, the server's own record fetched through
 * api(...) and first(...). A screen opened a second time in the same test shows only what the
 * server kept from the first visit. The last test touches only AppPreferences: its daily task
 * counters and the date stored with them.
 */
package xyz.calderix.www;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import xyz.calderix.www.activity.PunchCardActivity;
import xyz.calderix.www.activity.SignActivity;
import xyz.calderix.www.activity.TaskActivity;
import xyz.calderix.www.fragment.MineFragment;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xyz.calderix.www.Screens.*;

/**
 * Daily sign-in, punch card and daily tasks against the server: each is done once a day, the
 * screen and the stored score follow what the server accepted, and task counts keep their caps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignAndTaskJobTest {

    /**
     * Built with a phone number and password, unlike the bare rule in some other tests. app.user,
     * read in the punch-card test, comes from it.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void signingInCountsTodayOnceAndTheNextVisitShowsItDone() throws Exception {
        SignActivity sign = open(SignActivity.class, IntentLauncher::openSign);
        // A new account starts at zero signed days, so the tip asks for three more.
        assertEquals("0", text(sign, R.id.tv_sign_day));
        assertEquals("再连续签到3天就可以得到积分20!", text(sign, R.id.tv_sign_tip));
        assertTrue(sign.findViewById(R.id.iv_sign_btn).isEnabled());

        // One tap moves the count from 0 to 1 and disables the button, so the same day cannot be
        // signed twice from this screen.
        click(sign, R.id.iv_sign_btn);
        assertEquals("1", text(sign, R.id.tv_sign_day));
        assertFalse(sign.findViewById(R.id.iv_sign_btn).isEnabled());

        // A second instance loads its state anew. The tip now counts down from 3 to 2, and the
        // button stays disabled.
        SignActivity again = open(SignActivity.class, IntentLauncher::openSign);
        assertEquals("1", text(again, R.id.tv_sign_day));
        assertEquals("再连续签到2天就可以得到积分20!", text(again, R.id.tv_sign_tip));
        assertFalse(again.findViewById(R.id.iv_sign_btn).isEnabled());
    }

    @Test
    public void punchingTheCardAddsFivePointsAndIsDoneForToday() throws Exception {
        PunchCardActivity punch = open(PunchCardActivity.class, IntentLauncher::openPunchCard);
        assertEquals("点击打卡", text(punch, R.id.tv_punch_card));
        click(punch, R.id.tv_punch_card);
        assertEquals("已打卡", text(punch, R.id.tv_punch_card));
        // 505 is five points above the account's 500. The same value is checked in the local store
        // and on the server, so neither side alone can pass the test.
        assertEquals("505", AppPreferences.getInstance().getString("score", null));
        assertEquals("505", first(api(MemberService.class).getMemberInfo(app.user.getUserId())).getUserScore());

        PunchCardActivity again = open(PunchCardActivity.class, IntentLauncher::openPunchCard);
        assertEquals("已打卡", text(again, R.id.tv_punch_card));
        // On the second visit the button is disabled as well as relabelled, so a repeat tap does
        // nothing.
        assertFalse(again.findViewById(R.id.tv_punch_card).isEnabled());
        assertEquals("1", text(again, R.id.tv_punch_days));
        // The message only prints on failure and names the wrong state: the 7-day reward shown
        // after a single punched day.
        assertTrue("the 7-day reward is offered on day 1", again.findViewById(R.id.tv_punch_get).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aFinishedTaskIsClaimedOnceEvenWhenTappedTwice() throws Exception {
        // Two increments fill the follow task to its 2/2 cap before the screen opens, so its claim
        // button is visible at once.
        AppPreferences.getInstance().incrementTaskCount("taskFollow");
        AppPreferences.getInstance().incrementTaskCount("taskFollow");
        TaskActivity tasks = open(TaskActivity.class, IntentLauncher::openTask);
        View follow = row(tasks.findViewById(R.id.rv_daily_task), 0);
        assertEquals("2/2", ((TextView) follow.findViewById(R.id.tv_task_progress)).getText().toString());
        View get = follow.findViewById(R.id.tv_task_get);
        assertEquals(View.VISIBLE, get.getVisibility());
        // The second tap comes before settle lets any answer arrive. The score ends at 520, which
        // is 500 plus one reward of 20; a second reward would have given 540.
        get.performClick();
        get.performClick();
        settle();
        assertEquals("520", AppPreferences.getInstance().getString("score", null));
        // The row is fetched afresh after the claim rather than reusing follow.
        assertEquals("已完成", ((TextView) row(tasks.findViewById(R.id.rv_daily_task), 0)
                .findViewById(R.id.tv_task_status)).getText().toString());
        // This is the toast left by the second tap, which finds the reward already taken.
        assertEquals("今日奖励已领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMineTabsTaskListClaimsAndShowsTheNewScore() throws Exception {
        // One share fills the share task, so its claim button works without further steps.
        AppPreferences.getInstance().incrementTaskCount("taskShare");
        MainActivity main = open(MainActivity.class, h -> IntentLauncher.openMain(h, false));
        click(main, R.id.mine_layout);
        // The Mine tab's fragment is found by its tag after the tab tap. Row 7 of its list is the
        // share task.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mineFragment");
        View share = row(mine.getView().findViewById(R.id.rv_daily_task), 7);
        share.findViewById(R.id.tv_task_get).performClick();
        settle();
        // The header shows the new score without the tab being reopened.
        assertEquals("积分：550", ((TextView) mine.getView().findViewById(R.id.tv_mine_score_num)).getText().toString());
    }

    @Test
    public void taskCountsStopAtTheirCapAndStartAgainOnANewDay() {
        AppPreferences prefs = AppPreferences.getInstance();
        // Three increments each: the like task stops at 2 (index 1) and the send task at 1 (index
        // 8), so the extra calls are dropped rather than counted.
        for (int i = 0; i < 3; i++) {
            prefs.incrementTaskCount("taskZan");
            prefs.incrementTaskCount("taskSend");
        }
        assertEquals(2, prefs.getDailyTasks().get(1).getCurrNum());
        assertEquals(1, prefs.getDailyTasks().get(8).getCurrNum());
        // A comment counts only toward index 4. Indexes 5 and 6 stay at 0.
        prefs.incrementTaskCount("taskComment");
        assertEquals(1, prefs.getDailyTasks().get(4).getCurrNum());
        assertEquals("a comment is no question", 0, prefs.getDailyTasks().get(5).getCurrNum());
        assertEquals("a comment is no note", 0, prefs.getDailyTasks().get(6).getCurrNum());

        // Backdating the stored day makes the next getDailyTasks read reset the counts to 0 and
        // store today's date in its place.
        prefs.setString("task_daily_date", "2000-01-01");
        assertEquals(0, prefs.getDailyTasks().get(1).getCurrNum());
        assertEquals(TimeUtils2.getToday(), prefs.getString("task_daily_date", null));
    }
}
