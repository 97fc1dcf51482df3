/*
 * Opens the detail of news 22 for user 1 and uses its collect and follow controls. It then checks
 * the stored collectionNum and attentionNum, the screens, and the server's own answers. The
 * collect test follows the news into MineCollectActivity's news tab and removes it again there.
 * The follow test clicks the same view twice and expects every value to return to where it
 * started.
 */
package xyz.calderix.www;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import xyz.calderix.www.activity.MineCollectActivity;
import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.fragment.mineChild.CollectNewsFragment;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static xyz.calderix.www.Screens.*;

/**
 * What a news detail keeps for the user: the collected news in the collect screen, where a long
 * press removes it, and the author followed and unfollowed again, each with the stored count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsCollectJobTest {

    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void collectedNewsIsListedInMineCollectAndALongPressRemovesIt() throws Exception {
        // News 22 and user 1 are the ids passed to openNewsDetail, and they are used again in the
        // server checks below.
        NewsDetailActivity detail = open(NewsDetailActivity.class, h -> IntentLauncher.openNewsDetail(h, "22", "1"));
        waitForText(detail, "本周优秀作品展");
        detail.findViewById(R.id.iv_news_collect).performClick();
        // collectionNum goes from absent to 1 once the collect request has answered.
        waitUntil(() -> "1".equals(AppPreferences.getInstance().getString("collectionNum", null)));
        assertEquals("1", AppPreferences.getInstance().getString("collectionNum", null));

        MineCollectActivity collect = open(MineCollectActivity.class, IntentLauncher::openMineCollect);
        collect.findViewById(R.id.rb_collect_news).performClick();
        // Letting the tab switch finish ensures the news fragment's view exists before it is
        // looked up.
        settle();
        View news = null;
        // The loop keeps the view of the CollectNewsFragment among the fragments that the manager
        // holds.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            news = f instanceof CollectNewsFragment ? f.getView() : news;
        }
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.rv_child);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // substring(4) drops a four-character prefix, such as the [资讯] shown in the more-news
        // list, and leaves the bare title.
        assertEquals("本周优秀作品展", ((TextView) row(list, 0).findViewById(R.id.tv_news_title)).getText().toString().substring(4));

        row(list, 0).performLongClick();
        // This confirms the removal in the dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_default_ensure).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, news.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("0", AppPreferences.getInstance().getString("collectionNum", null));
        // The server's collected-news list for user 1 is now empty as well.
        assertEquals(0, first(api(PublicService.class).getCollectedNews("1", "1", 0)).size());
    }

    @Test
    public void theAuthorIsFollowedAndUnfollowedAgain() throws Exception {
        final NewsDetailActivity detail = open(NewsDetailActivity.class, h -> IntentLauncher.openNewsDetail(h, "22", "1"));
        waitForText(detail, "李老师");
        assertEquals("关注", text(detail, R.id.tv_news_attention));

        detail.findViewById(R.id.tv_news_attention).performClick();
        waitUntil(() -> "已关注".equals(text(detail, R.id.tv_news_attention)));
        assertEquals("1", AppPreferences.getInstance().getString("attentionNum", null));
        // The server marks the author as followed for this news and user.
        assertEquals("1", first(api(NewsApi.class).getNewsDetail("22", "1")).getIsFollowed());
        // Settling before the second click means it starts from the followed state.
        settle();

        detail.findViewById(R.id.tv_news_attention).performClick();
        waitUntil(() -> "关注".equals(text(detail, R.id.tv_news_attention)));
        assertEquals("关注", text(detail, R.id.tv_news_attention));
        // Both the stored count and the server flag return to 0.
        assertEquals("0", AppPreferences.getInstance().getString("attentionNum", null));
        assertEquals("0", first(api(NewsApi.class).getNewsDetail("22", "1")).getIsFollowed());
    }
}
