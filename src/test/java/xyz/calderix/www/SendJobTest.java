/*
 * Posts media through the app and checks what the backend stored. The image test goes from the
 * class circle menu to SendImageActivity, answers the photo picker with two real files and waits
 * for the post. It then reads the post back through the service API and downloads each URL. The
 * video test records with the camera view, follows the started SendVideoActivity and compares the
 * uploaded bytes with the recorded file. It then posts the work and reads it back. Both tests run
 * signed in through the rule, and the helpers at the end write picker files and download URLs.
 */
package xyz.calderix.www;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import xyz.calderix.www.activity.ClassCircleActivity;
import xyz.calderix.www.activity.EditVideoActivity;
import xyz.calderix.www.activity.SendImageActivity;
import xyz.calderix.www.activity.SendVideoActivity;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.net.api.CircleService;
import xyz.calderix.www.utils.ImageUtils;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Posts with media: picked images uploaded one by one and posted to the class circle (where they
 * open in the image viewer), and a recorded video put to the object store, then posted as a work
 * with its uploaded cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SendJobTest {

    /**
     * The credentials make the rule sign in, so both tests post as that account.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");

    @Test
    public void pickedImagesAreUploadedAndPostedToTheCircle() throws Exception {
        ClassCircleActivity circle = open(ClassCircleActivity.class, h -> IntentLauncher.openClassCircle(h, "1"));
        // An existing post must show first, so the circle has loaded before its menu is used.
        waitForText(circle, "有一起去写生的吗？");
        circle.findViewById(R.id.iv_circle_menu).performClick();
        // The menu opens a popup window, and the send-image entry is found in the content view of
        // the latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_send_img).performClick();
        // peek leaves the intent queued for next() and keeps it so that a result can be delivered
        // back to the circle later.
        Intent started = shadowOf(circle).peekNextStartedActivity();
        final SendImageActivity send = next(SendImageActivity.class);
        send.findViewById(R.id.tv_send_img).performClick();
        // Sending with no images only shows a toast.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // The phone's photo picker answers the picker intent with two photos.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName(RuntimeEnvironment.getApplication(), "me.iwf.photopicker.PhotoPickerActivity"));
        RecyclerView grid = (RecyclerView) send.findViewById(R.id.rv_send_img);
        // With nothing picked, row 0's image starts the picker.
        row(grid, 0).findViewById(R.id.iv_send_img).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        // The screen must allow up to 9 photos.
        assertEquals(9, picker.getIntExtra("MAX_COUNT", 0));
        // Real files are written so the upload has bytes to send.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(file("a.jpg", "photo-a"), file("b.jpg", "photo-b")));
        // The result arrives as the picker would return it, with the paths under SELECTED_PHOTOS.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // Three cells: the two picked photos plus one more.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) send.findViewById(R.id.et_send_img)).setText("两张写生");
        // settle() runs between typing and sending so work queued by the text change runs first.
        settle();
        send.findViewById(R.id.tv_send_img).performClick();
        // Uploads run asynchronously, and the activity finishes only after the post succeeds.
        waitUntil(() -> send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // Reads page 0 of circle "1" from the API and takes index 0 as the new post.
        CircleInfo post = first(api(CircleService.class).getCirclePosts("1", 0)).get(0);
        assertEquals("2", post.getType());
        assertEquals("两张写生", post.getDesc());
        // value joins the URLs with "|", which is escaped because split takes a regex where |
        // means alternation.
        String[] urls = post.getValue().split("\\|");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each URL must be under the upload path and download with a non-empty body. The URL
            // is the failure message.
            assertTrue(url, url.contains("/upload/cfdcircleimg/") && fetch(url).length > 0);
        }

        // Back in the circle the new post shows its two images; a tap opens the image viewer.
        shadowOf(circle).receiveResult(started, Activity.RESULT_OK, null);
        waitForText(circle, "两张写生");
        RecyclerView images = (RecyclerView) row(circle.findViewById(R.id.rv_circle), 0).findViewById(R.id.rv_circle_grid);
        assertEquals(2, images.getAdapter().getItemCount());
        row(images, 0).findViewById(R.id.iv_circle_img).performClick();
        // Tapping an image opens the viewer as a popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void recordedVideoIsPutToTheStoreAndPostedAsAWork() throws Exception {
        // Both permissions are granted before the screen opens, so the camera can record without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        EditVideoActivity edit = open(EditVideoActivity.class, h -> IntentLauncher.openEditVideo(h, "", false));
        // The camera records a second: the file and its first frame go to the app's listener.
        click(findText(edit.findViewById(R.id.camera_view), "录像"));
        // Recording ends when the next activity is started.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        SendVideoActivity send = next(SendVideoActivity.class);
        String videoUrl = send.getIntent().getStringExtra("videoUrl");
        // Finds the recorded .mp4 in the app's video save path. Index 0 assumes there is one.
        File[] recorded = new File(ImageUtils.getVideoSavePath(edit)).listFiles((dir, name) -> name.endsWith(".mp4"));
        // The stored object must match the recorded file byte for byte.
        assertArrayEquals(Files.readAllBytes(recorded[0].toPath()), fetch(videoUrl));
        assertTrue(edit.isFinishing());

        ((EditText) send.findViewById(R.id.et_send_text)).setText("苹果写生过程");
        settle();
        send.findViewById(R.id.tv_send_video).performClick();
        waitUntil(() -> send.isFinishing());
        // Reads page 0 of user "1"'s blogs and takes index 0 as the new work: type "4", with the
        // uploaded video URL as value.
        BlogInfo work = first(api(BlogService.class).getUserBlogs("1", 0)).get(0);
        assertEquals("4", work.getType());
        assertEquals("苹果写生过程", work.getBlogText());
        assertEquals(videoUrl, work.getValue());
        // The cover URL must download with a non-empty body.
        assertTrue(work.getVideoImg(), fetch(work.getVideoImg()).length > 0);
    }

    private static String file(String name, String content) throws Exception {
        // Writes into the cache dir, overwriting any earlier file, and returns the absolute path
        // the picker would hand over.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The status is asserted before reading, so a failed URL reports itself instead of an
        // empty body.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Copies in 4 KB chunks until read returns -1, then returns every byte.
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }
}
