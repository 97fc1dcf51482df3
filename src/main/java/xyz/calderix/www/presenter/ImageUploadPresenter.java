/*
 * Requests upload credentials from the public service and hands them to the view together with the
 * image path and bitmap it was given. The presenter itself uploads nothing.
 */
package xyz.calderix.www.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.AliyunOss;
import xyz.calderix.www.contract.ImageUploadView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.PublicService;

public class ImageUploadPresenter extends BasePresenter<ImageUploadView> {

    public ImageUploadPresenter(Context context, ImageUploadView model) {
        super(context, model);
    }

    public void uploadImage(final String path, final Bitmap bitmap) {
        ApiSubscriber<AliyunOss> subscriber = new ApiSubscriber<>(new SuccessListener<AliyunOss>() {
            @Override
            public void onSuccess(AliyunOss result) {
                model.onUploadResult(result, path, bitmap);
            }
        }, context, false);

        // The response is not mapped through HttpResultFunc. The path and bitmap are only carried
        // along to the success callback.
        subscribe(create(PublicService.class).getOssCredentials(), subscriber);
    }
}
