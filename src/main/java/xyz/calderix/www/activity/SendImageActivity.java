/*
 * Lets the user pick images, preview or edit them in a popup, type text and send everything as one
 * post. Sending uploads the images one at a time through the presenter. Each success arrives in
 * showProgress with the index just finished. showProgress appends the returned source to a
 * "|"-joined string, then either starts the next upload or, after the last one, submits the post.
 * The post goes to the class or to the general form, depending on the isClass extra. Completion
 * and failure come back through showPublished and hideLoading.
 */
package xyz.calderix.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.SendImageAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.contract.DownloadView;
import xyz.calderix.www.presenter.UploadPresenter;
import xyz.calderix.www.dialog.ProgressDialog;
import xyz.calderix.www.utils.FileUtils;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.ImagePagerPopup;

public class SendImageActivity extends BaseActivity implements DownloadView {

    private static final int REQUEST_CODE_UPLOAD = 233;
    @BindView(R.id.rv_send_img)
    RecyclerView rvSendImg;

    private SendImageAdapter imageAdapter;
    private List<String> imagePaths;
    private ImagePagerPopup photoPopup;

    @BindView(R.id.et_send_img)
    EditText etSendImg;

    private UploadPresenter presenter;

    private String classId;
    /**
     * Taken from the "isClass" extra and true when the extra is absent. It chooses submitProfile
     * with classId or submitForm without it.
     */
    private boolean fromClass;
    private int selectedIndex = 0;
    private ProgressDialog loadingDialog;
    /**
     * Uploaded sources joined with "|" in upload order. It is reset to null at the start of each
     * send.
     */
    private String imageUrls;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_image);
        classId = getIntent().getStringExtra("classId");
        fromClass = getIntent().getBooleanExtra("isClass", true);
        // Starts empty so onActivityResult can append picks. The popup may later replace it with
        // its own list.
        imagePaths = new ArrayList<>();
    }

    @Override
    protected void initData() {
        loadingDialog = new ProgressDialog(context);
        // The image grid has three columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        rvSendImg.setLayoutManager(linearLayoutManager);
        imageAdapter = new SendImageAdapter(context);
        rvSendImg.setAdapter(imageAdapter);
        presenter = new UploadPresenter(context, this);
        setupAdapterListener();
    }

    @OnClick({R.id.iv_send_back, R.id.tv_send_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_back:
                finish();
                break;
            case R.id.tv_send_img:
                // Nothing is uploaded without at least one image. Otherwise the chain starts at
                // index 0, and showProgress drives the rest.
                if (imagePaths!=null&&imagePaths.size()>0){
                    loadingDialog.show();
                    imageUrls = null;
                    presenter.uploadHeadImage(imagePaths.get(0), 0);
                }else {
                    ToastUtils.show(context, "请上传图片");
                }
                break;
        }
    }

    /**
     * Called after a successful submit: counts the "taskSend" daily task, returns RESULT_OK to the
     * caller and closes.
     */
    @Override
    public void showPublished() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissWithAnimation();
        }
        appHelper.incrementTaskCount("taskSend");
        ToastUtils.show(context, "发布成功,请等待审核");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showProgress(String src, int total) {
        // total is the index of the image just uploaded, so current is the next index. With three
        // images, index 0 leads to uploading 1 and then 2. After index 2, current is 3, which is
        // not below the size, so the post is submitted.
        int current = total + 1;
        // The first source is stored as is, and later ones are joined with "|", so "a" becomes
        // "a|b".
        if (TextUtils.isEmpty(imageUrls)){
            imageUrls = src;
        }else {
            imageUrls = imageUrls+"|"+src;
        }
        if (imagePaths == null || imagePaths.size() <= 0) return;
        // Upload the next image, or submit once every image has been uploaded
        if (imagePaths.size()>current){
            presenter.uploadHeadImage(imagePaths.get(current),current);
        }else {
            if (fromClass) {
                // Both submits send type "2", the text from the edit field, the joined URLs, an
                // empty last argument and the userId stored in appHelper (null if absent).
                presenter.submitProfile(classId, appHelper.getString("userId", null), "2", etSendImg.getText().toString(), imageUrls, "");
            } else {
                presenter.submitForm(appHelper.getString("userId", null), "2", etSendImg.getText().toString(), imageUrls, "");
            }
        }
    }

    /**
     * Reports a failed send; the next tap starts again from image 0 with imageUrls cleared.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissWithAnimation();
        }
        ToastUtils.show(context, "发送失败");
    }

    private void setupAdapterListener() {
        imageAdapter.setListener(new SendImageAdapter.SendImageActionListener() {
            @Override
            public void onAddClick(int count) {
                // count comes from the adapter and caps how many photos the picker lets the user
                // select. The selection returns to onActivityResult under REQUEST_CODE_UPLOAD.
                PhotoPicker.builder()
                        .setPhotoCount(count)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start((Activity) context, REQUEST_CODE_UPLOAD);
            }

            @Override
            public void onImageClick(int position) {
                if (photoPopup == null) {
                    photoPopup = new ImagePagerPopup(context);
                }
                // The popup is created once and reused. Each click shows it at the bottom of the
                // activity root, opened at the clicked position.
                photoPopup.showAtLocation((View) findViewById(R.id.activity_send_image), Gravity.BOTTOM, 0, 0);
                photoPopup.showImages(imagePaths, position);

                photoPopup.setListener(new ImagePagerPopup.OnImagesChangedListener() {
                    @Override
                    public void onImagesChanged(List<String> images) {
                        // Edits in the popup replace imagePaths with the popup's list, so a later
                        // send uploads exactly what remains.
                        imagePaths = images;
                        imageAdapter.setImages(imagePaths);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode==REQUEST_CODE_UPLOAD&&data!=null){
            // Each picked entry is passed through FileUtils.getImagePath and appended, so repeated
            // picks add to the existing list instead of replacing it.
            ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
            List<String> stringList = new ArrayList<>();
            if (stringList.size()!=9){
                stringList.addAll(images);
            }
            String imagePath;
            if (stringList!=null&&stringList.size()>0){
                for (int i=0;i<stringList.size();i++){
                    imagePath = FileUtils.getImagePath(context, stringList.get(i));
                    imagePaths.add(imagePath);
                }
            }
            imageAdapter.setImages(imagePaths);
        }
    }
}
