/*
 * Edits the signed-in user's name, sex and head image from the personal settings screen, which the
 * @Before method opens through IntentLauncher for every test. Each edit screen is taken with
 * next(), finished by its save, and its result handed back with returnResult. The test then checks
 * three places: the value kept in AppPreferences, the settings row, and what MemberService returns
 * from the server. The head image goes through a popup, a gallery pick and a cropper result, each
 * delivered by hand.
 */
package xyz.calderix.www;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import xyz.calderix.www.activity.ChangeNameActivity;
import xyz.calderix.www.activity.ChangeSexActivity;
import xyz.calderix.www.activity.CropperActivity;
import xyz.calderix.www.activity.PersonalSettingActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.PhotoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * Changing the profile from the personal settings: name, sex and head image, each saved on the
 * replacement server, kept in AppPreferences where the app keeps it, and shown when the edit
 * screen returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileJobTest {

    /**
     * The rule logs the seeded user in, so the settings screen shows that user's stored profile.
     */
    @Rule
    public final Screens app = new Screens("13800000001", "123456");
    private PersonalSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        settings = open(PersonalSettingActivity.class, IntentLauncher::openPersonalSetting);
    }

    @Test
    public void newNameIsSavedAndShown() throws Exception {
        assertEquals("小明", text(settings, R.id.tv_setting_name));
        click(settings, R.id.rl_setting_name);
        final ChangeNameActivity name = next(ChangeNameActivity.class);
        assertEquals("小明", text(name, R.id.et_change_name));
        type(name, R.id.et_change_name, "大明");
        click(name, R.id.tv_right_txt);
        // The edit screen finishes after its save, and only then are preferences and the server
        // checked.
        waitUntil(name::isFinishing);

        assertEquals("大明", AppPreferences.getInstance().getString("nickName", null));
        returnResult(name, settings);
        assertEquals("大明", text(settings, R.id.tv_setting_name));
        // server() reads the profile back from the server, so the new name is checked where it is
        // stored and not only on screen.
        assertEquals("大明", server().getNickName());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        click(settings, R.id.rl_setting_name);
        ChangeNameActivity name = next(ChangeNameActivity.class);
        // The delete icon clears the field, so the save is tried with an empty name.
        click(name, R.id.iv_change_delete);
        click(name, R.id.tv_right_txt);

        assertEquals("昵称不能为空", toast());
        assertFalse(name.isFinishing());
        // The server still has the old name, so the refusal happened before anything was saved
        // there.
        assertEquals("小明", server().getNickName());
    }

    @Test
    public void newSexIsSavedAndShown() throws Exception {
        assertEquals("女", text(settings, R.id.tv_setting_sex));
        click(settings, R.id.rl_setting_sex);
        final ChangeSexActivity sex = next(ChangeSexActivity.class);
        click(sex, R.id.rb_male);
        click(sex, R.id.tv_right_txt);
        waitUntil(sex::isFinishing);

        // Male is stored as the string "2" in both preferences and the server, and the settings
        // row shows its label.
        assertEquals("2", AppPreferences.getInstance().getString("sex", null));
        returnResult(sex, settings);
        assertEquals("男", text(settings, R.id.tv_setting_sex));
        assertEquals("2", server().getSex());
    }

    @Test
    public void headImageFromTheGalleryAndCropperIsUploadedAndStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(settings, R.id.rl_setting_header);
        // The header row opens a popup window, and its picture entry starts the gallery pick.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pop_picture).performClick();
        // A small file is written in the cache folder and handed back as the gallery's pick.
        File picked = new File(settings.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        Intent gallery = startedForResult(settings, Intent.ACTION_PICK);
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // What the cropper hands back: its output file, under the Uri it was given.
        Intent crop = startedForResult(settings, CropperActivity.class.getName());
        // The settings screen gave the cropper an output Uri. The picked file is copied to the
        // path PhotoUtils resolves for that Uri, so the screen finds the cropped image where it
        // expects it.
        Uri output = crop.getParcelableExtra("output");
        Files.copy(picked.toPath(), new File(PhotoUtils.resolveCachePath(settings, output)).toPath());
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_image_uri", output));
        // The upload is waited on until the stored head image turns into an http URL, which
        // happens once the server answers.
        waitUntil(() -> AppPreferences.getInstance().getString("headImg", "").startsWith("http"));

        String url = AppPreferences.getInstance().getString("headImg", "");
        // The URL must point at the local server's user head-image upload folder and end in .jpg,
        // and the server's profile must hold the same URL.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/upload/userheadimg/\\w+\\.jpg"));
        assertEquals(url, server().getHeadImg());
    }

    private static UserInfo server() {
        // Returns member 1's profile as the server answers it now.
        return first(api(MemberService.class).getMemberInfo("1"));
    }
}
