package xyz.calderix.www;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.fragment.mineChild.CollectNewsFragment;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static xyz.calderix.www.FeedScreens.api;
import static xyz.calderix.www.FeedScreens.call;
import static xyz.calderix.www.FeedScreens.next;
import static xyz.calderix.www.FeedScreens.row;
import static xyz.calderix.www.FeedScreens.text;
import static xyz.calderix.www.FeedScreens.waitForText;
import static xyz.calderix.www.FeedScreens.waitUntil;

/**
 * What a news detail keeps for the user: the collected news in the collect screen, where a long
 * press removes it, and the author followed and unfollowed again, each with the stored count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsCollectJobTest {

    private FeedScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new FeedScreens();
        screens.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    @Test
    public void collectedNewsIsListedInMineCollectAndALongPressRemovesIt() throws Exception {
        Activity host = FeedScreens.host();
        IntentLauncher.openNewsDetail(host, "22", "1");
        NewsDetailActivity detail = next(host);
        waitForText(detail, "本周优秀作品展");
        detail.findViewById(R.id.iv_news_collect).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(AppPreferences.getInstance().getString("collectionNum", null));
            }
        });
        assertEquals("1", AppPreferences.getInstance().getString("collectionNum", null));

        IntentLauncher.openMineCollect(host);
        FragmentActivity collect = next(host);
        collect.findViewById(R.id.rb_collect_news).performClick();
        FeedScreens.settle();
        View news = null;
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            news = f instanceof CollectNewsFragment ? f.getView() : news;
        }
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.rv_child);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("本周优秀作品展", ((TextView) row(list, 0, R.id.tv_news_title)).getText().toString().substring(4));

        row(list, 0, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_default_ensure).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals(View.VISIBLE, news.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("0", AppPreferences.getInstance().getString("collectionNum", null));
        assertEquals(0, call(api(PublicService.class).getCollectedNews("1", "1", 0)).size());
    }

    @Test
    public void theAuthorIsFollowedAndUnfollowedAgain() throws Exception {
        Activity host = FeedScreens.host();
        IntentLauncher.openNewsDetail(host, "22", "1");
        final NewsDetailActivity detail = next(host);
        waitForText(detail, "李老师");
        assertEquals("关注", text(detail, R.id.tv_news_attention));

        detail.findViewById(R.id.tv_news_attention).performClick();
        waitUntil(() -> "已关注".equals(text(detail, R.id.tv_news_attention)));
        assertEquals("1", AppPreferences.getInstance().getString("attentionNum", null));
        assertEquals("1", call(api(NewsApi.class).getNewsDetail("22", "1")).getIsFollowed());
        FeedScreens.settle();

        detail.findViewById(R.id.tv_news_attention).performClick();
        waitUntil(() -> "关注".equals(text(detail, R.id.tv_news_attention)));
        assertEquals("关注", text(detail, R.id.tv_news_attention));
        assertEquals("0", AppPreferences.getInstance().getString("attentionNum", null));
        assertEquals("0", call(api(NewsApi.class).getNewsDetail("22", "1")).getIsFollowed());
    }
}
