/*
 * Logged in as the rule's account, the tests act on screens opened through IntentLauncher and then
 * read each result twice: on screen by polling for text, and on the server through BlogService
 * calls unwrapped with first(...). Row positions follow the server's data. In the list, row 0 is
 * the sample work; in the comments, the new comment becomes row 0 and the older one row 1. The
 * private work helper finds the other user's works fragment, and the test polls it after the tab
 * tap.
 */
package xyz.calderix.www;

import android.app.Activity;
import android.support.v4.app.Fragment;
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

import xyz.calderix.www.activity.OtherPageActivity;
import xyz.calderix.www.activity.SendTextActivity;
import xyz.calderix.www.activity.WorkDetailActivity;
import xyz.calderix.www.activity.WorkListActivity;
import xyz.calderix.www.activity.WorkReplyActivity;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.fragment.mineChild.OtherWorkFragment;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Works (blog posts): the list's like and forward, a work's comments with their own likes, a reply
 * to a comment and its like, a text work sent from the list, and another user's works on his page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkJobTest {

    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    /**
     * Waits for the sample work's text, so every test starts from a loaded list.
     */
    private WorkListActivity openWorks() throws Exception {
        WorkListActivity works = open(WorkListActivity.class, IntentLauncher::openWorkList);
        waitForText(works, "今天的示范作品");
        return works;
    }

    @Test
    public void workIsLikedForwardedAndCommentedAndACommentIsRepliedTo() throws Exception {
        WorkListActivity works = openWorks();
        RecyclerView list = (RecyclerView) works.findViewById(R.id.rv_blog);
        // The like takes the count from 3 to 4. The test checks it on the row and in user "2"'s
        // list on the server.
        row(list, 0).findViewById(R.id.tv_circle_zan).performClick();
        waitForText(works, "4赞");
        waitUntil(() -> "4".equals(first(api(BlogService.class).getUserBlogs("2", 0)).get(0).getZanNum()));
        // Forwarding leaves a review toast and puts a work with the same text at the top of user
        // "1"'s list.
        row(list, 0).findViewById(R.id.tv_circle_transmit).performClick();
        waitUntil(() -> "转发成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("转发成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("今天的示范作品", first(api(BlogService.class).getUserBlogs("1", 0)).get(0).getBlogText());

        row(list, 0).findViewById(R.id.tv_circle_comment).performClick();
        WorkDetailActivity detail = next(WorkDetailActivity.class);
        waitForText(detail, "老师画得太好了");
        assertEquals("1个评论", text(detail, R.id.tv_circle_num));
        // The comment box opens first, and sendComment then writes and sends the text.
        detail.findViewById(R.id.rl_circle_comment).performClick();
        sendComment(detail, "学习了");
        waitForText(detail, "学习了");
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        // Row 0 is the new comment. Its like makes the server count 1, while the older comment
        // stays at 0.
        row(comments, 0).findViewById(R.id.tv_zan_num).performClick();
        waitUntil(() -> "1".equals(first(api(BlogService.class).getBlogComments("1", 0)).get(0).getZanNum()));
        List<WorkCommentInfo> stored = first(api(BlogService.class).getBlogComments("1", 0));
        assertEquals("学习了", stored.get(0).getContent());
        assertEquals("1", stored.get(0).getZanNum());
        assertEquals("0", stored.get(1).getZanNum());

        // The count on the older comment, row 1, opens its replies.
        row(comments, 1).findViewById(R.id.tv_comment_num).performClick();
        WorkReplyActivity reply = next(WorkReplyActivity.class);
        assertEquals("老师画得太好了", text(reply, R.id.tv_comment_desc));
        reply.findViewById(R.id.tv_comment_write).performClick();
        // The reply becomes the first entry returned by getCommentReplies("1", 0).
        sendComment(reply, "谢谢");
        waitUntil(() -> "发布成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("谢谢", first(api(BlogService.class).getCommentReplies("1", 0)).get(0).getContent());
        // The like on the reply screen belongs to the comment being answered. Its server count at
        // index 1 goes from 0 to 1.
        reply.findViewById(R.id.iv_comment_zan).performClick();
        waitForText(reply, "1赞");
        assertEquals("1", first(api(BlogService.class).getBlogComments("1", 0)).get(1).getZanNum());
    }

    @Test
    public void textWorkSentFromTheListIsStoredAsTheUsersWork() throws Exception {
        WorkListActivity works = openWorks();
        // The send button opens a popup, and that popup's text entry leads to SendTextActivity.
        works.findViewById(R.id.tv_send_img).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_send_text).performClick();
        SendTextActivity send = next(SendTextActivity.class);
        ((EditText) send.findViewById(R.id.et_send_text)).setText("第一幅速写");
        // settle runs the work left pending by the typing before the send tap.
        settle();
        send.findViewById(R.id.tv_send_text).performClick();
        // Sending finishes the screen with RESULT_OK. The server then lists the new work first for
        // user "1", with type "1".
        waitUntil(() -> send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        List<BlogInfo> mine = first(api(BlogService.class).getUserBlogs("1", 0));
        assertEquals("第一幅速写", mine.get(0).getBlogText());
        assertEquals("1", mine.get(0).getType());
    }

    @Test
    public void anotherUsersPageListsHisWorks() throws Exception {
        final OtherPageActivity page = open(OtherPageActivity.class, h -> IntentLauncher.openOtherPage(h, "2"));
        waitForText(page, "李老师");
        page.findViewById(R.id.rb_page_work).performClick();
        // No works fragment with a view exists until after the tab tap, so the test polls work()
        // and then waits for the single item.
        waitUntil(() -> work(page) != null);
        RecyclerView list = (RecyclerView) work(page).getView().findViewById(R.id.rv_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今天的示范作品", ((TextView) row(list, 0).findViewById(R.id.tv_circle_desc)).getText().toString());
        // Another user's work offers forward, and with one item present the no-data view is gone.
        assertEquals("转发", ((TextView) row(list, 0).findViewById(R.id.tv_circle_transmit)).getText().toString());
        assertEquals(View.GONE, work(page).getView().findViewById(R.id.tv_class_nodata).getVisibility());
    }

    /**
     * Returns the first OtherWorkFragment that already has a view, or null while none has. The
     * fragment manager can hold the fragment before its view exists.
     */
    private static Fragment work(OtherPageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtherWorkFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
