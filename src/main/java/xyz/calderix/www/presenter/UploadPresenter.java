/*
 * Presenter for publishing screens. It submits a circle post and a blog post as plain form calls,
 * and uploads an image file as a multipart part. Each success is reported to the DownloadView, and
 * each failure shows the message as a toast. A failed image upload also hides the loading state.
 * No state is kept between calls.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.HeadImg;
import xyz.calderix.www.contract.DownloadView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.net.api.CircleService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.ToastUtils;

public class UploadPresenter extends BasePresenter<DownloadView> {

    public UploadPresenter(Context context, DownloadView model) {
        super(context, model);
    }

    /**
     * 提交个人中心
     */
    public void submitProfile(String userId, String circleId, String content, String img1, String
            img2, String img3) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>
                () {

            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showPublished();
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                ToastUtils.show(context, message);
            }
        });
        // The result is not mapped through HttpResultFunc; a success only calls showPublished.
        Observable<HttpResult> observable = create(CircleService.class).addCirclePost(userId,
                circleId, content, img1, img2, img3);
        subscribe(observable, subscriber);
    }

    /**
     * 提交头条
     *
     * @param img 图片
     */
    public void submitForm(String type, String userId, String content, String img, String cid) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>
                () {

            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showPublished();
            }
        }, context, false, new ErrorListener() {

            @Override
            public void onError(String message) {
                ToastUtils.show(context, message);
            }
        });
        // Same handling as submitProfile, but against BlogService, with type and cid passed
        // through unchanged.
        Observable<HttpResult> observable = create(BlogService.class).addBlog(type, userId, content,
                img, cid);
        subscribe(observable, subscriber);
    }

    /**
     * 上传头像
     *
     * @param imgPath 头像路径
     */
    public void uploadHeadImage(String imgPath, final int position) {
        File file = new File(imgPath);
        // The whole file becomes the request body, with the media type "multipart/formdata".
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/formdata"), file);
        // The file is sent under the form field name "upfile" with its own name; for example,
        // /sdcard/a.jpg is sent with the filename a.jpg.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("upfile", file.getName(),
                fileBody);
        ApiSubscriber<HeadImg> subscriber = new ApiSubscriber<>(new SuccessListener<HeadImg>() {

            @Override
            public void onSuccess(HeadImg headImg) {
                // position is final so the listener can pass it back to the view together with the
                // URL of the uploaded image.
                model.showProgress(headImg.getUrl(), position);
            }
        }, context, false, new ErrorListener() {

            @Override
            public void onError(String message) {
                ToastUtils.show(context, message);
                model.hideLoading();
            }
        });
        // Uses createMultipart rather than create, a separate client for multipart uploads.
        Observable<HeadImg> observable = createMultipart(PublicService.class).uploadCircleImg(
                imagePart).map(new HttpResultFunc<HeadImg>());
        subscribe(observable, subscriber);
    }
}
