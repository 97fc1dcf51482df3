/*
 * Records a short video and uploads it to object storage before opening the screen that sends it.
 * The camera view saves recordings under a path from ImageUtils; a finished recording's path and
 * first frame go to ImageUploadPresenter, and onUploadResult, the ImageUploadView callback,
 * receives temporary storage credentials with that path and frame, builds an OSS client and starts
 * the upload. Upload callbacks post messages with codes 1, 2 and 3 to VideoHandler, which shows or
 * dismisses the progress dialog, saves the first frame as a cover and passes the video address,
 * cover path and class details on to the send-video screen. Camera errors ask for audio and camera
 * permissions and reopen the camera once they are granted.
 */
package xyz.calderix.www.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.CameraInterface;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.util.List;
import java.util.Random;

import okhttp3.HttpUrl;

import pub.devrel.easypermissions.EasyPermissions;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.base.WeakHandler;
import xyz.calderix.www.bean.AliyunOss;
import xyz.calderix.www.contract.ImageUploadView;
import xyz.calderix.www.dialog.ProgressDialog;
import xyz.calderix.www.presenter.ImageUploadPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageUtils;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;

public class EditVideoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ImageUploadView {
    @BindView(R.id.camera_view)
    JCameraView cameraView;
    ProgressDialog loadingDialog;

    private String saveVideoPath;
    private boolean isClass;
    private String classId;
    /**
     * These codes must match the literal cases 1, 2 and 3 in VideoHandler.handleMessage; changing
     * one side alone leaves that message unhandled.
     */
    private int msgShowDialog = 1;
    private int msgUploadSuccess = 2;
    private int msgUploadFailed = 3;
    private final int permissionRequestCode = 100;
    private OSS ossClient;
    /**
     * Prefix of the address handed to the send-video screen; onUploadResult replaces it when the
     * calderix.server setting is present.
     */
    private String ossHost = "http://userupload.example/";
    private VideoHandler videoHandler = new VideoHandler(this);
    private ImageUploadPresenter uploadPresenter;

    @Override protected void initView() {
        setContentView(R.layout.activity_edit_video);
        saveVideoPath = ImageUtils.getVideoSavePath(context);
    }

    @Override protected void initData() {
        loadingDialog = new ProgressDialog(context);
        classId = getIntent().getStringExtra("classId");
        // A missing "isClass" defaults to true; classId is null when absent and is passed through
        // unchanged.
        isClass = getIntent().getBooleanExtra("isClass", true);

        uploadPresenter = new ImageUploadPresenter(context, this);
        initCameraView();
    }

