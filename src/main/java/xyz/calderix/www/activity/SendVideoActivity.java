/*
 * Lets the user publish a video post: it reads the video URL, cover image, class id and a class
 * flag from the launching intent, shows the cover and counts typed characters. Tapping send shows
 * a loading dialog and uploads the cover image through UploadPresenter. The DownloadView callbacks
 * drive the rest: showProgress submits the post with the image URL it receives, showPublished
 * closes with RESULT_OK, and hideLoading reports failure. Tapping the cover opens a VideoPopup,
 * whose playback follows onPause and onResume.
 */
package xyz.calderix.www.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.DownloadView;
import xyz.calderix.www.dialog.ProgressDialog;
import xyz.calderix.www.presenter.UploadPresenter;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.VideoPopup;

/**
 * 视频发布页面
 *
 */
public class SendVideoActivity extends BaseActivity implements DownloadView {
    @BindView(R.id.et_send_text)
    EditText etSendText;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    public String videoCachePath;
    private UploadPresenter sendPresenter;
    private String videoUrl;
    private String imageUrl;
    private String classId;
    /**
     * Chooses in showProgress between submitProfile, which also sends classId, and submitForm.
     */
    private boolean isClass;
    private VideoPopup videoPopup;
    private ProgressDialog loadingDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_video);
    }

    @Override
    protected void initData() {
        videoCachePath = context.getExternalCacheDir().getAbsolutePath() + "/video";
        videoUrl = getIntent().getStringExtra("videoUrl");
        imageUrl = getIntent().getStringExtra("img");
        classId = getIntent().getStringExtra("classId");
        // The current field value, false when the activity starts, is the default when the extra
        // is absent.
        isClass = getIntent().getBooleanExtra("isClass", isClass);
        loadingDialog = new ProgressDialog(context);
        // Registered here and removed in onDestroy, so the counter only updates while the activity
        // is alive.
        etSendText.addTextChangedListener(textWatcher);
        dialogHelper.loadImage(imageUrl, ivVideoImg);
        // Passing this as the DownloadView routes the presenter's results into the callbacks
        // below.
        sendPresenter = new UploadPresenter(context, this);
    }

    @OnClick({R.id.iv_send_back, R.id.tv_send_video, R.id.iv_video_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_video:
                // The dialog is shown only when not already up, but the upload below still runs on
                // every tap.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Only the cover image is uploaded here; the post itself is submitted later in
                // showProgress.
                sendPresenter.uploadHeadImage(imageUrl, 0);
                break;
            case R.id.iv_send_back:
                finish();
                break;
            case R.id.iv_video_img:
                // A new popup replaces any earlier one on each tap, and onPause and onResume act
                // only on the latest.
                videoPopup = new VideoPopup(context, videoUrl);
                // Anchored to the activity's root layout at the bottom edge with no offset.
                videoPopup.showAtLocation((View) findViewById(R.id.activity_send_video), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void showPublished() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissWithAnimation();
        }
        // Counts one more "taskSend" through appHelper before leaving the screen.
        appHelper.incrementTaskCount("taskSend");
        ToastUtils.show(context, "发布成功,请等待审核");
        // RESULT_OK tells the caller that a post was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress(String imgUrl, int progress) {
        // Both branches send the stored userId (null if unset), the literal "4", the trimmed text
        // and videoUrl. They also send imgUrl from this callback, not the local imageUrl field.
        if (isClass) {
            sendPresenter.submitProfile(classId, appHelper.getString("userId", null), "4",
                    etSendText.getText().toString().trim(), videoUrl, imgUrl);
        } else {
            sendPresenter.submitForm(appHelper.getString("userId", null), "4",
                    etSendText.getText().toString().trim(), videoUrl, imgUrl);
        }
    }

    @Override
    public void hideLoading() {
        // Failure path: the dialog is closed and a send-failed message is shown, while the
        // activity stays open for a retry.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissWithAnimation();
        }
        ToastUtils.show(context, "发送失败");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the bound field was already cleared when destroy
        // runs.
        if (etSendText != null) {
            etSendText.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the popup's video when the screen leaves the foreground, even if the popup is
        // already dismissed.
        if (videoPopup != null) {
            videoPopup.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the popup is still showing, so a dismissed popup does not restart
        // playback.
        if (videoPopup != null && videoPopup.isShowing()) {
            videoPopup.resumeVideo();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter uses the full untrimmed length; "abc " shows "4/500". Nothing here stops
            // input past 500.
            tvSendNum.setText(etSendText.getText().length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
