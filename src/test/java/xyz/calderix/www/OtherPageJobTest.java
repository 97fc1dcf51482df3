/*
 * Checks another user's page against the replacement server: the header fields, the tab strip and
 * the pages of its ViewPager, the follow button's round trip, where a signed-out follow goes, and
 * the server's error for an unknown user. It also switches the lesson on the notes screen. Pages
 * are taken from the pager's FragmentStatePagerAdapter and searched for shown text with findText.
 * Every check that depends on the server waits with waitUntil while Screens advances the main
 * looper, so answers have time to land.
 */
package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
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
import static xyz.calderix.www.Screens.*;

/**
 * Another user's page: the profile from the server, the identity's tabs with the classes the
 * user opened and joined, a follow from the page, the signed-out follow sending to login, an
 * unknown user's error message; and the notes of others on a lesson (OtherNoteFragment), with the
 * lesson switched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OtherPageJobTest {

    /**
     * The rule logs no one in. Tests that need a user log in themselves, and the signed-out follow
     * test relies on nobody being logged in.
     */
    @Rule
    public final Screens app = new Screens();

    private OtherPageActivity openOtherPage(String userId) throws Exception {
        // Starts the page through IntentLauncher from a plain host activity and opens what it
        // started.
        return open(OtherPageActivity.class, h -> IntentLauncher.openOtherPage(h, userId));
    }

    private static View page(OtherPageActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_other_page);
        // Takes the view of the fragment that the pager's adapter returns for this index.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static Callable<Boolean> textShown(final TextView view, final String text) {
        // The condition compares the whole text, so a prefix or a longer text keeps the wait
        // going.
        return () -> text.equals(view.getText().toString());
    }

    @Test
    public void enthusiastPageShowsJoinedClassesAndFollowReachesServer() throws Exception {
        logIn("13800000003", "111111");
        OtherPageActivity other = openOtherPage("1");
        TextView name = (TextView) other.findViewById(R.id.tv_other_name);
        // The profile arrives from the server later, so the name is waited for before the other
        // header fields are read.
        waitUntil(textShown(name, "小明"));
        assertEquals("爱好者主页", ((TextView) other.findViewById(R.id.tv_other_title)).getText().toString());
        assertEquals("0粉丝", ((TextView) other.findViewById(R.id.tv_other_fans)).getText().toString());
        assertEquals("每天进步一点点", ((TextView) other.findViewById(R.id.tv_page_desc)).getText().toString());
        // On this enthusiast page the teaching-classes tab is hidden; the artist test checks that
        // it is visible.
        assertEquals(View.GONE, other.findViewById(R.id.rb_page_teach_class).getVisibility());
        final View classes = page(other, 0);
        waitUntil(() -> findText(classes, "色彩基础") != null);
        assertNotNull(findText(classes, "素描入门"));
        assertNotNull(findText(classes, "色彩基础"));

        TextView follow = (TextView) other.findViewById(R.id.tv_other_follow_status);
        assertEquals("+关注", follow.getText().toString());
        click(follow);
        // A follow turns the button to its followed text and raises the stored attention count to
        // "2".
        waitUntil(textShown(follow, "+已关注"));
        assertEquals("2", AppPreferences.getInstance().getString("attentionNum", "0"));

        // Opening the page again reloads it from the server. One fan and the followed state show
        // that the follow was stored there, not only on screen.
        OtherPageActivity again = openOtherPage("1");
        TextView fans = (TextView) again.findViewById(R.id.tv_other_fans);
        waitUntil(textShown(fans, "1粉丝"));
        assertEquals("+已关注", ((TextView) again.findViewById(R.id.tv_other_follow_status)).getText().toString());
    }

    @Test
    public void artistPageShowsOpenedClassesAndSignedOutFollowOpensLogin() throws Exception {
        final OtherPageActivity other = openOtherPage("2");
        TextView title = (TextView) other.findViewById(R.id.tv_other_title);
        waitUntil(textShown(title, "艺术家主页"));
        assertEquals(View.VISIBLE, other.findViewById(R.id.rb_page_teach_class).getVisibility());
        final View opened = page(other, 0);
        final RecyclerView classes = opened.findViewById(R.id.rv_recycler);
        // The opened-classes list must reach three rows before its texts are searched.
        waitUntil(() -> classes.getAdapter().getItemCount() == 3);
        row(classes, 2); // laid out as on a tall screen, so that every row is there
        assertNotNull(findText(opened, "油画进阶"));
        assertNotNull(findText(opened, "素描入门"));

        click(other.findViewById(R.id.rb_page_class));
        assertEquals(1, ((ViewPager) other.findViewById(R.id.vp_other_page)).getCurrentItem());
        // This user's joined-classes page shows its empty text and none of the opened classes.
        waitUntil(() -> page(other, 1).findViewById(R.id.tv_class_nodata).isShown());
        assertNull(findText(page(other, 1), "油画进阶"));
        click(other.findViewById(R.id.rb_page_work));
        assertEquals(2, ((ViewPager) other.findViewById(R.id.vp_other_page)).getCurrentItem());

        // Signed out, following starts LoginActivity for a result instead of calling the server.
        click(other.findViewById(R.id.tv_other_follow_status));
        Intent login = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void unknownUserShowsTheServersMessage() throws Exception {
        openOtherPage("99");
        // The error arrives as a toast once the server answers, so any toast is waited for before
        // its text is compared.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("记录不存在: 99", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void othersNotesOfALessonAndSwitchingToAnEmptyOne() throws Exception {
        logIn("13800000003", "111111");
        NoteActivity notes = open(NoteActivity.class, h -> IntentLauncher.openNote(h, "1", "1", "第一课 线条"));
        final View pager = notes.findViewById(R.id.vp_note);
        // Others' notes for lesson 1 load from the server and show the lesson's name alongside.
        waitUntil(() -> findText(pager, "线条要轻") != null);
        assertNotNull(findText(pager, "第一课 线条"));

        // The lesson picker answers with another lesson, which has no notes.
        click(notes.findViewById(R.id.rl_note_course));
        // The picker is started for a result with the class id. Its answer of lesson 2 is
        // delivered directly, without opening the picker screen.
        Intent picker = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals("1", picker.getStringExtra("classId"));
        shadowOf(notes).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("lessonId", "2").putExtra("name", "第二课 透视"));
        // The lesson row's parent is taken as the others'-notes page, so the empty text and note
        // texts are searched only there and not in the pager's other pages.
        final View others = (View) notes.findViewById(R.id.rl_note_course).getParent();
        waitUntil(() -> others.findViewById(R.id.tv_nodata).isShown());
        assertNotNull(findText(others, "第二课 透视"));
        assertNull(findText(others, "线条要轻"));
    }
}
