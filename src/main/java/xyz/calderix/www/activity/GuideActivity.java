package xyz.calderix.www.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.bumptech.glide.e_2;
import com.rd.PageIndicatorView;
import com.rd.a.c.a_2;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.c;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.GuideAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IntentLauncher;

/**
 * Shows the guide pages. Finishing them sets the "is_version_for_300" flag and opens the main
 * screen, passing isUpdate on.
 */
public class GuideActivity extends BaseActivity implements c.a_2 {

    private ViewPager viewPager;
    private boolean isUpdate;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("isUpdate", false);

        requestPhoneStoragePermission();

        // Set before onFirstHidden, whose finish listener writes to it.
        appHelper = AppPreferences.getInstance();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);

        pageIndicatorView.setAnimationType(a_2.WORM);
        pageIndicatorView.setRadius(3);
        pageIndicatorView.setViewPager(viewPager);
        // Indicator count and offscreen limit are both fixed at 5. Keep them in step with the
        // number of guide pages.
        pageIndicatorView.setCount(5);

        // With a limit of 5, every guide page stays in memory while swiping.
        viewPager.setOffscreenPageLimit(5);
        onFirstHidden();
    }

    private void onFirstHidden() {
        GuideAdapter guideAdapter = new GuideAdapter(this);
        viewPager.setAdapter(guideAdapter);

        guideAdapter.setOnFinishListener(new GuideAdapter.GuideFinishListener() {
            @Override
            public void onFinish() {
                // The flag is written before opening main and closing this screen.
                appHelper.setBoolean("is_version_for_300", true);


                IntentLauncher.openMain(context, isUpdate);
                finish();
            }
        });
    }


    @Override
    public void a(int requestCode, List<String> perms) {

    }

    @Override
    public void b(int requestCode, List<String> perms) {
        if (c.a(this, perms)) {
            AppSettingsDialog.a_2 builder = new AppSettingsDialog.a_2(this);
            builder.b(getString(R.string.perm_request_phone_storage));
            builder.a(getString(R.string.perm_request));
            builder.e(1);
            builder.a().a();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        c.a(requestCode, permissions, grantResults, this);
        // The flag is set on any permission result, granted or not.
        AppPreferences.getInstance().setBoolean("is_version_for_300", true);
    }


    @pub.devrel.easypermissions.a_2(a = 1)
    private void requestPhoneStoragePermission() {
        // Phone state and external storage write are requested together under code 1.
        String[] perms = {
                Manifest.permission.READ_PHONE_STATE,       //手机信息
                Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入储存
        };
        if (!c.a((Context) this, perms))
            c.a(this, getString(R.string.perm_request_phone_storage), 1, perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        e_2.b(this).g();
    }


}
