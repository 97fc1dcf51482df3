/*
 * Drives NewsDetailActivity for news item 1 under Robolectric, with helpers imported from Screens.
 * Each test follows the same order: it may first put a package into the shadow package manager,
 * then it opens the page, waits for its title, opens the share sheet and taps one row. The result
 * is read back from Robolectric's records: the latest toast, the latest popup window, and the next
 * activity the page started.
 */
package xyz.calderix.www;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import xyz.calderix.www.activity.NewsDetailActivity;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.view.SharePopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Sharing a news page through the share sheet: with no WeChat or QQ on the phone a tap says so
 * and the sheet stays; with QQ the page's link goes to QQ's app; with a WeChat app the sheet
 * hands the page to the real WeChat SDK, which turns down an app it cannot verify.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareJobTest {

    /**
     * JUnit runs this rule around every test method, so each test starts from the state Screens
     * sets up. The tests here read no field of it.
     */
    @Rule
    public final Screens app = new Screens();

    /** The news page's share sheet, once the page has loaded. */
    private PopupWindow openShareSheet(final NewsDetailActivity news) throws Exception {
        // Waiting for the title means the detail request has answered before the share icon is
        // tapped, so the sheet opens on a loaded page.
        waitUntil(() -> "美术高考报名时间公布".contentEquals(((TextView) news.findViewById(R.id.tv_news_title)).getText()));
        click(news.findViewById(R.id.iv_news_share));
        // Robolectric keeps the most recent popup the application showed, so this is the sheet
        // opened by the tap just above.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof SharePopup);
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private NewsDetailActivity openNews() throws Exception {
        // Both ids are "1", the same item whose title openShareSheet waits for.
        return open(NewsDetailActivity.class, h -> IntentLauncher.openNewsDetail(h, "1", "1"));
    }

    /** An app of that package on the phone, signed by someone else than its maker. */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Called before the page opens, so the installed-app lookups made on tapping see the
        // package. The signature only has to be one the WeChat SDK will not accept.
        info.signatures = new Signature[]{new Signature("30820001")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutTheAppsTheSheetSaysSoAndStays() throws Exception {
        NewsDetailActivity news = openNews();
        PopupWindow sheet = openShareSheet(news);

        click(sheet.getContentView().findViewById(R.id.tv_share_wechat));
        // The two rows give different toasts, so the latest toast is read right after each tap.
        assertEquals("您未安装微信，请安装后分享", ShadowToast.getTextOfLatestToast());
        click(sheet.getContentView().findViewById(R.id.tv_share_qqzone));
        assertEquals("您未安装QQ，请安装后分享", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(news).getNextStartedActivity());

        // Cancel is the row that closes the sheet here; the two app rows above left it showing.
        click(sheet.getContentView().findViewById(R.id.tv_share_cancel));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void qqGetsTheNewsSharePageLink() throws Exception {
        install("com.tencent.mobileqq");
        NewsDetailActivity news = openNews();
        PopupWindow sheet = openShareSheet(news);

        click(sheet.getContentView().findViewById(R.id.tv_share_qq));
        assertFalse(sheet.isShowing());
        // The QQ row starts a plain ACTION_SEND text intent aimed straight at the QQ package, not
        // a chooser.
        Intent sent = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The text is the title, a newline, then a link ending in the share path for id 1. Only
        // the two ends are checked, so whatever sits between them can vary.
        assertTrue(text, text.startsWith("美术高考报名时间公布\n"));
        assertTrue(text, text.endsWith("/share/news.php?id=1"));
    }

    @Test
    public void wechatGetsThePageThroughTheSdk() throws Exception {
        install("com.tencent.mm");
        NewsDetailActivity news = openNews();
        PopupWindow sheet = openShareSheet(news);

        click(sheet.getContentView().findViewById(R.id.tv_share_wechat_moments));
        // The Moments row closes the sheet at once, before the SDK decides anything.
        assertFalse(sheet.isShowing());
        // The SDK checks the WeChat app's signature; this one is not WeChat's, so nothing is sent to it.
        assertNull(shadowOf(news).getNextStartedActivity());
        // A refused share does not close the news page.
        assertFalse(news.isFinishing());
    }
}
