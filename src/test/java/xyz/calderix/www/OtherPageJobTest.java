package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import xyz.calderix.www.activity.LoginActivity;
import xyz.calderix.www.activity.NoteActivity;
import xyz.calderix.www.activity.OtherPageActivity;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.JobScreens.findText;
import static xyz.calderix.www.JobScreens.tap;
import static xyz.calderix.www.JobScreens.waitUntil;

/**
 * Another user's page: the profile from the server, the identity's tabs with the classes the
 * user opened and joined, a follow from the page, the signed-out follow sending to login, an
 * unknown user's error message; and the notes of others on a lesson (OtherNoteFragment), with the
 * lesson switched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OtherPageJobTest {

    private JobScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new JobScreens();
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    private OtherPageActivity openOtherPage(String userId) throws Exception {
        Activity host = JobScreens.host();
        IntentLauncher.openOtherPage(host, userId);
        return JobScreens.open(JobScreens.started(host));
    }

    private static View page(OtherPageActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_other_page);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static Callable<Boolean> textShown(final TextView view, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    @Test
    public void enthusiastPageShowsJoinedClassesAndFollowReachesServer() throws Exception {
        screens.login("13800000003", "111111");
        OtherPageActivity other = openOtherPage("1");
        TextView name = (TextView) other.findViewById(R.id.tv_other_name);
        waitUntil(textShown(name, "小明"), 5000);
        assertEquals("爱好者主页", ((TextView) other.findViewById(R.id.tv_other_title)).getText().toString());
        assertEquals("0粉丝", ((TextView) other.findViewById(R.id.tv_other_fans)).getText().toString());
        assertEquals("每天进步一点点", ((TextView) other.findViewById(R.id.tv_page_desc)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.rb_page_teach_class).getVisibility());
        final View classes = page(other, 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return findText(classes, "色彩基础") != null;
            }
        }, 5000);
        assertNotNull(findText(classes, "素描入门"));
        assertNotNull(findText(classes, "色彩基础"));

        TextView follow = (TextView) other.findViewById(R.id.tv_other_follow_status);
        assertEquals("+关注", follow.getText().toString());
        tap(follow);
        waitUntil(textShown(follow, "+已关注"), 5000);
        assertEquals("2", AppPreferences.getInstance().getString("attentionNum", "0"));

        OtherPageActivity again = openOtherPage("1");
        TextView fans = (TextView) again.findViewById(R.id.tv_other_fans);
        waitUntil(textShown(fans, "1粉丝"), 5000);
        assertEquals("+已关注", ((TextView) again.findViewById(R.id.tv_other_follow_status)).getText().toString());
    }

    @Test
    public void artistPageShowsOpenedClassesAndSignedOutFollowOpensLogin() throws Exception {
        final OtherPageActivity other = openOtherPage("2");
        TextView title = (TextView) other.findViewById(R.id.tv_other_title);
        waitUntil(textShown(title, "艺术家主页"), 5000);
        assertEquals(View.VISIBLE, other.findViewById(R.id.rb_page_teach_class).getVisibility());
        final View opened = page(other, 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return findText(opened, "油画进阶") != null;
            }
        }, 5000);
        assertNotNull(findText(opened, "素描入门"));

        tap(other.findViewById(R.id.rb_page_class));
        assertEquals(1, ((ViewPager) other.findViewById(R.id.vp_other_page)).getCurrentItem());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return page(other, 1).findViewById(R.id.tv_class_nodata).isShown();
            }
        }, 5000);
        assertNull(findText(page(other, 1), "油画进阶"));
        tap(other.findViewById(R.id.rb_page_work));
        assertEquals(2, ((ViewPager) other.findViewById(R.id.vp_other_page)).getCurrentItem());

        tap(other.findViewById(R.id.tv_other_follow_status));
        Intent login = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void unknownUserShowsTheServersMessage() throws Exception {
        openOtherPage("99");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 5000);
        assertEquals("记录不存在: 99", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void othersNotesOfALessonAndSwitchingToAnEmptyOne() throws Exception {
        screens.login("13800000003", "111111");
        Activity host = JobScreens.host();
        IntentLauncher.openNote(host, "1", "1", "第一课 线条");
        NoteActivity notes = JobScreens.open(JobScreens.started(host));
        final View pager = notes.findViewById(R.id.vp_note);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return findText(pager, "线条要轻") != null;
            }
        }, 5000);
        assertNotNull(findText(pager, "第一课 线条"));

        // The lesson picker answers with another lesson, which has no notes.
        tap(notes.findViewById(R.id.rl_note_course));
        Intent picker = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals("1", picker.getStringExtra("classId"));
        shadowOf(notes).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("lessonId", "2").putExtra("name", "第二课 透视"));
        final View others = (View) notes.findViewById(R.id.rl_note_course).getParent();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return others.findViewById(R.id.tv_nodata).isShown();
            }
        }, 5000);
        assertNotNull(findText(others, "第二课 透视"));
        assertNull(findText(others, "线条要轻"));
    }
}
