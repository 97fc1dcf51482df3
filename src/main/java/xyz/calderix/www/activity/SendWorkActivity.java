/*
 * Lets the user compose a work post with a title, a description with a live character counter, and
 * a horizontal strip of selected photos. The adapter's add tap opens PhotoPicker with request code
 * 233, and onActivityResult appends the returned paths to selectedPhotos and pushes the list back
 * to the adapter. An image tap opens a shared ImagePagerPopup whose change callback replaces
 * selectedPhotos. selectedPhotos is the state shared by the picker result, the popup and the
 * adapter.
 */
package xyz.calderix.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.SendImageAdapter2;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.view.ImagePagerPopup;
import xyz.calderix.www.view.TitleBar;

/**
 * 作品发布页面
 *
 */
public class SendWorkActivity extends BaseActivity {
    @BindView(R.id.tb_send_work)
    TitleBar tbSendWork;
    @BindView(R.id.et_work_title)
    EditText etWorkTitle;
    @BindView(R.id.et_work_desc)
    EditText etWorkDesc;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;
    @BindView(R.id.rv_work_img)
    RecyclerView rvWorkImg;
    /**
     * Created in initData; setImageListener must run after it, since it calls setListener on this
     * adapter.
     */
    SendImageAdapter2 imageAdapter;
    /**
     * Grown by onActivityResult and replaced by the popup's callback; the adapter is refreshed
     * after each change.
     */
    private List<String> selectedPhotos;
    private ImagePagerPopup imagePopup;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_work);
        tbSendWork.setOnTitleBarListener(this);
        // Created in initView so the list exists before any picker result or popup callback reads
        // it.
        selectedPhotos = new ArrayList<>();
    }

    @Override
    protected void initData() {
        etWorkDesc.addTextChangedListener(textWatcher);
        // Horizontal with no reverse layout, so photos run left to right.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvWorkImg.setLayoutManager(manager);
        imageAdapter = new SendImageAdapter2(context);
        rvWorkImg.setAdapter(imageAdapter);
        setImageListener();
    }

    private void setImageListener() {
        imageAdapter.setListener(new SendImageAdapter2.SendImageListener() {
            @Override
            public void onAddClick(int count) {
                PhotoPicker.builder()
                        .setPhotoCount(count)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start((Activity) context, 233);
            }

            @Override
            public void onImageClick(int count) {
                // The popup is created lazily once and reused on every image tap.
                if (imagePopup == null) {
                    imagePopup = new ImagePagerPopup(context);
                }
                imagePopup.showAtLocation((View) findViewById(R.id.activity_send_image), Gravity.BOTTOM, 0, 0);
                // Passes the current list and the adapter-supplied count into the popup after it
                // is shown.
                imagePopup.showImages(selectedPhotos, count);
                // The listener is set again on each tap. The popup's list then becomes
                // selectedPhotos, so later picker results are appended to that list.
                imagePopup.setListener(new ImagePagerPopup.OnImagesChangedListener() {
                    @Override
                    public void onImagesChanged(List<String> images) {
                        selectedPhotos = images;
                        imageAdapter.setImages(selectedPhotos);
                    }
                });
            }
        });
    }

    @Override
    public void onRightClick() {
        // Only delegates to the base class.
        super.onRightClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                // "SELECTED_PHOTOS" is the key under which the picker returns chosen paths.
                ArrayList<String> mSelectList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // With exactly 4 photos held the new picks are discarded; otherwise all are
                // appended, e.g. 1 held plus 2 picked gives 3.
                if (selectedPhotos.size() != 4) {
                    selectedPhotos.addAll(mSelectList);
                }
                // The adapter is refreshed even when nothing was appended.
                imageAdapter.setImages(selectedPhotos);
            }
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the full untrimmed length as "n/500"; nothing here limits input.
            tvDescNum.setText(etWorkDesc.getText().length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a cleared binding; the watcher is removed so the field stops
        // calling into this activity.
        if (etWorkDesc != null) {
            etWorkDesc.removeTextChangedListener(textWatcher);
        }
    }
}
