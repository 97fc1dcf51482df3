/*
 * Settings screen that shows the stored user profile and lets the user change the avatar, name,
 * sex, address and phone binding, link or unlink two third-party accounts, and log out. initData
 * reads the user from appHelper, then asks AccountBindPresenter for bind status and address. The
 * presenter answers through the AccountBindView callbacks, which update the labels and the
 * wechatBound and qqBound flags. Edits made in other screens come back through onActivityResult,
 * and the avatar goes from camera or gallery through cropping to upload and save. infoChanged
 * decides whether leaving reports RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qualerel.chat.util.UserManager;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.bean.OtherBindStatus;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.AccountBindView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.presenter.AccountBindPresenter;
import xyz.calderix.www.utils.ThirdPartyAuth;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.PhotoUtils;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.CameraPicPopup;
import xyz.calderix.www.view.TitleBar;

public class PersonalSettingActivity extends BaseActivity
        implements AccountBindView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tb_setting)
    TitleBar tbSetting;
    @BindView(R.id.iv_setting_header)
    ImageView ivSettingHeader;
    @BindView(R.id.tv_setting_name)
    TextView tvSettingName;
    @BindView(R.id.tv_setting_sex)
    TextView tvSettingSex;
    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.tv_setting_wechat)
    TextView tvSettingWechat;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_setting_qq)
    TextView tvSettingQq;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.tv_now_phone)
    TextView tvNowPhone;

    /**
     * Created in initData and used for every load, bind, unbind, upload and save request below.
     */
    private AccountBindPresenter presenter;
    /**
     * Snapshot of the stored user, read again from appHelper after the name, sex or phone screens
     * return.
     */
    private UserInfo userInfo;
    private ImageLoader imageLoader;
    /**
     * Last value given to showAddress; null until it arrives, and passed as it stands to the
     * address editor.
     */
    private AddressInfo address;
    /**
     * Set by the 1005 result and by showSaveResult; onBackPressed turns it into RESULT_OK so the
     * caller knows to refresh.
     */
    private boolean infoChanged;// 信息是否发生了修改

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_setting);
        // The title bar's back click ends up in onBackPressed through onBackClick.
        tbSetting.setOnTitleBarListener(this);
        imageLoader = new ImageLoader(context);
    }

    @Override
    protected void initData() {
        thirdPartyLogin = new ThirdPartyAuth(context);
        // showUserInfo must run before loadOtherBindStatus because it fills userInfo, whose id
        // that call reads; the address is instead loaded by the userId stored in appHelper.
        showUserInfo();
        presenter = new AccountBindPresenter(context, this);
        presenter.loadOtherBindStatus(userInfo.getUserId());
        presenter.loadAddress(appHelper.getString("userId", null));
        confirmDialog = new ConfirmDialog(context);
    }

    private void showUserInfo() {
        userInfo = appHelper.getUserInfo();
        // An empty or null phone shows the unbind label. Sex "2" shows the male label, and any
        // other value, null included, shows the female label.
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            tvSettingPhone.setText(getString(R.string.unbind));
        } else {
            tvSettingPhone.setText(userInfo.getPhone());
        }
        if (TextUtils.equals(userInfo.getSex(), "2")) {
            tvSettingSex.setText("男");
        } else {
            tvSettingSex.setText("女");
        }
        imageLoader.loadHeadImage(ivSettingHeader, userInfo.getHeadImg());
        tvSettingName.setText(userInfo.getNickName());
        tvNowPhone.setText(Build.MODEL);
        tvNowVersion.setText(DisplayUtils.getVersionName(context));
    }

    @OnClick({R.id.rl_bind_phone, R.id.rl_setting_header, R.id.rl_setting_name,
            R.id.rl_setting_sex, R.id.rl_setting_address, R.id.rl_setting_qq,
            R.id.rl_setting_wechat, R.id.tv_exit})
    public void onClick(View view) {
        // One handler serves all eight rows, told apart by view id; each id here also needs a
        // listener in the binder.
        switch (view.getId()) {

            case R.id.rl_bind_phone:
                // The bind-phone screen opens only while no phone is stored; with a phone, the tap
                // does nothing.
                if (TextUtils.isEmpty(userInfo.getPhone())) {
                    IntentLauncher.openBindPhone(context);
                }
                break;
            case R.id.rl_setting_header:
                checkPermissionAndShowPopup();
                break;
            case R.id.rl_setting_name:
                IntentLauncher.openChangeName(context);
                break;
            case R.id.rl_setting_sex:
                IntentLauncher.openChangeSex(context);
                break;
            case R.id.rl_setting_address:
                IntentLauncher.openChangeAddress(context, address);
                break;
            case R.id.rl_setting_wechat:
                if (!DisplayUtils.isWechatInstalled(context)) {
                    ToastUtils.show(context, "未安装微信");
                    return;
                }
                // The bound flag comes from the presenter callbacks; unbinding waits for
                // confirmation and sends type "2", the same code showUnbindResult maps back to
                // this row.
                if (!wechatBound) {
                    bindThirdParty("wechat");
                } else {
                    confirmDialog.show("确定解绑吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismissDialog();
                            presenter.unbindThirdParty(userInfo.getUserId(), "2");
                        }
                    });
                }
                break;
            case R.id.rl_setting_qq:
                if (!DisplayUtils.isQQInstalled(context)) {
                    ToastUtils.show(context, "未安装QQ");
                    return;
                }
                // Same flow as the row above, with type "1".
                if (!qqBound) {
                    bindThirdParty("qq");
                } else {
                    confirmDialog.show("确定解绑吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismissDialog();
                            presenter.unbindThirdParty(userInfo.getUserId(), "1");
                        }
                    });

                }
                break;
            case R.id.tv_exit:
                confirmDialog.show("确定要退出吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The push account is unset with the phone stored in appHelper, read here
                        // before clear2 and removeKey run; the chat user is logged out and
                        // destroyed only if one exists.
                        if (!TextUtils.isEmpty(userInfo.getPhone())) {//解绑推送
                            MiPushClient.unsetUserAccount(context, appHelper.getString("phone", null), null);
                        }

                        MIMCUser user = UserManager.getInstance(context).getUser();
                        if (user != null) {
                            user.logout();
                            user.destroy();
                        }
                        appHelper.clear2();
                        appHelper.removeKey("search_key");
                        confirmDialog.dismissDialog();

                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so cancelled pickers or editors leave the screen
        // unchanged. The avatar goes through 102 (camera) or 103 (gallery), then the cropper,
        // whose result arrives as 2.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:// 裁剪
                    if (data != null) {
                        // The cropper returns the image Uri under crop_image_uri; it becomes a
                        // cache file path for upload, and showUploadResult follows on success.
                        Uri uri = data.getParcelableExtra("crop_image_uri");
                        String path = PhotoUtils.resolveCachePath(context, uri);
                        presenter.uploadBindAvatar(path);
                    }
                    break;
                case 102:// 拍照
                    // This case reads the Uri kept by onCamera when capture started, rather than
                    // data.
                    if (cameraImageUri != null) {
                        // Both sources build the same cropper bundle with aspect true and a fresh
                        // output Uri; isTakePic tells the cropper which source the image came
                        // from.
                        Uri outputUri = PhotoUtils.getOutputUri(context, null);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("image_uri", cameraImageUri);
                        bundle.putBoolean("aspect", true);
                        bundle.putParcelable("output", outputUri);
                        bundle.putBoolean("isTakePic", true);
                        IntentLauncher.openCropper(context, bundle);
                    }
                    // The popup stays open while the camera or picker runs and is dismissed here
                    // once the result is back.
                    if (avatarPopup != null) {
                        avatarPopup.dismiss();
                    }
                    break;
                case 103:// 图库
                    if (data != null) {
                        // Exceptions while building the cropper request are printed and swallowed,
                        // and the popup is still dismissed below.
                        try {
                            Uri uri = data.getData();
                            Uri outputUri = PhotoUtils.getOutputUri(context, null);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("image_uri", uri);
                            bundle.putBoolean("aspect", true);
                            bundle.putParcelable("output", outputUri);
                            bundle.putBoolean("isTakePic", false);
                            IntentLauncher.openCropper(context, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (avatarPopup != null) {
                        avatarPopup.dismiss();
                    }
                    break;
                case 1005:// 改名或改性
                    // The name and sex editors both report 1005, so both labels are refreshed from
                    // the user read again, using the same sex mapping as showUserInfo.
                    infoChanged = true;
                    userInfo = appHelper.getUserInfo();
                    tvSettingName.setText(userInfo.getNickName());
                    if (TextUtils.equals(userInfo.getSex(), "2")) {
                        tvSettingSex.setText("男");
                    } else {
                        tvSettingSex.setText("女");
                    }
                    break;
                case 1004:  // 绑定成功
                    userInfo = appHelper.getUserInfo();
                    // The phone label changes only when the stored user now has a phone; otherwise
                    // it keeps its current text.
                    if (!TextUtils.isEmpty(userInfo.getPhone())) {
                        tvSettingPhone.setText(userInfo.getPhone());
                    }
                    break;
                case 1012:
                    // Shows the returned address at once, then reloads it so showAddress replaces
                    // the AddressInfo passed to the next edit.
                    tvAddress.setText(data.getStringExtra("address"));
                    presenter.loadAddress(appHelper.getString("userId", null));
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Created in initData; bindThirdParty uses it to get the platform uid before the presenter
     * bind call.
     */
    private ThirdPartyAuth thirdPartyLogin;
    /**
     * Bound flags that choose between binding and unbinding in onClick; false until a presenter
     * callback sets them.
     */
    private boolean wechatBound;
    private boolean qqBound;
    /**
     * Shared by the unbind and logout confirmations; created in initData, so those taps rely on
     * initData having run.
     */
    private ConfirmDialog confirmDialog;

    /**
     * 显示绑定状态
     *
     * @param bindStatus 状态
     */
    @Override
    public void showBindStatus(OtherBindStatus bindStatus) {

        // A value of "0" means unbound; any other value, null included, counts as bound.
        if (TextUtils.equals(bindStatus.getQq(), "0")) {
            tvSettingQq.setText(getString(R.string.unbind));
        } else {
            qqBound = true;
            tvSettingQq.setText(getString(R.string.bind));
        }
        if (TextUtils.equals(bindStatus.getWechat(), "0")) {
            tvSettingWechat.setText(getString(R.string.unbind));
        } else {
            wechatBound = true;
            tvSettingWechat.setText(getString(R.string.bind));
        }
    }

    /**
     * 显示绑定结果
     *
     * @param type 类型 1是QQ 2是微信
     */
    @Override
    public void showBindResult(String type) {
        // A type other than "1" or "2" changes no row but still shows the success toast.
        if (TextUtils.equals(type, "2")) {
            tvSettingWechat.setText(getString(R.string.bind));
            wechatBound = true;
        } else if (TextUtils.equals(type, "1")) {
            tvSettingQq.setText(getString(R.string.bind));
            qqBound = true;
        }
        ToastUtils.show(context, getString(R.string.bind_success));

    }

    /**
     * 显示解绑结果
     *
     * @param type 类型 1是QQ 2是微信
     */
    @Override
    public void showUnbindResult(String type) {
        if (TextUtils.equals(type, "2")) {
            tvSettingWechat.setText(getString(R.string.unbind));
            // Clearing the flag makes the next tap on that row start binding again.
            wechatBound = false;
        } else if (TextUtils.equals(type, "1")) {
            tvSettingQq.setText(getString(R.string.unbind));
            qqBound = false;
        }
        ToastUtils.show(context, getString(R.string.unbind_success));
    }

    /**
     * 显示上传结果
     *
     * @param url 头像url
     */
    @Override
    public void showUploadResult(String url) {
        // Shows the uploaded image right away, then asks the presenter to save the URL for this
        // user; showSaveResult follows.
        imageLoader.loadHeadImage(ivSettingHeader, url);
        presenter.saveHeadImage(userInfo.getUserId(), url);
    }

    /**
     * 显示保存结果
     *
     * @param url 头像Url
     */
    @Override
    public void showSaveResult(String url) {
        infoChanged = true;
        // The URL is stored under headImg, and infoChanged makes the caller receive RESULT_OK on
        // back.
        appHelper.setString("headImg", url);
    }

    /**
     * 显示地址
     *
     * @param address 地址实体类
     */
    @Override
    public void showAddress(AddressInfo address) {
        this.address = address;
        // The four parts are joined with no separators into one label.
        tvAddress.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getPath());
    }

    /**
     * 第三方授权登陆
     *
     * @param platform 平台名
     */
    private void bindThirdParty(String platform) {
        thirdPartyLogin.login(platform, new ThirdPartyAuth.AuthCallback() {
            @Override
            public void onAuthResult(String platform, Map<String, String> userInfo) {
                // The callback's map parameter hides the userInfo field, hence the qualified
                // PersonalSettingActivity.this.userInfo; only the uid entry is sent, with the
                // platform name and the user id.
                presenter.bindThirdParty(platform, userInfo.get("uid"), PersonalSettingActivity.this.userInfo.getUserId());
            }
        });
    }

    /**
     * Set when the camera starts and read when result 102 arrives.
     */
    private Uri cameraImageUri;
    private CameraPicPopup avatarPopup;

    /**
     * 检查许可并显示弹窗
     */
    private void checkPermissionAndShowPopup() {
        // Both storage write and camera access are needed before the picker popup may open.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        // When any permission is missing, the request is made with code 2 and the popup is not
        // opened on this tap.
        if (!EasyPermissions.hasPermissions(context, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.perm_request_camera_for_head),
                    2, perms);
            return;
        }

        showAvatarPopup();
    }

    /**
     * 显示弹窗
     */
    private void showAvatarPopup() {
        // A new popup is built on each call and shown at the bottom of the root layout; its
        // callbacks start capture or gallery pick, whose results reach onActivityResult.
        avatarPopup = new CameraPicPopup(context);
        if (!avatarPopup.isShowing()) {
            avatarPopup.showAtLocation((View) findViewById(R.id.activity_personal_setting),
                    Gravity.BOTTOM, 0, 0);
            avatarPopup.setListener(new CameraPicPopup.OnPickListener() {
                @Override
                public void onCamera() {
                    cameraImageUri = PhotoUtils.captureImage(PersonalSettingActivity.this);
                }

                @Override
                public void onPicture() {
                    PhotoUtils.pickImage(PersonalSettingActivity.this);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions needs the raw results so it can call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the system back and the title bar back end here; without a change, no result is set
        // before finishing.
        if (infoChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
