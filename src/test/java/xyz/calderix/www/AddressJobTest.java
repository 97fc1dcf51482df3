/*
 * Drives the address screens end to end: settings opens ChangeAddressActivity, the popup picker is
 * walked level by level, the form is saved, and the result is carried back to settings. Every
 * screen is reached through the Screens helpers and the rule field, so the rule must be in place
 * before anything opens. pick and rows share one precondition: the popup returned by picker must
 * still be showing. rows forces a layout so that pick can scan every child, not only the ones a
 * real screen would have drawn.
 */
package xyz.calderix.www;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xyz.calderix.www.activity.ChangeAddressActivity;
import xyz.calderix.www.activity.PersonalSettingActivity;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * The address in the personal settings: ChangeAddressActivity with the province / city / county
 * picker (AddressPickerPopup over the asset city.json), saved on the replacement server and shown
 * in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressJobTest {

    /**
     * Signs in with this pair for every test; other tests pass the same pair to logIn. The test
     * relies on this account having no address yet.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void addressPickedInThePopupIsSavedAndShown() throws Exception {
        PersonalSettingActivity settings = settings();
        // Precondition of the first test: the address field starts as an empty string.
        assertEquals("", text(settings, R.id.tv_address));
        click(settings, R.id.rl_setting_address);
        final ChangeAddressActivity change = next(ChangeAddressActivity.class);
        click(change, R.id.rl_change_address);
        // picker asserts that the latest popup is showing, so the test fails here if tapping the
        // row opened nothing.
        PopupWindow picker = picker();
        pick(picker, "浙江省");
        pick(picker, "杭州市");
        pick(picker, "西湖区");
        // Picking the county closes the popup by itself; tv_address joins the three names with
        // line breaks, while settings later runs them together with the detail.
        assertFalse(picker.isShowing());
        assertEquals("浙江省\n杭州市\n西湖区", text(change, R.id.tv_address));

        type(change, R.id.et_address_name, "小明");
        type(change, R.id.et_address_phone, "13800000001");
        // This first save has no detail line, so it is refused with a toast and the activity stays
        // open; only the second save, after et_address_detail is filled, finishes it.
        click(change, R.id.tv_address_save);
        assertEquals("请输入完整信息", toast());
        type(change, R.id.et_address_detail, "文三路1号");
        click(change, R.id.tv_address_save);
        // The save finishes the activity only after the server answers, so the test polls instead
        // of asserting at once.
        waitUntil(change::isFinishing);

        // Hands the finished activity's result back to settings; the freshly opened settings below
        // then shows that the address was stored, not only passed back.
        returnResult(change, settings);
        assertEquals("浙江省杭州市西湖区文三路1号", text(settings, R.id.tv_address));
        assertEquals("浙江省杭州市西湖区文三路1号", text(settings(), R.id.tv_address));
    }

    @Test
    public void savedAddressOpensThePickerOnItsCounties() throws Exception {
        // Stores an address through the API before any screen opens, so both screens load it;
        // toBlocking().first() waits for the answer.
        api(OrderService.class).editReceiverInfo("1", "小明", "13800000001", "广东省", "深圳市", "南山区", "科技园2栋").toBlocking().first();
        PersonalSettingActivity settings = settings();
        assertEquals("广东省深圳市南山区科技园2栋", text(settings, R.id.tv_address));
        click(settings, R.id.rl_setting_address);
        ChangeAddressActivity change = next(ChangeAddressActivity.class);
        assertEquals("小明", text(change, R.id.et_address_name));
        assertEquals("广东省\n深圳市\n南山区", text(change, R.id.tv_address));

        click(change, R.id.rl_change_address);
        PopupWindow picker = picker();
        // With a saved address the picker opens on the county level, and its header shows the
        // saved county.
        assertEquals("南山区", ((TextView) picker.getContentView().findViewById(R.id.tv_address_county)).getText().toString());
        // One pick at county level is enough: province and city are kept from the saved address.
        pick(picker, "福田区");
        assertEquals("广东省\n深圳市\n福田区", text(change, R.id.tv_address));

        click(change, R.id.rl_change_address);
        picker = picker();
        // Tapping the province header returns the picker to the top level.
        picker.getContentView().findViewById(R.id.tv_address_province).performClick();
        // pick only matches tv_address_name, so the first row is tapped through its tv_city_bj
        // view; one tap sets both province and city, as the expected 北京 / 北京市 text shows.
        rows(picker).getChildAt(0).findViewById(R.id.tv_city_bj).performClick();
        settle();
        pick(picker, "海淀区");
        assertEquals("北京\n北京市\n海淀区", text(change, R.id.tv_address));
    }

    private static PersonalSettingActivity settings() throws Exception {
        return open(PersonalSettingActivity.class, IntentLauncher::openPersonalSetting);
    }

    private static PopupWindow picker() {
        // Robolectric records popups on the application shadow; the latest one is the picker just
        // opened.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        return picker;
    }

    /** The picker's list, laid out so that every row exists. */
    private static RecyclerView rows(PopupWindow picker) {
        RecyclerView list = picker.getContentView().findViewById(R.id.rv_address);
        // An exact 1080 px width and a 20000 px AT_MOST height let the list lay out every row at
        // once, so getChildCount covers the whole list; with a smaller bound, later rows would not
        // exist and pick would miss them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Taps the picker's row that shows this name. */
    private static void pick(PopupWindow picker, String name) throws Exception {
        // The list is laid out again on every call because its content changes after each pick.
        RecyclerView list = rows(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_address_name);
            // Children without a tv_address_name view are skipped by the null check.
            if (row != null && name.equals(row.getText().toString())) {
                list.getChildAt(i).performClick();
                // settle runs after each click so that the next step sees the list or the closed
                // popup this click produced.
                settle();
                return;
            }
        }
        // Reached only when no row shows exactly this name.
        fail("no row " + name);
    }
}
