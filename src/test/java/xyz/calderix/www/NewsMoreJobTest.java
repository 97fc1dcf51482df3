/*
 * Opens the more-news screen for user 13800000001. It checks its image/text tab, then switches to
 * the video tab and waits for the video list to load. From the first video news it opens the
 * detail and checks that the player view is shown.
 */
package xyz.calderix.www;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.activity.NewsMoreActivity;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static xyz.calderix.www.Screens.*;

/**
 * More news: the image/text tab lists the top news, the video tab the video news, and a video
 * news opens its detail with the player shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsMoreJobTest {

    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void tabsListTopAndVideoNewsAndAVideoOpensWithItsPlayer() throws Exception {
        final NewsMoreActivity more = open(NewsMoreActivity.class, IntentLauncher::openNewsMore);
        waitForText(more, "[资讯]本周优秀作品展");
        final RecyclerView images = (RecyclerView) more.findViewById(R.id.rv_news_image);
        // The image/text tab holds two top news, and row 1 is the second one.
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals("[资讯]人体比例速查", ((TextView) row(images, 1).findViewById(R.id.tv_news_title)).getText().toString());

        more.findViewById(R.id.rb_news_video).performClick();
        // rv_news_video is polled until it exists and holds two items, because the video tab's
        // list only appears after the switch.
        waitUntil(() -> {
            RecyclerView videos = (RecyclerView) more.findViewById(R.id.rv_news_video);
            return videos != null && videos.getAdapter().getItemCount() == 2;
        });
        // The video tab is the pager's item 1, so the radio click also moved the pager.
        assertEquals(1, ((ViewPager) more.findViewById(R.id.vp_news_more)).getCurrentItem());
        RecyclerView videos = (RecyclerView) more.findViewById(R.id.rv_news_video);
        assertEquals("名师示范：苹果的画法", ((TextView) row(videos, 0).findViewById(R.id.tv_news_desc)).getText().toString());
        assertEquals("速写练习每天一张", ((TextView) row(videos, 1).findViewById(R.id.tv_news_desc)).getText().toString());

        row(videos, 0).performClick();
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        waitForText(detail, "名师示范：苹果的画法");
        // For a video news the player texture is visible and the no-video layout is gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.texture_news).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_news_no_video).getVisibility());
    }
}
