/*
 * Sends account-binding, avatar and address requests through the services from BasePresenter and
 * routes each parsed response to one callback on model, the AccountBindView. Every method builds
 * an ApiSubscriber with a success listener, and some with an error listener. It then passes a
 * service call, mapped through HttpResultFunc, to subscribe. Avatar upload and head image saving
 * are separate calls: uploading alone only reports the returned URL through showUploadResult. No
 * state is kept between calls, and values needed in callbacks are captured as final parameters.
 */
package xyz.calderix.www.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.bean.HeadImg;
import xyz.calderix.www.bean.OtherBindStatus;
import xyz.calderix.www.contract.AccountBindView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.net.api.FollowService;
import xyz.calderix.www.utils.ToastUtils;

/**
 * Presenter for account binding, avatar upload, head image saving and address loading, all
 * reporting to an AccountBindView.
 */
public class AccountBindPresenter extends BasePresenter<AccountBindView> {

    public AccountBindPresenter(Context context, AccountBindView view) {
        super(context, view);
    }

    /**
     * 加载账号绑定情况
     */
    public void loadOtherBindStatus(String oId) {
        // The status object goes to showBindStatus as returned. No error listener is given, so
        // failures fall to ApiSubscriber's own handling.
        ApiSubscriber<OtherBindStatus> subscriber = new ApiSubscriber<>(
                new SuccessListener<OtherBindStatus>() {
                    @Override
                    public void onSuccess(OtherBindStatus status) {
                        model.showBindStatus(status);
                    }
                }, context, false);
        subscribe(create(MemberService.class)
                .getOtherBindStatus(oId).map(new HttpResultFunc<OtherBindStatus>()), subscriber);
    }

    /**
     * type is final because the success callback reports this same type back to the view once
     * binding succeeds.
     */
    public void bindThirdParty(final String type, String openId, String userId) {
        // The listener parameter named model is the HttpResult and shadows the presenter field, so
        // the view must be reached as AccountBindPresenter.this.model.
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                AccountBindPresenter.this.model.showBindResult(type);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // A null or empty message is skipped, so an error with no text shows no toast.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(context, error);
                }
            }
        });
        // bindOther receives type, openId and userId in that order; the raw HttpResultFunc leaves
        // the result untyped because only success is used.
        subscribe(create(MemberService.class)
                .bindOther(type, openId, userId)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * 第三方解绑
     */
    public void unbindThirdParty(String userId, final String type) {
        // type is captured for the success callback, which passes it to the view after
        // unbindOther returns.
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The HttpResult parameter again hides the field, which is why the qualified
                // AccountBindPresenter.this.model is needed.
                AccountBindPresenter.this.model.showUnbindResult(type);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // Same empty-message check as in bindThirdParty: a null or empty error produces no
                // toast.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(context, error);
                }
            }
        });
        // Argument order differs from bindThirdParty: userId comes first, then type.
        subscribe(create(MemberService.class)
                .unbindOther(userId, type)
                .map(new HttpResultFunc()), subscriber);
    }


    /**
     * 上传用户头像
     *
     * @param filePath 图片路径
     */
    public void uploadBindAvatar(String filePath) {
        // The file at filePath is sent directly as the request body, and its name becomes the
        // part's filename; for example, a path ending in avatar.jpg uploads with the filename
        // avatar.jpg.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("multipart/formdata"), file);
        // The form field is named upfile, and createMultipart rather than create builds the
        // service for this multipart call.
        MultipartBody.Part part = MultipartBody.Part
                .createFormData("upfile", file.getName(), requestBody);
        ApiSubscriber<HeadImg> subscriber = new ApiSubscriber<>(new SuccessListener<HeadImg>() {
            @Override
            public void onSuccess(HeadImg info) {
                // Only the URL of the returned HeadImg reaches the view.
                model.showUploadResult(info.getUrl());
            }
        }, context, false);
        subscribe(createMultipart(PublicService.class).uploadUserHeadImg(part)
                .map(new HttpResultFunc<HeadImg>()), subscriber);
    }

    /**
     * Only the head image is sent; the null arguments leave the other member fields out of this
     * edit call.
     */
    public void saveHeadImage(String oId, final String headImg) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(
                new SuccessListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // headImg is final so the callback can echo the same value to
                        // showSaveResult; the server response itself is not read.
                        model.showSaveResult(headImg);
                    }
                }, context, false);
        subscribe(create(MemberService.class)
                .editMemberInfo(oId, null, headImg, null)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * 加载地址信息
     */
    public void loadAddress(String userId) {
        ApiSubscriber<AddressInfo> subscriber = new ApiSubscriber<>(
                new SuccessListener<AddressInfo>() {
                    @Override
                    public void onSuccess(AddressInfo info) {
                        model.showAddress(info);
                    }
                }, context, false);
        // Receiver info comes from FollowService rather than MemberService and is keyed by userId.
        subscribe(create(FollowService.class)
                .getReceiverInfo(userId).map(new HttpResultFunc<AddressInfo>()), subscriber);
    }

}
