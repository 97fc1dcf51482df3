/*
 * Walks the class circle from the post list down to replies and checks each screen against what
 * the server stores afterward. Actions are made through the views, and api(...) calls read the
 * server back through first(...). The writes are asynchronous, so every check after a tap first
 * waits, either for text on the screen or for the stored value. The rule carries no account, so
 * each test logs in before it opens a screen.
 */
package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import xyz.calderix.www.activity.CircleDetailActivity;
import xyz.calderix.www.activity.CircleReplyActivity;
import xyz.calderix.www.activity.ClassCircleActivity;
import xyz.calderix.www.activity.ClassmateActivity;
import xyz.calderix.www.activity.SendTextActivity;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.net.api.CircleService;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * The class circle: a post liked and opened, a comment on it stored and listed, a reply to that
 * comment and its like; a text post sent from the circle's menu; an empty circle; classmates
 * followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CircleJobTest {

    /**
     * Built with no account; each test calls logIn with the user it needs.
     */
    @Rule
    public final Screens app = new Screens();

    private ClassCircleActivity openCircle(String classId) throws Exception {
        // classId picks the circle; the tests expect circle "1" to have one seeded post and circle
        // "2" to have none.
        return open(ClassCircleActivity.class, h -> IntentLauncher.openClassCircle(h, classId));
    }

    @Test
    public void postIsLikedAndItsCommentsAndRepliesAreStored() throws Exception {
        logIn("13800000001", "123456");
        ClassCircleActivity circle = openCircle("1");
        waitForText(circle, "有一起去写生的吗？");
        RecyclerView posts = (RecyclerView) circle.findViewById(R.id.rv_circle);
        // Before any action, the first post shows one comment.
        assertEquals("1评论", ((TextView) row(posts, 0).findViewById(R.id.tv_circle_comment)).getText().toString());
        row(posts, 0).findViewById(R.id.tv_circle_zan).performClick();
        // The like shows on screen as 2赞 first; the stored count is polled next because it can lag
        // behind the view.
        waitForText(circle, "2赞");
        // Each poll reads circle 1's posts from the server again until the like is stored.
        waitUntil(() -> "2".equals(first(api(CircleService.class).getCirclePosts("1", 0)).get(0).getZanNum()));

        row(posts, 0).findViewById(R.id.tv_circle_comment).performClick();
        CircleDetailActivity detail = next(CircleDetailActivity.class);
        waitForText(detail, "周末可以");
        assertEquals("1个评论", text(detail, R.id.tv_circle_num));
        detail.findViewById(R.id.rl_circle_comment).performClick();
        // The new comment is then checked both on screen and as the first stored sub-circle of
        // post 1.
        sendComment(detail, "我也去");
        waitForText(detail, "我也去");
        List<CircleInfo> comments = first(api(CircleService.class).getSubCircles("1", 0));
        assertEquals("我也去", comments.get(0).getContent());
        // User id "1" is the account logged in at the start of this test.
        assertEquals("1", comments.get(0).getUserId());

        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_comment);
        // The seeded comment 周末可以 sits at row 1 of the detail list; its count button opens the
        // reply screen.
        assertEquals("周末可以", ((TextView) row(list, 1).findViewById(R.id.tv_comment_desc)).getText().toString());
        row(list, 1).findViewById(R.id.tv_comment_num).performClick();
        CircleReplyActivity reply = next(CircleReplyActivity.class);
        assertEquals("周末可以", text(reply, R.id.tv_comment_desc));
        reply.findViewById(R.id.tv_comment_write).performClick();
        sendComment(reply, "几点出发？");
        waitForText(reply, "几点出发？");
        // The reply is stored as a circle related to id "2", the one the reply screen was opened
        // from.
        assertEquals("几点出发？", first(api(CircleService.class).getRelatedCircles("2", 0)).get(0).getContent());
        reply.findViewById(R.id.iv_comment_zan).performClick();
        waitForText(reply, "1赞");
        // Since the new comment was stored first, 周末可以 is now second in getSubCircles, so index 1
        // carries the like.
        assertEquals("1", first(api(CircleService.class).getSubCircles("1", 0)).get(1).getZanNum());
    }

    @Test
    public void textSentFromTheMenuIsPostedToTheCircleButEmptyTextIsNot() throws Exception {
        logIn("13800000001", "123456");
        ClassCircleActivity circle = openCircle("1");
        waitForText(circle, "有一起去写生的吗？");
        circle.findViewById(R.id.iv_circle_menu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_send_text).performClick();
        // The intent is kept so that the result can later be delivered back to the circle against
        // the same start.
        Intent started = shadowOf(circle).peekNextStartedActivity();
        SendTextActivity send = next(SendTextActivity.class);

        send.findViewById(R.id.tv_send_text).performClick();
        // An empty text is refused with a toast, and SendTextActivity stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_send_text)).setText("周六去西湖写生");
        // The counter shows the typed length over 500: 周六去西湖写生 has 7 characters, so it reads
        // 7/500.
        assertEquals("7/500", text(send, R.id.tv_send_num));
        settle();
        send.findViewById(R.id.tv_send_text).performClick();
        waitUntil(() -> send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        List<CircleInfo> posts = first(api(CircleService.class).getCirclePosts("1", 0));
        // The new post is stored first, ahead of the seeded one, with type "1".
        assertEquals(2, posts.size());
        assertEquals("周六去西湖写生", posts.get(0).getDesc());
        assertEquals("1", posts.get(0).getType());

        // Delivers RESULT_OK to the circle for the recorded intent; only then does the circle list
        // the new post.
        shadowOf(circle).receiveResult(started, shadowOf(send).getResultCode(), null);
        waitForText(circle, "周六去西湖写生");
    }

    @Test
    public void aCircleWithoutPostsSaysSo() throws Exception {
        logIn("13800000001", "123456");
        ClassCircleActivity circle = openCircle("2");
        // The empty view appears only after the server answers, hence the wait.
        waitUntil(() -> circle.findViewById(R.id.tv_circle_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.tv_circle_nodata).getVisibility());
    }

    @Test
    public void aClassmateIsFollowedFromTheList() throws Exception {
        logIn("13800000003", "111111");
        ClassmateActivity mates = open(ClassmateActivity.class, h -> IntentLauncher.openClassmate(h, "1"));
        waitForText(mates, "小明");
        TextView follow = (TextView) row(mates.findViewById(R.id.rv_classmate), 0).findViewById(R.id.tv_attention_status);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // 小红 follows one user already; the stored count goes up with the server's answer.
        waitUntil(() -> "2".equals(AppPreferences.getInstance().getString("attentionNum", null)));
        assertEquals("已关注", follow.getText().toString());
        assertEquals("2", AppPreferences.getInstance().getString("attentionNum", null));
        // The follow reached the server: user 3's following list now starts with user 1.
        assertEquals("1", first(api(OrderService.class).getFollowing("3", 0)).get(0).getUserId());
    }
}
