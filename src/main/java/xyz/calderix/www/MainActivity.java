/*
 * Hosts three tab screens (study, course, mine) in one container and keeps exactly one visible,
 * switching through showFragment, which hides the current fragment and adds or shows the requested
 * one. The study and mine tabs open only when LoginChecker reports a login; otherwise the login
 * screen opens instead. Activity results with request codes 1000 and 1001 move back to the course
 * tab or refresh the tabs and the chat login. As the AccountView of StartupPresenter it shows an
 * update dialog and starts UpdateVersionService with a download address. On start it also asks for
 * phone-state and storage permissions and prompts the user to enable notifications.
 */
package xyz.calderix.www;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qualerel.chat.listener.ReceiveChatListener;
import cn.qualerel.chat.util.UserManager;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.AccountView;
import xyz.calderix.www.dialog.NotificationDialog;
import xyz.calderix.www.dialog.UpdateDialog;
import xyz.calderix.www.fragment.CourseFragment;
import xyz.calderix.www.fragment.MineFragment;
import xyz.calderix.www.fragment.StudyFragment;
import xyz.calderix.www.presenter.StartupPresenter;
import xyz.calderix.www.service.UpdateVersionService;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoginChecker;
import xyz.calderix.www.utils.ToastUtils;

public class MainActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks, AccountView {
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.find_layout)
    RadioButton findLayout;
    @BindView(R.id.course_layout)
    RadioButton courseLayout;
    @BindView(R.id.mine_layout)
    RadioButton mineLayout;
    /**
     * The three tab fragments are created only when first shown, so they can be null; every caller
     * except the course-tab paths checks for null first.
     */
    private StudyFragment studyFragment;
    private CourseFragment courseFragment;
    private MineFragment mineFragment;
    private static final String FIND_FRAGMENT_TAG = "findFragment";
    private static final String COURSE_FRAGMENT_TAG = "courseFragment";
    private static final String MINE_FRAGMENT_TAG = "mineFragment";
    /**
     * The fragment now visible, or null before the first switch; showFragment compares its class
     * with the requested fragment's class to skip no-op switches.
     */
    private Fragment currentFragment;
    private StartupPresenter updatePresenter;
    private UpdateDialog updateDialog;
    /**
     * Read from the launching intent; when true, initData asks the presenter for the new version's
     * description.
     */
    private boolean isUpdate;
    private String pendingValue;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // The course tab is the default screen, so it is added before any tab is clicked.
        showCourseFragment();
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any hidden or fullscreen system-bar flags
        // on the window.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE
        );
    }


    @Override
    protected void initData() {
        // Defaults to false when the intent carries no "isUpdate" extra.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        // Chat login is restored only when a non-empty userId is stored in the inherited
        // appHelper; a logged-out user skips it.
        if (!TextUtils.isEmpty(appHelper.getString("userId", null))) {
            UserManager.getInstance(context).loginUser(appHelper.getString("userId", null)).login();
        }
        // The presenter gets this activity as its view, so its results come back through
        // showMessage, showError, clearInput, showUserInfo and onFinish.
        updatePresenter = new StartupPresenter(context, this, appHelper);
        checkPermissionsAndNotification();
        if (isUpdate) {
            updatePresenter.loadVersionDescription();
        }
    }

    @OnClick({R.id.find_layout, R.id.course_layout, R.id.mine_layout})
    public void onClick(View view) {
        // Only the course tab is always reachable; the other two need a login. Without one, the
        // visible fragment stays as it is and the login screen opens.
        switch (view.getId()) {
            case R.id.find_layout:
                if (LoginChecker.isLoggedIn()) {
                    showStudyFragment();
                    // Checking the button explicitly keeps the radio selection in step with the
                    // fragment that was shown.
                    rgMain.check(findLayout.getId());
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
            case R.id.course_layout:
                showCourseFragment();
                rgMain.check(courseLayout.getId());
                break;
            case R.id.mine_layout:
                if (LoginChecker.isLoggedIn()) {
                    showMineFragment();
                    rgMain.check(mineLayout.getId());
                } else {
                    IntentLauncher.openLogin(context);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume; when chat info arrives, a red dot is shown on the
        // course fragment if it exists.
        UserManager.getInstance(context).setOnReceiveChatListener(new ReceiveChatListener() {
            @Override
            public void onReceiveChatInfo() {
                if (courseFragment != null) {
                    courseFragment.showRedPoint();
                }
            }
        });
    }

    @Override
    public void showMessage(String str) {
        // One dialog is created on first use and reused for later messages.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(context);
        }
        updateDialog.show(str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog button asks the presenter for the download address, then closes the
                // dialog.
                updatePresenter.loadVersionAddress();
                updateDialog.dismissDialog();
            }
        });
    }

    @Override
    public void showError(String str) {
        // An empty address shows an error toast and starts no download service.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.show(context, getString(R.string.address_error));
            return;
        }
        // The service receives the address under "address" and the mode string "update" under
        // "type".
        Intent intent = new Intent(this, UpdateVersionService.class);
        intent.putExtra("address", str);
        intent.putExtra("type", "update");
        startService(intent);
    }

    @Override
    public void clearInput() {
        // Resets the screen to the course tab, checking its radio button before showing it.
        rgMain.check(courseLayout.getId());
        showCourseFragment();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stores the received user info through appHelper.
        appHelper.saveUserInfo(userInfo);
    }

    @Override
    public void onFinish() {
        if (studyFragment != null) {
            // Reloads the study tab's user info, passing true, only if that tab has been created.
            studyFragment.loadUserInfo(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            // Code 1000 always returns to the course tab; if a login now exists, it refreshes the
            // head image and study info, logs into chat with the stored userId and registers the
            // same red-dot listener as onResume.
            if (requestCode == 1000) {
                showCourseFragment();
                rgMain.check(courseLayout.getId());
                if (LoginChecker.isLoggedIn()) {
                    courseFragment.showHeadImage();
                    if (studyFragment != null) {
                        studyFragment.loadUserInfo(true);
                    }
                    UserManager.getInstance(context)
                            .loginUser(appHelper.getString("userId", null))
                            .login();
                    UserManager.getInstance(context).setOnReceiveChatListener(
                            new ReceiveChatListener() {
                                @Override
                                public void onReceiveChatInfo() {
                                    if (courseFragment != null) {
                                        courseFragment.showRedPoint();
                                    }
                                }
                            }
                    );
                }
            } else if (requestCode == 1001) {
                // This assumes the course fragment exists. It always does once initView has run,
                // because showCourseFragment creates it.
                courseFragment.showHeadImage();
                // For code 1001 an empty stored userId means the user is no longer logged in, so
                // the app falls back to the course tab; otherwise only the study tab's info is
                // reloaded, passing false.
                if (TextUtils.isEmpty(appHelper.getString("userId", null))) {
                    showCourseFragment();
                    rgMain.check(courseLayout.getId());
                } else {
                    if (studyFragment != null) {
                        studyFragment.loadUserInfo(false);
                    }
                }
            }
        }
    }

    /**
     * Each show* helper creates its fragment on first use and reuses the same instance afterwards,
     * so the fragment keeps its state between tab switches.
     */
    private void showStudyFragment() {
        if (studyFragment == null) {
            studyFragment = new StudyFragment();
        }
        showFragment(studyFragment, FIND_FRAGMENT_TAG);
    }

    private void showCourseFragment() {
        if (courseFragment == null) {
            courseFragment = new CourseFragment();
        }
        showFragment(courseFragment, COURSE_FRAGMENT_TAG);
    }

    private void showMineFragment() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        showFragment(mineFragment, MINE_FRAGMENT_TAG);
    }


    private void checkPermissionsAndNotification() {
        // Phone-state and both storage permissions are checked together; if any one is missing,
        // one request with request code 1 and the rationale string asks for all three.
        String perm[] = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perm)) {
            EasyPermissions.requestPermissions(this, getString(R.string.perm_request_phone_storage),
                    1, perm);
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {//判断通知栏是否打开
            // The dialog appears unless the stored "isCanNotification" flag is false; a missing
            // flag counts as true, and nothing in this class writes it.
            if (appHelper.getBoolean("isCanNotification", true)) {
                final NotificationDialog notificationDialog = new NotificationDialog(context);
                notificationDialog.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Opens the system app-details settings page for this app, using a
                        // "package:" URI built from the package name, where the user can turn
                        // notifications on.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        notificationDialog.dismissDialog();
                    }
                });
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing; only when a permission was denied permanently, so that the
        // runtime prompt can no longer appear, a dialog points the user to the app settings, with
        // request code 1.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(getString(R.string.perm_request_phone_storage))
                    .setTitle(getString(R.string.perm_request))
                    .setRequestCode(1)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity
        // with the matching permission lists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Requesting the fragment that is already visible (same class name) commits no transaction
        // and leaves currentFragment unchanged; for example, tapping the course tab while it is
        // visible does nothing.
        if (currentFragment == null || !TextUtils.equals(fragment.getClass().getName(),
                currentFragment.getClass().getName())) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // On first use the fragment is added to content_main with its tag; later it is only
            // shown again, so its view is not rebuilt.
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.content_main, fragment, fragmentTag);
            } else {
                fragmentTransaction.show(fragment);
            }
            // commitAllowingStateLoss does not throw when the switch happens after the activity
            // state was saved, for example from an activity result.
            fragmentTransaction.commitAllowingStateLoss();
            // currentFragment changes only when a transaction was committed.
            currentFragment = fragment;
        }
    }

    private void removeFragment(Fragment fragment) {
        // Null fragments and fragments that were never added are skipped, so tabs the user never
        // opened cost nothing here.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three fragments are removed from the fragment manager when the activity is
        // destroyed.
        removeFragment(courseFragment);
        removeFragment(studyFragment);
        removeFragment(mineFragment);
    }
}
