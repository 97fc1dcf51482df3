/*
 * Uploads an image file as a multipart upfile part and saves five profile-related fields,
 * reporting to a MessageView. The upload gives the view the returned URL via showMessage, or on
 * failure shows a toast followed by onUploadFailed. Saving only hides the loading indicator. The
 * two calls are independent here, and nothing links the uploaded URL to the url argument of
 * saveProfile.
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

public class ProfileEditPresenter extends BasePresenter<MessageView> {

    public ProfileEditPresenter(Context context, MessageView view) {
        super(context, view);
    }

    /**
     * 上传图片
     *
     * @param filePath 图片路径
     */
    public void uploadAvatar(String filePath) {
        // The path should name a readable file, since its contents become the part body and its
        // name the part filename.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("multipart/formdata"), file);
        // uploadClassImg receives this part under the field name upfile, through a service built
        // with createMultipart.
        MultipartBody.Part part = MultipartBody.Part
                .createFormData("upfile", file.getName(), requestBody);
        // On success the view receives the uploaded image URL; on failure the error is toasted and
        // the view is told onUploadFailed.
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
        subscribe(createMultipart(PublicService.class).uploadClassImg(part)
                .map(new HttpResultFunc<HeadImg>()), subscriber);
    }

    /**
     * Sends the five fields through addNote; the only success effect is hiding the loading
     * indicator, and failures use ApiSubscriber's default handling.
     */
    public void saveProfile(String oId, String profession, String node, String url, String nick) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult info) {
                model.hideLoading();
            }
        }, context, false);
        // No HttpResultFunc mapping and no error listener are applied here, unlike uploadAvatar,
        // so failures rely on ApiSubscriber's defaults.
        subscribe(create(ClassService.class).addNote(oId, profession, node, url, nick), subscriber);
    }
}