    @Override public void onUploadResult(AliyunOss result, String path, Bitmap bm) {
        // Each call builds a new client from the credentials just received, replacing any earlier
        // one in ossClient.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Ten-second connect and socket timeouts, at most five parallel requests and five retries
        // on error.
        conf.setConnectionTimeout(10 * 1000);
        conf.setSocketTimeout(10 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(5);
        OSSLog.enableLog();
        String endpoint = "http://oss-cn-beijing.aliyuncs.com";
        // The calderix.server setting (e.g. "http://127.0.0.1:8080/") points the upload at another
        // server: its scheme, host and port replace the endpoint's and the uploaded video's address.
        HttpUrl server = HttpUrl.parse(System.getProperty("calderix.server", ""));
        if (server != null) {
            endpoint = server.scheme() + "://" + server.host() + ":" + server.port();
            ossHost = endpoint + "/";
            // An IP endpoint is reached with the Host header the configuration names.
            conf.setIpWithHeader(server.host() + ":" + server.port());
        }
        ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
        uploadVideo(path, bm);
    }

    private void initCameraView(){
        // The same saveVideoPath is reused by the success handler when it saves the cover image.
        cameraView.setSaveVideoPath(saveVideoPath);
        cameraView.setScreenSize(DisplayUtils.getScreenWidth(context),
                DisplayUtils.getScreenHeight(context));

        cameraView.setFeatures(258);
        cameraView.setMediaQuality(2 * 1000 * 1000);
        // Both error callbacks ask for the same two permissions under request code 100; the answer
        // comes back through onRequestPermissionsResult.
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                String[] perms = {
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                EasyPermissions.requestPermissions(EditVideoActivity.this, "需要音视频权限",
                        permissionRequestCode, perms);
                Log.e("video =====", "打开失败");
            }

            @Override
            public void AudioPermissionError() {
                String[] perms = {
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                EasyPermissions.requestPermissions(EditVideoActivity.this, "需要音视频权限",
                        permissionRequestCode, perms);
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            // Still captures are ignored; only recordings lead to an upload.
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The recording's path and first frame go to the presenter as the first step of
                // the upload.
                uploadPresenter.uploadImage(url, firstFrame);
            }
        });
        //左边按钮监听
        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The right button only shows a wait message and starts nothing.
        cameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                ToastUtils.show(context, "请稍后。。。");
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // The camera view follows the activity lifecycle, resuming and pausing with it.
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    private void uploadVideo(final String video, final Bitmap bitmap) {
        Random random = new Random();
        // The name is a time string plus a six-digit number from 100000 to 999999, since
        // nextInt(900000) gives 0 to 899999; a draw of 42 gives the suffix "100042", lowering the
        // chance of two uploads sharing a key.
        final String fileName = TimeUtils2.getTimeString() + (100000 + random.nextInt(900000));
        // The object key is "hfd-userupload/video/<name>.mp4"; the handler rebuilds the same key
        // after ossHost to form the video address, so both strings have to change together.
        PutObjectRequest put = new PutObjectRequest("infinityedu-userupload",
                "hfd-userupload/video/" + fileName + ".mp4", video);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Sent on every progress report; the handler shows the dialog only when it is not
                // already showing.
                videoHandler.sendEmptyMessage(msgShowDialog);
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only fileName, not the full key, goes into the bundle with the first frame; the
                // handler adds the prefix and ".mp4".
                android.os.Message message = new android.os.Message();
                message.what = msgUploadSuccess;
                Bundle data = new Bundle();
                data.putString("url", fileName);
                data.putParcelable("bitmap", bitmap);
                message.obj = data;
                videoHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
                // Failure only hides the dialog and shows a toast; the upload is not retried here.
                videoHandler.sendEmptyMessage(msgUploadFailed);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once the permissions are granted the camera is opened again into cameraView.
        CameraInterface.getInstance().doOpenCamera(cameraView);
    }

    /**
     * A denial leaves the camera closed with no further prompt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private class VideoHandler extends WeakHandler<EditVideoActivity> {
        protected VideoHandler(EditVideoActivity editVideoActivity) {
            super(editVideoActivity);
        }

        /**
         * Works on the activity's fields directly rather than through the reference argument.
         */
        @Override public void handleMessage(Message msg, EditVideoActivity reference) {
            switch (msg.what) {
                case 1:
                    if (!loadingDialog.isShowing()){
                        loadingDialog.show();
                    }
                    break;
                case 2:
                    // Drops any further queued success messages so the send screen is opened only
                    // once.
                    videoHandler.removeMessages(2);
                    Bundle data = (Bundle) msg.obj;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Bitmap firstFrame = (Bitmap) data.get("bitmap");
                    // saveBitmap takes saveVideoPath and the first frame and returns the cover
                    // path that is passed on.
                    String coverPath = ImageUtils.saveBitmap(saveVideoPath, firstFrame);
                    String videoUrl =
                            ossHost + "hfd-userupload/video/" + data.get("url") + ".mp4";
                    IntentLauncher.openSendVideo(context, videoUrl, coverPath, classId, isClass);
                    // The recorder is closed once the send screen has been opened.
                    finish();
                    break;
                case 3:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.show(context, "上传失败，请重试");
                    break;
                default:
                    break;
            }

        }
    }
}
