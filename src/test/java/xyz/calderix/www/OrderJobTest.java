/*
 * Drives the purchase flow with a seeded user logged in by the rule. Course and VIP-card screens
 * are opened through IntentLauncher as the app opens them. Picking a coupon and submitting creates
 * an order on the replacement server. The pay screen is tapped with each pay method, and since
 * neither can complete in this environment, the test checks that the screen stays open, reports
 * RESULT_CANCELED and leaves the order in the server's unpaid list. The order list's unpaid tab
 * then cancels a VIP order through its confirm dialog, and both screen and server must show it
 * gone.
 */
package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import xyz.calderix.www.activity.BuyCourseActivity;
import xyz.calderix.www.activity.BuyCourseConponActivity;
import xyz.calderix.www.activity.BuyVipActivity;
import xyz.calderix.www.activity.MineOrderActivity;
import xyz.calderix.www.activity.OrderPayActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.fragment.mineChild.OrderFinishedFragment;
import xyz.calderix.www.fragment.mineChild.OrderUnPayFragment;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Buying a course (with a coupon) or a VIP card makes an order on the server; the pay screen can't
 * be paid here (no WeChat, no Alipay), so the order stays unpaid and the screen never reports it
 * paid; the order list shows it and cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderJobTest {

    /**
     * The seeded user is logged in before each test, so every screen opens already signed in.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void courseBoughtWithACouponStaysUnpaidWhenPayCannotComplete() throws Exception {
        // The course is fetched from the server through ClassService, so the buy screen gets what
        // the class page would pass it.
        final ClassInfo oilPainting = first(api(ClassService.class).getClassInfo("2", "1"));
        BuyCourseActivity buy = open(BuyCourseActivity.class, h -> IntentLauncher.openBuyCourse(h, oilPainting));
        assertEquals("199", text(buy, R.id.tv_buy_price));
        assertEquals("中级", text(buy, R.id.tv_buy_level));
        assertEquals("1900积分=19元", text(buy, R.id.tv_course_score));
        assertEquals("您共有500积分", text(buy, R.id.tv_mine_score));

        click(buy, R.id.rl_coupon);
        // The request is only peeked at, not taken, because the coupon screen's result must later
        // be delivered against this same request intent.
        Intent couponRequest = shadowOf(buy).peekNextStartedActivityForResult().intent;
        BuyCourseConponActivity coupons = next(BuyCourseConponActivity.class);
        // Tapping the first coupon's use button finishes the coupon screen with couponId 1 in its
        // result.
        row(coupons.findViewById(R.id.rv_coupon), 0).findViewById(R.id.iv_coupon_use).performClick();
        assertTrue(coupons.isFinishing());
        assertEquals("1", shadowOf(coupons).getResultIntent().getStringExtra("couponId"));
        shadowOf(buy).receiveResult(couponRequest, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 199 minus the coupon gives 189.0, so this coupon takes 10 off.
        assertEquals("¥189.0", text(buy, R.id.tv_real_pay));
        // choosing the coupon again (the list offers it again) does not take it off twice
        shadowOf(buy).receiveResult(couponRequest, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("¥189.0", text(buy, R.id.tv_real_pay));

        click(buy, R.id.tv_order_commite);
        OrderPayActivity pay = next(OrderPayActivity.class);
        OrderInfo order = (OrderInfo) pay.getIntent().getSerializableExtra("orderInfo");
        // The order handed to the pay screen carries the discounted price as the whole-number
        // string "189".
        assertEquals("189", order.getRealMoney());
        click(pay, R.id.rb_buy_wechat);
        click(pay, R.id.tv_pay);
        assertFalse(pay.isFinishing());
        // The first pay method leaves its success flag in preferences unset, so nothing counts the
        // order as paid.
        assertFalse(AppPreferences.getInstance().getBoolean("is_wxpay_success", false));
        click(pay, R.id.rb_buy_alipay);
        click(pay, R.id.tv_pay);
        // The second pay method runs on a thread of an inner class of OrderPayActivity. The test
        // waits for that thread to end before checking, so the check cannot run while the call is
        // still pending.
        waitUntil(() -> !payThreadRunning());
        assertFalse(pay.isFinishing());
        // RESULT_CANCELED is the code an Android activity reports when it never set a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());

        // The server's unpaid list must start with the order just made.
        List<OrderInfo> unpaid = first(api(OrderService.class).getUnpaidOrders("1", 0));
        assertEquals(order.getOrderId(), unpaid.get(0).getOrderId());
    }

    @Test
    public void vipCardOrderShowsInTheUnpaidListAndIsCancelled() throws Exception {
        BuyVipActivity vip = open(BuyVipActivity.class, IntentLauncher::openBuyVip);
        click(vip, R.id.ll_vip_quarter);
        // Choosing the quarter card sets the price to 54.
        assertEquals("54元", text(vip, R.id.tv_vip_price));
        click(vip, R.id.tv_vip_pay);
        OrderPayActivity pay = next(OrderPayActivity.class);
        assertEquals("¥54", text(pay, R.id.tv_pay_money));

        // The order list is opened on its own, and its finished tab's first row shows an already
        // paid order of 89.
        MineOrderActivity orders = open(MineOrderActivity.class, IntentLauncher::openMineOrder);
        View done = page(orders, OrderFinishedFragment.class);
        assertEquals("89元", ((TextView) row(done.findViewById(R.id.rv_child), 0).findViewById(R.id.tv_order_price)).getText().toString());
        // This switches to the unpaid tab; page() then finds that tab's fragment view.
        click(orders, R.id.rb_order_unpay);
        View unpaid = page(orders, OrderUnPayFragment.class);
        View card = row(unpaid.findViewById(R.id.rv_child), 0);
        assertEquals("季度VIP卡", ((TextView) card.findViewById(R.id.tv_order_title)).getText().toString());
        // Cancelling asks for confirmation in a dialog. Its ensure button sends the cancel, and
        // settle lets the server's answer return.
        card.findViewById(R.id.tv_order_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_order_ensure).performClick();
        settle();
        assertFalse(confirm.isShowing());
        // Both the list on screen and the server must now have no unpaid orders, so the card order
        // was the only one.
        assertEquals(0, ((RecyclerView) unpaid.findViewById(R.id.rv_child)).getAdapter().getItemCount());
        assertEquals(0, first(api(OrderService.class).getUnpaidOrders("1", 0)).size());
    }

    /** Whether OrderPayActivity's Alipay thread (PayTask.payV2) is still waiting for an answer. */
    private static boolean payThreadRunning() {
        // Scans every live thread's stack for a frame whose class name starts with
        // OrderPayActivity followed by $, that is, any of its inner or anonymous classes. Such a
        // frame means the pay call has not returned yet.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(OrderPayActivity.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View page(MineOrderActivity orders, Class<? extends Fragment> type) {
        // Looks through the fragments the support fragment manager holds and returns the view of
        // the first one of this type; if none is found, the test fails with the type's name.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void pointsAreRefusedToAUserWhoIsNotVip() throws Exception {
        final ClassInfo oilPainting = first(api(ClassService.class).getClassInfo("2", "1"));
        BuyCourseActivity buy = open(BuyCourseActivity.class, h -> IntentLauncher.openBuyCourse(h, oilPainting));
        click(buy, R.id.iv_score);
        // A user who is not VIP only gets a toast when tapping points, and the real pay stays at
        // the full 199.
        assertEquals("您还不是会员", ShadowToast.getTextOfLatestToast());
        assertEquals("¥199", text(buy, R.id.tv_real_pay));
    }
}
