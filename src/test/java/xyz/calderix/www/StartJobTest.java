/*
 * Boots the whole app through device.Device, the object the console uses, on the
 * ConsoleRun.DISPLAY screen with native graphics so that views are really drawn. The device is
 * driven by text commands (swipe, wait, tap, screen) and polled with the private waitFor. waitFor
 * advances time in 100 ms steps until the expected activity is current.
 */
package xyz.calderix.www;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import device.ConsoleRun;
import device.Device;
import xyz.calderix.www.activity.GuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The first start on the replacement server, through the console's own code: the launcher
 * activity, the splash's timed moves on the server's answers, the guide, the main screen's three
 * tabs; a tap on a tab changes what `screen` prints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = ConsoleRun.DISPLAY)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobTest {

    @Rule
    public final Screens app = new Screens();

    @Test
    public void firstStartReachesTheMainTabs() throws Exception {
        // launch returns the first activity, and it must be the splash, not the guide or the main
        // screen.
        Device device = new Device();
        assertEquals("xyz.calderix.www.activity.SplashActivity", device.launch().getClass().getName());

        waitFor(device, GuideActivity.class, 20000);
        // Four left swipes move from the first page to the fifth. The wait of a second after each
        // lets the pager finish moving.
        for (int page = 1; page < 5; page++) { // five guide pages; the last one ends the guide
            device.run("swipe left");
            device.run("wait 1000");
        }
        device.run("tap rl_guide_bg");
        waitFor(device, MainActivity.class, 5000);

        String main = device.run("screen");
        assertTrue(main, main.startsWith("activity xyz.calderix.www.MainActivity"));
        for (String tab : new String[]{"find_layout", "course_layout", "mine_layout"}) {
            // Each tab must appear in the dump on its own line: indentation, the id, two spaces,
            // then a class name ending in RadioButton.
            assertTrue(main, main.matches("(?s).*\\n *" + tab + "  \\w*RadioButton\\b.*"));
        }

        // The tab is tapped by the same id the dump lists.
        device.run("tap find_layout");
        device.run("wait 500");
        assertNotEquals(main, device.run("screen"));
    }

    private static void waitFor(Device device, Class<? extends Activity> type, long ms) throws Exception {
        // Stops as soon as the activity is current. Otherwise it takes at most ms/100 steps, 200
        // for the splash's 20000.
        for (long waited = 0; waited < ms && !type.isInstance(device.current()); waited += 100) {
            device.waitFor(100);
        }
        // On failure the message is the current screen dump. A missing current activity compares
        // as null.
        assertEquals(device.screen(), type, device.current() == null ? null : device.current().getClass());
    }
}
