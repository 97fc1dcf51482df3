/*
 * Posts a photo file as the multipart field upfile through uploadClassImg and reports the returned
 * URL to a MessageView. It also sends five values through addQuestion. A failed upload toasts the
 * error and then calls onUploadFailed. A successful update only hides the loading indicator.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.HeadImg;
import xyz.calderix.www.contract.MessageView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.ToastUtils;

public class ProfileUploadPresenter extends BasePresenter<MessageView> {

    public ProfileUploadPresenter(Context context, MessageView view) {
        super(context, view);
    }

    /**
     * 上传图片
     *
     * @param filePath 图片路径
     */
    public void uploadPhoto(String filePath) {
        // The file's own name ends up as the multipart filename; for example, /sdcard/pic.png
        // uploads as pic.png.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("multipart/formdata"), file);
        // createFormData pairs the field name upfile with that filename and the file body.
        MultipartBody.Part part = MultipartBody.Part
                .createFormData("upfile", file.getName(), requestBody);
        // Success hands the returned image URL to the view; an upload error is toasted and
        // onUploadFailed resets the view.
        ApiSubscriber<HeadImg> subscriber = new ApiSubscriber<>(new SuccessListener<HeadImg>() {
            @Override
            public void onSuccess(HeadImg info) {
                model.showMessage(info.getUrl());
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                ToastUtils.show(context, error);
                model.onUploadFailed();

            }
        });
        // createMultipart supplies the service for the multipart request, and the response is
        // mapped to HeadImg before the listener sees it.
        subscribe(createMultipart(PublicService.class).uploadClassImg(part)
                .map(new HttpResultFunc<HeadImg>()), subscriber);
    }


    /**
     * str1 and str2 are passed in that order as the second and third arguments of addQuestion;
     * swapping them changes what the server stores.
     */
    public void updateProfile(String oId, String str1, String str2, String url, String nick) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult info) {
                model.hideLoading();
            }
        }, context, false);
        // There is no HttpResultFunc mapping and no error listener, so any failure goes to
        // ApiSubscriber's default handling.
        subscribe(create(ClassService.class)
                .addQuestion(oId, str1, str2, url, nick), subscriber);
    }
}
