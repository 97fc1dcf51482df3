/*
 * Lets the user write a question for the lesson given by the launching intent, optionally attach a
 * camera or album photo, and publish it through ProfileUploadPresenter. A compressed JPEG path is
 * kept in imagePath and hasImage, which pick between preview and picker on a thumbnail tap. Send
 * with image and text uploads the photo first and then updates the profile from showMessage with
 * the returned string; text alone is sent at once. hideLoading handles success and onUploadFailed
 * failure, both closing the progress dialog.
 */
package xyz.calderix.www.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.MessageView;
import xyz.calderix.www.presenter.CoursePresenter;
import xyz.calderix.www.presenter.ProfileUploadPresenter;
import xyz.calderix.www.dialog.ProgressDialog;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.PhotoUtils;
import xyz.calderix.www.utils.RxBus;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.CameraPicPopup;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.WebImagePopup;

public class SendQuestionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, MessageView {

  @BindView(R.id.tb_send_ques) TitleBar tbSendQues;
  @BindView(R.id.tv_input_num) TextView tvInputNum;
  @BindView(R.id.et_ques_desc) EditText etQuesDesc;
  @BindView(R.id.iv_ques_img) ImageView ivQuesImg;

  private boolean hasImage = false;
  private CameraPicPopup imagePicker;
  private WebImagePopup imagePreviewDialog;
  private ProgressDialog loadingDialog;

  private Uri photoUri;
  /**
   * Null after a failed compression and empty after a delete; both count as no image.
   */
  private String imagePath;
  private ProfileUploadPresenter presenter;
  private String classId;
  /**
   * Unlike the note screen there is no course picker here, so classId and lessonId keep their
   * intent values.
   */
  private String lessonId;

  @Override protected void initView() {
    setContentView(R.layout.activity_send_question);
    tbSendQues.setOnTitleBarListener(this);
    classId = getIntent().getStringExtra("classId");
    lessonId = getIntent().getStringExtra("lessonId");
  }

  @Override protected void initData() {
    imagePreviewDialog = new WebImagePopup(context);
    loadingDialog = new ProgressDialog(context);
    etQuesDesc.addTextChangedListener(descWatcher);
    presenter = new ProfileUploadPresenter(context, this);
  }

  /**
   * Hides the keyboard first so the popup anchored at the bottom is not covered.
   */
  @OnClick(R.id.iv_ques_img) public void onClick() {
    DisplayUtils.hideSoftInput(this);
    if (hasImage) {
      showImagePreview(imagePath, findViewById(R.id.activity_send_question));
    } else {
      checkPermissionsAndPick();
    }
  }

