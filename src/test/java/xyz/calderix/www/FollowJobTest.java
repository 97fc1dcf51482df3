/*
 * Tests following and fans through FansListActivity, whose ViewPager holds the following page at
 * index 0 and the fans page at index 1. Each test taps a row's follow button, which rowButton
 * finds from the user's name. It then waits for the button text and for the attentionNum
 * preference, which changes only once the server answers. Reopening a list afterward shows that
 * the server holds the change. The rule carries no account, so each test either logs in or stays
 * signed out on purpose.
 */
package xyz.calderix.www;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import xyz.calderix.www.activity.FansListActivity;
import xyz.calderix.www.activity.FindFriendActivity;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static xyz.calderix.www.Screens.*;

/**
 * Following and fans: the lists opened from the mine tab, the follow button's three states, a
 * follow back from the fans list and an unfollow from the following list reaching the server and
 * the stored follow count, and the empty list's hint; the find-friend screen's title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FollowJobTest {

    @Rule
    public final Screens app = new Screens();

    /**
     * fans true opens on the fans page and false on the following page; the tests check
     * getCurrentItem for both.
     */
    private FansListActivity openFansList(boolean fans) throws Exception {
        return open(FansListActivity.class, h -> IntentLauncher.openFansList(h, fans));
    }

    /** The follow button on the row of the user named, on the list page shown. */
    private static TextView rowButton(final FansListActivity list, final String name) throws Exception {
        final ViewPager pager = (ViewPager) list.findViewById(R.id.vp_fans);
        // Rows load from the server, so the helper waits until the name appears on any page of the
        // pager.
        waitUntil(() -> findText(pager, name) != null);
        TextView nameView = findText(pager, name);
        assertNotNull(name + " is not listed", nameView);
        View row = nameView;
        // Climbs from the name view until an ancestor contains tv_attention_status; that ancestor
        // is the row.
        while (row.findViewById(R.id.tv_attention_status) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(R.id.tv_attention_status);
    }

    @Test
    public void followBackFromFansThenBothListsShowMutual() throws Exception {
        logIn("13800000002", "654321");
        FansListActivity fans = openFansList(true);
        assertEquals(1, ((ViewPager) fans.findViewById(R.id.vp_fans)).getCurrentItem());
        final TextView button = rowButton(fans, "小红");
        assertEquals("关注", button.getText().toString());

        // The button text changes at once on click, but the stored count changes only with the
        // server's answer, hence the wait.
        click(button);
        assertEquals("互相关注", button.getText().toString());
        // This account follows no one beforehand, so one follow back makes the count 1.
        waitUntil(() -> "1".equals(AppPreferences.getInstance().getString("attentionNum", "0")));
        assertEquals("1", AppPreferences.getInstance().getString("attentionNum", "0"));

        // The server now has the follow: the following list shows her, mutual.
        FansListActivity following = openFansList(false);
        assertEquals(0, ((ViewPager) following.findViewById(R.id.vp_fans)).getCurrentItem());
        assertEquals("互相关注", rowButton(following, "小红").getText().toString());
    }

    @Test
    public void oneWayFollowShowsFollowingAndUnfollowEmptiesTheList() throws Exception {
        logIn("13800000003", "111111");
        // This account starts out following one user, 李老师, shown one-way as 已关注.
        assertEquals("1", AppPreferences.getInstance().getString("attentionNum", "0"));
        FansListActivity following = openFansList(false);
        TextView button = rowButton(following, "李老师");
        assertEquals("已关注", button.getText().toString());

        click(button);
        assertEquals("关注", button.getText().toString());
        // The unfollow brings the count back to 0 once the server answers.
        waitUntil(() -> "0".equals(AppPreferences.getInstance().getString("attentionNum", "0")));
        assertEquals("0", AppPreferences.getInstance().getString("attentionNum", "0"));

        // A fresh list has nothing on the following page and shows the hint 暂无关注.
        final FansListActivity again = openFansList(false);
        waitUntil(() -> findText(again.findViewById(R.id.vp_fans), "暂无关注") != null);
        assertNotNull(findText(again.findViewById(R.id.vp_fans), "暂无关注"));

        // Tapped again, the button follows him back.
        click(button);
        // The old button still responds after the list is reopened: it follows again, and the
        // count returns to 1.
        assertEquals("已关注", button.getText().toString());
        waitUntil(() -> "1".equals(AppPreferences.getInstance().getString("attentionNum", "0")));
    }

    @Test
    public void refusedListsShowTheirEmptyHints() throws Exception {
        // No one signed in: the server refuses both lists for want of a user id.
        final FansListActivity list = openFansList(false);
        // Waits for the fans hint, then checks the following hint, so both pages show their empty
        // hints.
        waitUntil(() -> findText(list.findViewById(R.id.vp_fans), "暂无粉丝") != null);
        assertNotNull(findText(list.findViewById(R.id.vp_fans), "暂无关注"));
    }

    @Test
    public void findFriendOpensWithItsTitleBarClosingIt() throws Exception {
        FindFriendActivity find = open(FindFriendActivity.class, IntentLauncher::openFindFriend);
        // The back icon inside tb_find_friend finishes the activity.
        click(find.findViewById(R.id.tb_find_friend).findViewById(R.id.iv_back));
        assertTrue(find.isFinishing());
    }
}
