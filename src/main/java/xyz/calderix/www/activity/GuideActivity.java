/*
 * Runs the first-launch guide. It requests phone-state and storage permissions, shows swipeable
 * guide pages with a dot indicator, and when the guide finishes it records a preference flag and
 * opens the main screen. initData reads the isUpdate extra, starts the permission request, then
 * builds the pager; the adapter's finish listener later uses both isUpdate and appHelper.
 * Permission results pass from onRequestPermissionsResult into EasyPermissions, which calls
 * onPermissionsGranted, onPermissionsDenied and the method marked with request code 1.
 */
package xyz.calderix.www.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.GuideAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

public class GuideActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private ViewPager viewPager;
    private boolean isUpdate;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to false and is passed unchanged to IntentLauncher.openMain when the guide
        // ends.
        isUpdate = intent.getBooleanExtra("isUpdate", false);

        requestPhoneStoragePermission();

        // Set before initGuidePages, whose finish listener writes to it.
        appHelper = AppPreferences.getInstance();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);

        pageIndicatorView.setAnimationType(AnimationType.WORM);
        pageIndicatorView.setRadius(3);
        pageIndicatorView.setViewPager(viewPager);
        // The dot count is fixed at 5 here rather than read from the adapter.
        pageIndicatorView.setCount(5);

        // Keeps up to 5 pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        initGuidePages();
    }

    private void initGuidePages() {
        GuideAdapter guideAdapter = new GuideAdapter(this);
        viewPager.setAdapter(guideAdapter);

        guideAdapter.setOnFinishListener(new GuideAdapter.GuideFinishListener() {
            @Override
            public void onFinish() {
                appHelper.setBoolean("is_version_for_300", true);


                IntentLauncher.openMain(context, isUpdate);
                finish();
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial, such as when the user chose not to be asked again, opens the
        // settings dialog; an ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setRationale(getString(R.string.perm_request_phone_storage));
            builder.setTitle(getString(R.string.perm_request));
            builder.setRequestCode(1);
            builder.build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // The flag is written on every permission result, whether or not the permissions were
        // granted.
        AppPreferences.getInstance().setBoolean("is_version_for_300", true);
    }


    /**
     * EasyPermissions calls this method again once every permission requested with code 1 is
     * granted; hasPermissions is then true, so no new request is made.
     */
    @AfterPermissionGranted(1)
    private void requestPhoneStoragePermission() {
        String[] perms = {
                Manifest.permission.READ_PHONE_STATE,       //手机信息
                Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入储存
        };
        if (!EasyPermissions.hasPermissions((Context) this, perms))
            EasyPermissions.requestPermissions(this, getString(R.string.perm_request_phone_storage), 1, perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops Glide's in-memory image cache when the guide closes.
        Glide.get(this).clearMemory();
    }


}