  /**
   * The dialog is shown before checking input, so the empty branch dismisses it; the text-only
   * branch passes an empty image argument.
   */
  @Override public void onRightClick() {
    super.onRightClick();
    DisplayUtils.hideSoftInput(this);
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    // An image alone is never sent; with an image but no text the toast runs.
    if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(etQuesDesc.getText().toString())) {
      presenter.uploadPhoto(imagePath);
    } else if (!TextUtils.isEmpty(etQuesDesc.getText().toString())) {
      presenter.updateProfile(appHelper.getString("userId", null), classId, lessonId,
          etQuesDesc.getText().toString(), "");
    } else {
      loadingDialog.dismiss();
      ToastUtils.show(context, "请输入内容或添加图片");
    }
  }

  /**
   * Receives the upload's string and sends it with the text as read at this moment.
   */
  @Override public void showMessage(String imageUrl) {
    presenter.updateProfile(appHelper.getString("userId", null), classId, lessonId,
        etQuesDesc.getText().toString(), imageUrl);
  }

  /**
   * Stays on the screen so the user can press send again.
   */
  @Override public void onUploadFailed() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismissWithAnimation();
    }
    ToastUtils.show(context, "发送失败");
  }

  /**
   * Success callback: counts the "taskQuestion" daily task, notifies CoursePresenter over RxBus,
   * and returns RESULT_OK.
   */
  @Override public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismissWithAnimation();
    }
    appHelper.incrementTaskCount("taskQuestion");
    ToastUtils.show(context, "发布成功,请等待审核通过");
    RxBus.getInstance()
        .dispatch(CoursePresenter.class.getName(),
            new IdValuePair(CoursePresenter.TARGET_EVENT, null));
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 102: // photo taken with the camera
          // The camera photo is compressed in place, so the thumbnail can still load from
          // photoUri.
          imagePath = compressImage(PhotoUtils.resolveCachePath(context, photoUri), true);
          hasImage = !TextUtils.isEmpty(imagePath);
          dialogHelper.loadImageFromUri(photoUri, ivQuesImg);
          if (imagePicker != null) {
            imagePicker.dismiss();
          }
          break;
        case 103: // picture chosen from the album
          imagePath = compressImage(PhotoUtils.getRealPathFromUri(context, data.getData()), false);
          // Here the album thumbnail is loaded even when compression returned null, while hasImage
          // stays false.
          hasImage = !TextUtils.isEmpty(imagePath);
          dialogHelper.loadImageFromUri(data.getData(), ivQuesImg);
          if (imagePicker != null) {
            imagePicker.dismiss();
          }
          break;
      }
    }
  }

  /**
   * On M and later the picker opens only when both permissions are held; otherwise EasyPermissions
   * asks and nothing is shown in this call.
   */
  private void checkPermissionsAndPick() {
    String[] perms = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!EasyPermissions.hasPermissions(this, perms)) {
        // Do not have permissions, request them now
        EasyPermissions.requestPermissions(this, getString(R.string.perm_request_camera_for_head),
            2, perms);
      } else {
        showImagePicker();
      }
    } else {
      // Android version < M
      showImagePicker();
    }
  }

  @Override public void onPermissionsGranted(int requestCode, List<String> list) {
  }

  @Override public void onPermissionsDenied(int requestCode, List<String> list) {
  }

  /**
   * Built once and reused; the camera choice records its URI in photoUri for request 102.
   */
  private void showImagePicker() {
    if (imagePicker == null) {
      imagePicker = new CameraPicPopup(context);
    }
    if (!imagePicker.isShowing()) {
      imagePicker.showAtLocation((View) findViewById(R.id.activity_send_question), Gravity.BOTTOM, 0, 0);
      imagePicker.setListener(new CameraPicPopup.OnPickListener() {
        @Override public void onCamera() {
          photoUri = PhotoUtils.captureImage(SendQuestionActivity.this);
        }

        @Override public void onPicture() {
          PhotoUtils.pickImage(SendQuestionActivity.this);
        }
      });
    }
  }

  /**
   * Skipped while the preview is open; deleting clears imagePath to empty, resets hasImage and
   * restores the add icon.
   */
  private void showImagePreview(String path, View anchor) {
    if (imagePreviewDialog != null && !imagePreviewDialog.isShowing()) {
      imagePreviewDialog.showImage(path, false);
      imagePreviewDialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
      imagePreviewDialog.setListener(new WebImagePopup.OnDeleteListener() {
        @Override public void onDelete() {
          imagePath = "";
          hasImage = false;
          ivQuesImg.setImageResource(R.drawable.ic_add_plus);
          imagePreviewDialog.dismiss();
        }
      });
    }
  }

  /**
   * Scales to at most 1000 px wide, e.g. 2000 x 1500 becomes 1000 x 750, and writes JPEG at
   * quality 90. Camera files are overwritten; album pictures go to a new IMG_<millis>.jpg in the
   * external cache. Returns null only if decoding fails.
   */
  private String compressImage(String pathName, boolean camera) {
    Bitmap bitmap = BitmapFactory.decodeFile(pathName);
    if (bitmap == null) {
      return null;
    }
    String outPath =
        context.getExternalCacheDir().getPath() + "/" + "IMG_" + System.currentTimeMillis() + ".jpg";
    try {
      File file;
      if (camera) {
        file = new File(pathName);
      } else {
        file = new File(outPath);
      }
      ByteArrayOutputStream baos;
      baos = new ByteArrayOutputStream();
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      if (width > 1000) {
        Bitmap resizeBitmap =
            Bitmap.createScaledBitmap(bitmap, 1000, (int) (1000 / (float) width * height), true);
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
      } else {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
      }
      OutputStream out = new FileOutputStream(file);
      out.write(baos.toByteArray());
      out.flush();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (camera) {
      Uri uri = PhotoUtils.getOutputUri(context, pathName);
      return PhotoUtils.resolveCachePath(context, uri);
    } else {
      return PhotoUtils.getRealPathFromUri(context, Uri.parse(outPath));
    }
  }

  /**
   * Shows the current length over 500, e.g. 40/500, without limiting input.
   */
  TextWatcher descWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      tvInputNum.setText(etQuesDesc.getText().length() + "/500");
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null check covers a field already cleared by unbind.
    if (etQuesDesc != null) etQuesDesc.removeTextChangedListener(descWatcher);
  }
}
