/*
 * Each test opens a web screen through IntentLauncher and inspects its WebView through
 * Robolectric's ShadowWebView, which records loads and back calls without rendering. Because no
 * page really loads, the tests do the WebView's part themselves: they set canGoBack, call the
 * client's onPageFinished, and call the JavaScript interface directly as page script would. Back
 * handling is checked in order: history or popup first, and the activity closes only after that.
 */
package xyz.calderix.www;

import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;


import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.activity.SettingActivity;
import xyz.calderix.www.activity.WebActivity;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.WebViewHelper;
import xyz.calderix.www.view.WebImagePopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Web pages: the help page opened from the settings in WebActivity (title, address, JavaScript,
 * back walking the page history before closing), the default title, and WebViewHelper's image
 * script on a news page, whose image tap shows the image popup that back closes first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebJobTest {

    @Rule
    public final Screens app = new Screens();

    @Test
    public void helpPageFromSettingsLoadsAndBackWalksHistoryFirst() throws Exception {
        // The help row is on the settings screen, which is opened after logging in.
        logIn("13800000001", "123456");
        SettingActivity settings = open(SettingActivity.class, IntentLauncher::openSetting);
        click(settings.findViewById(R.id.rl_mine_help));
        WebActivity web = next(WebActivity.class);

        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        WebView view = (WebView) web.findViewById(R.id.wv_web);
        ShadowWebView page = shadowOf(view);
        // Only the end of the path is checked, so the host of the loaded address does not matter.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("/api1/html/help/"));
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // While history is reported, the back icon calls goBack once and leaves the activity open.
        page.setCanGoBack(true);
        click(web.findViewById(R.id.iv_web_back));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // Once history is empty, back closes the activity.
        page.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageWithoutTitleShowsTheDefaultHeading() throws Exception {
        // A null title makes the screen show the default heading. The address is loaded exactly as
        // given.
        WebActivity web = open(WebActivity.class, h -> IntentLauncher.openWeb(h, "http://example.org/page", null));
        assertEquals("学习园", ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals("http://example.org/page", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void newsImageTapOpensThePopupAndBackClosesItFirst() throws Exception {
        final NewsDetailActivity news = open(NewsDetailActivity.class, h -> IntentLauncher.openNewsDetail(h, "1", "1"));
        final WebView view = (WebView) news.findViewById(R.id.wv_news);
        // News content goes through loadDataWithBaseURL, not loadUrl, so the wait is on that call,
        // and its HTML must hold the title.
        waitUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("美术高考报名时间公布"));

        // The page has loaded: the client hears it, as the WebView would tell it.
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        // After onPageFinished the helper injects its image script through loadUrl, so the last
        // loaded URL is now a javascript: URL that sends image taps to window.android.openImage.
        String script = shadowOf(view).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("window.android.openImage"));

        ((WebViewHelper.JsInterface) shadowOf(view).getJavascriptInterface("android"))
                .openImage("http://127.0.0.1:" + app.port + "/img/1.png");
        // openImage was called on the interface registered as "android" with an image from the
        // rule's port. The popup shows asynchronously, so the test waits for it.
        waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup instanceof WebImagePopup && popup.isShowing();
        });
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof WebImagePopup && popup.isShowing());

        // With the popup showing, back closes only the popup and the page stays open.
        news.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(news.isFinishing());
    }
}
