/*
 * Runs the launch screen: it shows a festival or default layout depending on today's date, fetches
 * an API key when none is stored for today or otherwise checks the app version, then shows a
 * random ad image before moving on. Timing runs through SplashHandler messages: showMessage queues
 * message 2 after 2 seconds, which shows the ad and queues message 1 three seconds later. Message
 * 1 opens the guide on first launch and the main screen otherwise. The needUpdate flag set in
 * showMessage is passed to either screen.
 */
package xyz.calderix.www.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.base.WeakHandler;
import xyz.calderix.www.contract.StatusView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.presenter.AppStartPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity implements StatusView {
    @BindView(R.id.activity_splash)
    RelativeLayout activitySplash;

    @BindView(R.id.iv_splash_img)
    ImageView ivSplashImg;
    @BindView(R.id.rl_splash_ads)
    RelativeLayout rlSplashAds;
    @BindView(R.id.tv_splash_pass)
    TextView tvSplashPass;
    @BindView(R.id.rl_splash_default)
    RelativeLayout rlSplashDefault;
    @BindView(R.id.rl_splash_festival)
    RelativeLayout rlSplashFestival;

    private AppStartPresenter presenter;
    private SplashHandler handler = new SplashHandler(this);
    /**
     * Seven ids, one per ad image, read at adIndex - 1.
     */
    private String[] adIds = {"223", "229", "227", "226", "225", "228", "224"};
    private int adIndex;
    private boolean needUpdate;
    private boolean isSplashShown;

    private void goHome(boolean b) {
        IntentLauncher.openMain(context, b);
        finish();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //检查是否在节日期间
        if (TimeUtils2.isInPeriod("2019-01-28", "2019-02-20")) {
            rlSplashFestival.setVisibility(View.VISIBLE);
            rlSplashDefault.setVisibility(View.GONE);
            rlSplashAds.setVisibility(View.GONE);
        } else {
            rlSplashFestival.setVisibility(View.GONE);
            rlSplashDefault.setVisibility(View.VISIBLE);
            rlSplashAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setBadgeNumber(context, 0);
        //随机选择广告图
        adIndex = (int) (Math.random() * 7) + 1;
        // The branch below needs the presenter: it fetches a new API key when none is stored or
        // the stored api_date is not today, and otherwise checks the version directly.
        presenter = new AppStartPresenter(context, this, appHelper);
        //当天已授权api_key时直接检查版本
        if (TextUtils.isEmpty(appHelper.getString("apiKey", null))
                || !TextUtils.equals(appHelper.getString("api_date", null), TimeUtils2.getToday())) {
            //请求授权api_key
            presenter.fetchApiKey();
        } else {
            //检查app版本信息
            presenter.checkAppVersion();
        }

        ivSplashImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping the pending message 1 stops the timed navigation from also firing once
                // the ad's detail page opens.
                handler.removeMessages(1);
                IntentLauncher.openCourseDetailFromSplash(context,
                        adIds[adIndex - 1], false, true);
                finish();
            }
        });

        tvSplashPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing before sending means message 1 is handled once, right away, not again
                // when the timer runs out.
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }
        });

    }

    @Override
    public void showMessage(String version) {
        appHelper.setString("versionCodeLatest", version);
        int currentVersion = DisplayUtils.getVersionCode(context);
        // Both sides are integer version codes; version must parse as an int or this throws.
        if (Integer.parseInt(version) > currentVersion) {
            needUpdate = true;
        } else {
            needUpdate = false;
        }
        // The ad appears 2 seconds after the version result, whether or not an update is needed.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void showLoadError() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show("网络异常，请重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                // Retry goes to the version check, not to the API key fetch.
                presenter.checkAppVersion();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing every queued message stops a pending message 1 or 2 from navigating or touching
        // views after destroy.
        super.onDestroy();
        //清除所有handler消息
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the app icon badge count through a launcher content provider; any exception from the
     * call is swallowed, so a failure does not interrupt startup.
     */
    public void setBadgeNumber(Context context, int number) {
        try {
            //华为
            Bundle localBundle = new Bundle();
            localBundle.putString("package", "xyz.calderix.www");
            localBundle.putString("class", "xyz.calderix.www.activity.SplashActivity");
            localBundle.putInt("badgenumber", number);
            context.getApplicationContext().getContentResolver()
                    .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), " change_badge", null, localBundle);
        } catch (Exception e) {
        }
    }

    private class SplashHandler extends WeakHandler<SplashActivity> {
        protected SplashHandler(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message message, SplashActivity activity) {
            // The first-launch flag is read for every message but used only for message 1.
            boolean isUserGuide = activity.appHelper.getBoolean("is_version_for_300", false);
            if (message.what == 1) {
                // Setting the flag before opening the guide sends later launches straight to the
                // main screen.
                if (!isUserGuide) {
                    //用户第一次打开app，显示介绍页
                    appHelper.setBoolean("is_version_for_300", true);
                    IntentLauncher.openGuide(activity, needUpdate);
                    finish();
                } else {
                    //直接跳转到main
                    goHome(needUpdate);
                }
            } else if (message.what == 2) {
                rlSplashDefault.setVisibility(View.GONE);
                rlSplashFestival.setVisibility(View.GONE);
                rlSplashAds.setVisibility(View.VISIBLE);
                // The drawable is found by name from adIndex, e.g. 3 resolves to ads3.
                int identifier = context.getResources().getIdentifier(
                        "ads" + adIndex, "drawable", context.getPackageName());
                int have = DisplayUtils.getScreenWidth(context);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSplashImg.getLayoutParams();
                layoutParams.width = have;
                // Height is 16/9 of screen width in integer math, e.g. 1080 px wide gives 1920 px
                // tall.
                layoutParams.height = have * 16 / 9;
                ivSplashImg.setLayoutParams(layoutParams);
                ivSplashImg.setImageResource(identifier);
                // Message 1 is queued 3 seconds later; the skip button can replace it with an
                // immediate one.
                handler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    }
}
