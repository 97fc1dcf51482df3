/*
 * Both tests log in first and then open MainActivity through IntentLauncher.openMain, with true
 * only in the update test. The welfare test goes from the study tab's dialog to NewWelfareActivity
 * and confirms the claim on the server through ClassService. The update test follows the download
 * by hand: it takes the service intent the main screen started, builds the service with
 * Robolectric, starts it, and waits for the install intent that the service sends.
 */
package xyz.calderix.www;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import xyz.calderix.www.activity.NewWelfareActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.service.UpdateVersionService;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * A new user's welfare (the study tab's dialog for a user without classes, the free classes to
 * claim) and the update offered by the main screen, downloaded from the server by the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WelfareAndUpdateJobTest {

    @Rule
    public final Screens app = new Screens();

    @Test
    public void aUserWithoutClassesIsOfferedTheWelfareAndClaimsAFreeClass() throws Exception {
        // This account has no classes, which is what makes the study tab offer the welfare dialog.
        logIn("13800000003", "111111");
        MainActivity main = open(MainActivity.class, h -> IntentLauncher.openMain(h, false));
        click(main, R.id.find_layout);
        Dialog welfare = ShadowDialog.getLatestDialog();
        assertTrue(welfare != null && welfare.isShowing());
        welfare.findViewById(R.id.tv_welfare_get).performClick();
        NewWelfareActivity page = next(NewWelfareActivity.class);

        // Row 1 is the free class, priced at ¥0.
        View free = row(page.findViewById(R.id.rv_welfare), 1);
        assertEquals("¥0", ((TextView) free.findViewById(R.id.tv_welfare_price)).getText().toString());
        TextView status = (TextView) free.findViewById(R.id.tv_welfare_status);
        assertEquals("立即领取", status.getText().toString());
        // The status text is itself the claim button. After settle it reads as claimed, and the
        // server agrees below.
        status.performClick();
        settle();
        assertEquals("已领取", status.getText().toString());
        // The class record fetched with "1" and "3" now reports isPay "1".
        ClassInfo joined = first(api(ClassService.class).getClassInfo("1", "3"));
        assertEquals("1", joined.getIsPay());
    }

    @Test
    public void theUpdateOfferedAtStartIsDownloadedFromTheServer() throws Exception {
        logIn("13800000001", "123456");
        // With true, the main screen shows the update dialog on opening, and its text is read
        // below.
        MainActivity main = open(MainActivity.class, h -> IntentLauncher.openMain(h, true));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.4：修复已知问题",
                ((TextView) update.findViewById(R.id.tv_update_info)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        settle();

        // Robolectric only records a started service, so the test builds the service itself from
        // this intent.
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdateVersionService.class.getName(), download.getComponent().getClassName());
        // Empties the list of activities the main screen started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened itself (the permission request)
        }
        UpdateVersionService service = Robolectric.buildService(UpdateVersionService.class, download).create().get();
        // onStartCommand is called by hand after create, the order the system would follow.
        service.onStartCommand(download, 0, 1);
        File apk = new File(service.getExternalCacheDir(), "update.apk");
        // The install activity starts some time after onStartCommand returns, so the test polls
        // for it.
        waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        // The file in the external cache holds the server's body, which begins with the version
        // text.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("calderix 1.0.4"));
    }
}
