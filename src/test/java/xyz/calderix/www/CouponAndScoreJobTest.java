/*
 * Checks two screens against the server's data: the three CouponFragment tabs of CouponActivity,
 * and the total and history of MineScoreActivity. tab finds a tab's fragment by its type argument
 * rather than by pager position, so it only sees fragments the pager has already created. label
 * reads one text from a row. The score test first raises a local task count so the task page
 * offers a claim, then checks the history entry that claim produced.
 */
package xyz.calderix.www;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xyz.calderix.www.activity.CouponActivity;
import xyz.calderix.www.activity.MineScoreActivity;
import xyz.calderix.www.activity.TaskActivity;
import xyz.calderix.www.fragment.mineChild.CouponFragment;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static xyz.calderix.www.Screens.*;

/**
 * The coupon tabs sort the user's coupons by state; the score page shows the stored total and the
 * server's score history, newest first, or its empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CouponAndScoreJobTest {

    @Rule
    public final Screens app = new Screens();

    @Test
    public void usableAndExpiredCouponsShowUnderTheirTabs() throws Exception {
        logIn("13800000001", "123456");
        CouponActivity coupons = open(CouponActivity.class, IntentLauncher::openCoupon);
        // The unused tab is read without switching to it, so it must be among the fragments
        // already created.
        View usable = row(tab(coupons, "unused").findViewById(R.id.rv_child), 0);
        assertEquals("10", label(usable, R.id.tv_coupon_price));
        assertEquals("无门槛优惠券", label(usable, R.id.tv_coupon_title));

        // The expired radio button moves the pager to index 2.
        click(coupons, R.id.rb_coupon_expired);
        assertEquals(2, ((android.support.v4.view.ViewPager) coupons.findViewById(R.id.vp_coupon)).getCurrentItem());
        View expired = row(tab(coupons, "expired").findViewById(R.id.rv_child), 0);
        assertEquals("5", label(expired, R.id.tv_coupon_price));
        assertEquals("已过期", label(expired, R.id.tv_coupon_status));
        // This account has no used coupons, so the used tab shows its no-data view.
        assertEquals(View.VISIBLE, tab(coupons, "used").findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void aClaimedTaskShowsFirstInTheScoreHistory() throws Exception {
        logIn("13800000001", "123456");
        // Two collect actions are counted locally before the task page opens; row 2 of the daily
        // tasks then has a reward to claim.
        AppPreferences.getInstance().incrementTaskCount("taskCollect");
        AppPreferences.getInstance().incrementTaskCount("taskCollect");
        TaskActivity tasks = open(TaskActivity.class, IntentLauncher::openTask);
        row(tasks.findViewById(R.id.rv_daily_task), 2).findViewById(R.id.tv_task_get).performClick();
        // settle lets the claim finish before the score page opens.
        settle();

        MineScoreActivity score = open(MineScoreActivity.class, IntentLauncher::openMineScore);
        // The total reads 520, and the newest history row is the collect reward of +20.
        assertEquals("520", text(score, R.id.tv_score_num));
        View newest = row(score.findViewById(R.id.rv_mine_score), 0);
        assertEquals("收藏", label(newest, R.id.tv_detail_name));
        assertEquals("+", label(newest, R.id.tv_detail_punctuation));
        assertEquals("20", label(newest, R.id.tv_detail_score));
        assertEquals(View.GONE, score.findViewById(R.id.tv_score_nodata).getVisibility());
    }

    @Test
    public void aUserWithoutScoreHistorySeesTheEmptyView() throws Exception {
        // This account has no history, so the total reads 0 and the empty view replaces the list.
        logIn("13800000002", "654321");
        MineScoreActivity score = open(MineScoreActivity.class, IntentLauncher::openMineScore);
        assertEquals("0", text(score, R.id.tv_score_num));
        assertEquals(View.VISIBLE, score.findViewById(R.id.tv_score_nodata).getVisibility());
    }

    /** The coupon page's fragment of this type ("unused", "used", "expired"). */
    private static View tab(CouponActivity coupons, String type) {
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Matching on the type argument keeps this helper independent of tab order.
            if (f instanceof CouponFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        // Thrown when no created fragment has that type.
        throw new AssertionError("no " + type + " tab");
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
