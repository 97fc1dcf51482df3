package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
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
import static xyz.calderix.www.FeedScreens.api;
import static xyz.calderix.www.FeedScreens.call;
import static xyz.calderix.www.FeedScreens.next;
import static xyz.calderix.www.FeedScreens.row;
import static xyz.calderix.www.FeedScreens.sendComment;
import static xyz.calderix.www.FeedScreens.text;
import static xyz.calderix.www.FeedScreens.waitForText;

/**
 * The class circle: a post liked and opened, a comment on it stored and listed, a reply to that
 * comment and its like; a text post sent from the circle's menu; an empty circle; classmates
 * followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CircleJobTest {

    private FeedScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new FeedScreens();
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    private ClassCircleActivity openCircle(String classId) throws Exception {
        Activity host = FeedScreens.host();
        IntentLauncher.openClassCircle(host, classId);
        return next(host);
    }

    @Test
    public void postIsLikedAndItsCommentsAndRepliesAreStored() throws Exception {
        screens.login("13800000001", "123456");
        ClassCircleActivity circle = openCircle("1");
        waitForText(circle, "有一起去写生的吗？");
        RecyclerView posts = (RecyclerView) circle.findViewById(R.id.rv_circle);
        assertEquals("1评论", ((TextView) row(posts, 0, R.id.tv_circle_comment)).getText().toString());
        row(posts, 0, R.id.tv_circle_zan).performClick();
        waitForText(circle, "2赞");
        FeedScreens.waitUntil(() -> "2".equals(call(api(CircleService.class).getCirclePosts("1", 0)).get(0).getZanNum()));

        row(posts, 0, R.id.tv_circle_comment).performClick();
        CircleDetailActivity detail = next(circle);
        waitForText(detail, "周末可以");
        assertEquals("1个评论", text(detail, R.id.tv_circle_num));
        detail.findViewById(R.id.rl_circle_comment).performClick();
        sendComment(detail, "我也去");
        waitForText(detail, "我也去");
        List<CircleInfo> comments = call(api(CircleService.class).getSubCircles("1", 0));
        assertEquals("我也去", comments.get(0).getContent());
        assertEquals("1", comments.get(0).getUserId());

        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_comment);
        assertEquals("周末可以", ((TextView) row(list, 1, R.id.tv_comment_desc)).getText().toString());
        row(list, 1, R.id.tv_comment_num).performClick();
        CircleReplyActivity reply = next(detail);
        assertEquals("周末可以", text(reply, R.id.tv_comment_desc));
        reply.findViewById(R.id.tv_comment_write).performClick();
        sendComment(reply, "几点出发？");
        waitForText(reply, "几点出发？");
        assertEquals("几点出发？", call(api(CircleService.class).getRelatedCircles("2", 0)).get(0).getContent());
        reply.findViewById(R.id.iv_comment_zan).performClick();
        waitForText(reply, "1赞");
        assertEquals("1", call(api(CircleService.class).getSubCircles("1", 0)).get(1).getZanNum());
    }

    @Test
    public void textSentFromTheMenuIsPostedToTheCircleButEmptyTextIsNot() throws Exception {
        screens.login("13800000001", "123456");
        ClassCircleActivity circle = openCircle("1");
        waitForText(circle, "有一起去写生的吗？");
        circle.findViewById(R.id.iv_circle_menu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_send_text).performClick();
        Intent started = shadowOf(circle).peekNextStartedActivity();
        SendTextActivity send = next(circle);

        send.findViewById(R.id.tv_send_text).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_send_text)).setText("周六去西湖写生");
        assertEquals("7/500", text(send, R.id.tv_send_num));
        FeedScreens.settle();
        send.findViewById(R.id.tv_send_text).performClick();
        FeedScreens.waitUntil(() -> send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        List<CircleInfo> posts = call(api(CircleService.class).getCirclePosts("1", 0));
        assertEquals(2, posts.size());
        assertEquals("周六去西湖写生", posts.get(0).getDesc());
        assertEquals("1", posts.get(0).getType());

        shadowOf(circle).receiveResult(started, shadowOf(send).getResultCode(), null);
        waitForText(circle, "周六去西湖写生");
    }

    @Test
    public void aCircleWithoutPostsSaysSo() throws Exception {
        screens.login("13800000001", "123456");
        ClassCircleActivity circle = openCircle("2");
        FeedScreens.waitUntil(() -> circle.findViewById(R.id.tv_circle_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.tv_circle_nodata).getVisibility());
    }

    @Test
    public void aClassmateIsFollowedFromTheList() throws Exception {
        screens.login("13800000003", "111111");
        Activity host = FeedScreens.host();
        IntentLauncher.openClassmate(host, "1");
        ClassmateActivity mates = next(host);
        waitForText(mates, "小明");
        TextView follow = (TextView) row((RecyclerView) mates.findViewById(R.id.rv_classmate), 0, R.id.tv_attention_status);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // 小红 follows one user already; the stored count goes up with the server's answer.
        FeedScreens.waitUntil(() -> "2".equals(AppPreferences.getInstance().getString("attentionNum", null)));
        assertEquals("已关注", follow.getText().toString());
        assertEquals("2", AppPreferences.getInstance().getString("attentionNum", null));
        assertEquals("1", call(api(OrderService.class).getFollowing("3", 0)).get(0).getUserId());
    }
}
