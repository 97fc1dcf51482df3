/*
 * Covers news from the study tab's list down to a news detail, and from a comment to its reply
 * screen. Every comment, like and forward the screens send is read back from the server through
 * NewsApi or BlogService. The detail and reply screens are started by clicks and picked up with
 * next. The reply screen's result is then handed back to the detail by hand. Comments are typed
 * through sendComment into the comment dialog.
 */
package xyz.calderix.www;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.activity.NewsReplyActivity;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.NewsDetailInfo;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * News: the study tab's list (under a header whose newest work is forwarded) pages on and opens a
 * news item, whose detail shows the server's counts; a comment typed into the comment dialog is
 * stored and listed, and the like goes to the news; a reply to a comment and its like go back to
 * the detail; an empty comment is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsJobTest {

    /**
     * Built with user 13800000001, who is user 1 in every server call below.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void studyTabNewsOpensDetailWhereCommentAndLikeAreStored() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_layout).performClick();
        // The list is looked up again on each poll, because rv_study only exists once the find
        // tab's view is made. The first load fills 21 rows.
        waitUntil(() -> {
            RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_study);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 21;
        });
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_study);
        assertEquals(21, list.getAdapter().getItemCount());
        // The header row holds the user and the newest works.
        waitForText(main, "小明");
        // The text is searched in the whole decor view, because the work sits below the visible
        // part of the header.
        waitUntil(() -> findText(main.getWindow().getDecorView(), "今天的示范作品") != null); // below the fold
        // This forwards the first work in the header's circle list.
        row(main.findViewById(R.id.rv_study_circle), 0).findViewById(R.id.tv_circle_transmit).performClick();
        waitUntil(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // The forwarded work's text is now user 1's newest blog on the server.
        assertEquals("今天的示范作品", first(api(BlogService.class).getUserBlogs("1", 0)).get(0).getBlogText());
        // Reaching the last row asks for the next page, whose two news are appended.
        list.scrollToPosition(20);
        // Binding row 20 is what reaches the last row. 21 rows plus the two appended news make 23.
        row(list, 20);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(23, list.getAdapter().getItemCount());
        // The list is scrolled back to the top so row 1 is laid out for the click.
        list.scrollToPosition(0);

        row(list, 1).performClick();
        final NewsDetailActivity detail = next(NewsDetailActivity.class);
        waitForText(detail, "本周优秀作品展");
        // News 22 starts with 1 comment and 0 likes.
        assertEquals("1", text(detail, R.id.tv_news_comment));
        assertEquals("0", text(detail, R.id.tv_news_zan));

        detail.findViewById(R.id.tv_news_write_comment).performClick();
        // The comment is sent through the dialog that the write-comment view opened.
        sendComment(detail, "很受启发");
        waitForText(detail, "很受启发");
        // One comment plus the one just sent makes 2.
        assertEquals("2", text(detail, R.id.tv_news_comment));
        List<CommentInfo> stored = first(api(NewsApi.class).getCommentList("22", 0));
        // The new comment is the first in the server's list, and its sender is user 1.
        assertEquals("很受启发", stored.get(0).getCommentContent());
        assertEquals("1", stored.get(0).getSendUserId());

        detail.findViewById(R.id.iv_news_zan).performClick();
        waitUntil(() -> text(detail, R.id.tv_news_zan).equals("1"));
        assertEquals("1", text(detail, R.id.tv_news_zan));
        NewsDetailInfo after = first(api(NewsApi.class).getNewsDetail("22", "1"));
        // The like is stored on the news itself, raising its count from 0 to 1.
        assertEquals("1", after.getZanNum());
    }

    @Test
    public void replyToACommentIsListedAndReportedBackToTheDetail() throws Exception {
        final NewsDetailActivity detail = open(NewsDetailActivity.class, h -> IntentLauncher.openNewsDetail(h, "22", "1"));
        waitForText(detail, "第三幅画得真好");
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_news_comment);
        // A comment without replies shows only the label 回复.
        assertEquals("回复", ((TextView) row(comments, 0).findViewById(R.id.tv_comment_num)).getText().toString());

        row(comments, 0).findViewById(R.id.tv_comment_num).performClick();
        // peek leaves the intent queued for next, and it is kept for receiveResult at the end.
        Intent started = shadowOf(detail).peekNextStartedActivity();
        final NewsReplyActivity reply = next(NewsReplyActivity.class);
        assertEquals("第三幅画得真好", text(reply, R.id.tv_comment_desc));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_news_reply_nodata).getVisibility());
        reply.findViewById(R.id.tv_comment_write).performClick();
        sendComment(reply, "同意");
        waitForText(reply, "同意");
        assertEquals(View.GONE, reply.findViewById(R.id.tv_news_reply_nodata).getVisibility());
        assertEquals("同意", first(api(NewsApi.class).getCommentListByCid("1", 0)).get(0).getCommentContent());
        row(reply.findViewById(R.id.rv_comment), 0).findViewById(R.id.tv_zan_num).performClick();
        // This likes the reply in the reply list, so the server's replies to comment 1 show 1
        // like.
        waitUntil(() -> "1".equals(first(api(NewsApi.class).getCommentListByCid("1", 0)).get(0).getZanNum()));
        assertEquals("1", first(api(NewsApi.class).getCommentListByCid("1", 0)).get(0).getZanNum());

        // iv_comment_zan likes the comment itself. The server's comment list for news 22 then
        // shows 1 like and the label reads 1赞.
        reply.findViewById(R.id.iv_comment_zan).performClick();
        waitUntil(() -> "1赞".equals(text(reply, R.id.tv_zan_num)));
        assertEquals("1", first(api(NewsApi.class).getCommentList("22", 0)).get(0).getZanNum());

        reply.onBackPressed();
        // The reply screen's result code is handed to the detail through the saved intent, and the
        // detail then shows 1回复.
        shadowOf(detail).receiveResult(started, shadowOf(reply).getResultCode(), null);
        waitForText(detail, "1回复");
    }

    @Test
    public void emptyCommentIsNotSentAndAnUncommentedNewsSaysSo() throws Exception {
        NewsDetailActivity detail = open(NewsDetailActivity.class, h -> IntentLauncher.openNewsDetail(h, "21", "1"));
        waitForText(detail, "人体比例速查");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_news_comment_nodata).getVisibility());

        detail.findViewById(R.id.tv_news_write_comment).performClick();
        sendComment(detail, "");
        settle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        // The dialog found by the tag comment is still showing, so an empty send leaves it open.
        assertTrue(dialog.getDialog().isShowing());
        // News 21 still has no comments on the server, and its count stays 0.
        assertEquals(0, first(api(NewsApi.class).getCommentList("21", 0)).size());
        assertEquals("0", text(detail, R.id.tv_news_comment));
    }
}
