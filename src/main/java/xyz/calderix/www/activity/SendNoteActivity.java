/*
 * Lets the user write a note for a lesson, optionally attach a camera or album photo, and publish
 * it through ProfileEditPresenter. The lesson comes from the launching intent and can be replaced
 * through the course picker, whose result arrives in onActivityResult. An attached photo is
 * compressed to a JPEG whose path sits in imagePath, while hasImage decides whether a thumbnail
 * tap previews or picks. With image and text, send uploads the image and showMessage then saves
 * the note; with text only it saves at once, and hideLoading or onUploadFailed close the progress
 * dialog.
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
import xyz.calderix.www.presenter.ProfileEditPresenter;
import xyz.calderix.www.dialog.ProgressDialog;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.PhotoUtils;
import xyz.calderix.www.utils.RxBus;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.CameraPicPopup;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.WebImagePopup;

public class SendNoteActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, MessageView {

  @BindView(R.id.tb_send_note) TitleBar tbSendNote;
  @BindView(R.id.tv_course_name) TextView tvCourseName;
  @BindView(R.id.et_note_desc) EditText etNoteDesc;
  @BindView(R.id.tv_input_num) TextView tvInputNum;
  @BindView(R.id.iv_note_img) ImageView ivNoteImg;

  /**
   * classId stays as received; lessonId and courseName are overwritten when another lesson is
   * picked.
   */
  private String classId;
  private String lessonId;
  private String courseName;
  /**
   * Chooses between preview and picking on a thumbnail tap; the preview's delete action resets it.
   */
  private boolean hasImage = false;

  private CameraPicPopup imagePicker;
  private WebImagePopup imagePreviewDialog;
  private ProgressDialog loadingDialog;

  /**
   * Set by the camera choice and read back in the request-102 branch, which uses it instead of the
   * result intent.
   */
  private Uri photoUri;
  /**
   * Null when compression failed and empty after a delete; TextUtils.isEmpty treats both as no
   * image.
   */
  private String imagePath;
  private ProfileEditPresenter presenter;

  @Override protected void initView() {
    setContentView(R.layout.activity_send_note);
    tbSendNote.setOnTitleBarListener(this);
    classId = getIntent().getStringExtra("classId");
    lessonId = getIntent().getStringExtra("lessonId");
    courseName = getIntent().getStringExtra("name");
  }

  @Override protected void initData() {
    imagePreviewDialog = new WebImagePopup(context);
    loadingDialog = new ProgressDialog(context);
    etNoteDesc.addTextChangedListener(descWatcher);
    presenter = new ProfileEditPresenter(context, this);
    tvCourseName.setText(courseName);
  }

  /**
   * The course row opens the course filter for the current class; the thumbnail previews the
   * attached image or starts the permission check that leads to the picker.
   */
  @OnClick({ R.id.rl_choose_course, R.id.iv_note_img }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_choose_course:
        IntentLauncher.openFilterCourse(context, classId);
        break;
      case R.id.iv_note_img:
        if (hasImage) {
          showImagePreview(imagePath, findViewById(R.id.activity_send_note));
        } else {
          checkPermissionsAndPick();
        }
        break;
    }
  }

  /**
   * The progress dialog is shown before the input is checked, so the empty branch must dismiss it
   * again. The text-only branch passes an empty string where showMessage later passes its string.
   */
  @Override public void onRightClick() {
    super.onRightClick();
    DisplayUtils.hideSoftInput(this);
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    // An image alone is never sent: with an image but no text the toast branch runs.
    if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(etNoteDesc.getText().toString())) {
      presenter.uploadAvatar(imagePath);
    } else if (!TextUtils.isEmpty(etNoteDesc.getText().toString())) {
      presenter.saveProfile(appHelper.getString("userId", null), classId, lessonId,
          etNoteDesc.getText().toString(), "");
    } else {
      loadingDialog.dismiss();
      ToastUtils.show(context, "请输入内容或添加图片");
    }
  }

  /**
   * The text is read now, not when send was pressed, so edits made during the upload are saved.
   */
  @Override public void showMessage(String message) {
    presenter.saveProfile(appHelper.getString("userId", null), classId, lessonId,
        etNoteDesc.getText().toString(), message);
  }

  @Override public void onUploadFailed() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismissWithAnimation();
    }
    ToastUtils.show(context, "发送失败");
  }

  /**
   * Success callback: counts the "taskNote" daily task, notifies CoursePresenter subscribers
   * over RxBus, and returns RESULT_OK before closing.
   */
  @Override public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismissWithAnimation();
    }
    appHelper.incrementTaskCount("taskNote");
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
          // The compressed file overwrites the captured one, so the thumbnail still loads from
          // photoUri.
          imagePath = compressImage(PhotoUtils.resolveCachePath(context, photoUri), true);
          hasImage = imagePath != null;
          dialogHelper.loadImageFromUri(photoUri, ivNoteImg);
          if (imagePicker != null) {
            imagePicker.dismiss();
          }
          break;
        case 103: // picture chosen from the album
          // The thumbnail and hasImage change only when compression gave a path, so a failed
          // decode keeps any earlier image.
          imagePath = compressImage(PhotoUtils.getRealPathFromUri(context, data.getData()), false);
          if (imagePath != null) {
            dialogHelper.loadImageFromUri(data.getData(), ivNoteImg);
            hasImage = true;
          }
          if (imagePicker != null) {
            imagePicker.dismiss();
          }
          break;
        case 1002: // another lesson chosen
          lessonId = data.getStringExtra("lessonId");
          courseName = data.getStringExtra("name");
          tvCourseName.setText(courseName);
          break;
      }
    }
  }

  /**
   * On Android M and later the picker opens only when both permissions are already held; otherwise
   * EasyPermissions asks for them and this call shows nothing. Before M these permissions are
   * granted at install time.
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
   * The popup is built once and reused; the camera choice stores its URI in photoUri for the
   * result handler.
   */
  private void showImagePicker() {
    if (imagePicker == null) {
      imagePicker = new CameraPicPopup(context);
    }
    if (!imagePicker.isShowing()) {
      imagePicker.showAtLocation((View) findViewById(R.id.activity_send_note), Gravity.BOTTOM, 0, 0);
      imagePicker.setListener(new CameraPicPopup.OnPickListener() {
        @Override public void onCamera() {
          photoUri = PhotoUtils.captureImage(SendNoteActivity.this);
        }

        @Override public void onPicture() {
          PhotoUtils.pickImage(SendNoteActivity.this);
        }
      });
    }
  }

  /**
   * Does nothing while the preview is open. Deleting restores the add icon and clears the image
   * state, so the next tap opens the picker.
   */
  private void showImagePreview(String path, View anchor) {
    if (imagePreviewDialog != null && !imagePreviewDialog.isShowing()) {
      imagePreviewDialog.showImage(path, false);
      imagePreviewDialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
      imagePreviewDialog.setListener(new WebImagePopup.OnDeleteListener() {
        @Override public void onDelete() {
          imagePath = "";
          hasImage = false;
          ivNoteImg.setImageResource(R.drawable.ic_add_plus);
          imagePreviewDialog.dismiss();
        }
      });
    }
  }

  /**
   * Scales to at most 1000 px wide and re-encodes as JPEG at quality 90. Camera photos are
   * rewritten in place; album pictures go to a new IMG_<millis>.jpg in the external cache, leaving
   * the source untouched. Returns null only when decoding fails; after an IOException a path is
   * still returned.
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
      // Example: 4000 x 3000 becomes 1000 x 750, as 1000 / 4000 * 3000 = 750; narrower images keep
      // their size.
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
      // The path is built from a plain string, not a content URI, before being resolved by
      // getRealPathFromUri.
      return PhotoUtils.getRealPathFromUri(context, Uri.parse(outPath));
    }
  }

  /**
   * Shows the current length over 500, for example 12/500; the figure is only displayed, not
   * enforced.
   */
  TextWatcher descWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      tvInputNum.setText(etNoteDesc.getText().length() + "/500");
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };

  /**
   * The null check covers a field already cleared by the binding's unbind.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (etNoteDesc != null) etNoteDesc.removeTextChangedListener(descWatcher);
  }
}
