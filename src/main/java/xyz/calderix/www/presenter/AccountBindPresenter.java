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
import xyz.calderix.www.contract.AddressView;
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
 * Presenter for account binding, avatar upload, bank info and address loading, all reporting to an
 * AddressView.
 */
public class AccountBindPresenter extends BasePresenter<AddressView> {

    public AccountBindPresenter(Context context, AddressView view) {
        super(context, view);
    }

    /**
     * 加载账号绑定情况
     */
    public void loadOtherBindStatus(String oId) {
        ApiSubscriber<OtherBindStatus> subscriber = new ApiSubscriber<>(
                new SuccessListener<OtherBindStatus>() {
                    @Override
                    public void onSuccess(OtherBindStatus status) {
                        model.showBindStatus(status);
                    }
                }, context, false);
        subscribe(apiClient.create(MemberService.class)
                .getOtherBindStatus(oId).t(new HttpResultFunc<OtherBindStatus>()), subscriber);
    }

    /**
     * phone is final because the success callback reports this same number back to the view once
     * binding succeeds.
     */
    public void bindPhone(final String phone, String code, String type) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The listener parameter is named model and shadows the presenter field, so the
                // outer field is reached through AccountBindPresenter.this.
                AccountBindPresenter.this.model.showMessage(phone);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // Empty error strings are skipped so no blank toast appears.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(context, error);
                }
            }
        });
        subscribe(apiClient.create(MemberService.class)
                .bindPhone(phone, code, type)
                .t(new HttpResultFunc<HttpResult>()), subscriber);
    }

    /**
     * 第三方解绑
     */
    public void bindThirdParty(String other, final String openId) {
        // openId is captured for the success callback, which passes it to the view after
        // unbindOther returns.
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                AccountBindPresenter.this.model.showBindError(openId);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(context, error);
                }
            }
        });
        subscribe(apiClient.create(MemberService.class)
                .unbindOther(other, openId)
                .t(new HttpResultFunc<HttpResult>()), subscriber);
    }


    /**
     * 上传用户头像
     *
     * @param filePath 图片路径
     */
    public void uploadBindAvatar(String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody
                .create(MediaType.b("multipart/formdata"), file);
        // Uploads under the "upfile" field to uploadUserHeadImg; errors fall back to
        // ApiSubscriber's default handling since no ErrorListener is given.
        MultipartBody.Part part = MultipartBody.Part
                .createFormData("upfile", file.getName(), requestBody);
        ApiSubscriber<HeadImg> subscriber = new ApiSubscriber<>(new SuccessListener<HeadImg>() {
            @Override
            public void onSuccess(HeadImg info) {
                model.showUnbindResult(info.getUrl());
            }
        }, context, false);
        subscribe(apiClient.createMultipart(PublicService.class).uploadUserHeadImg(part)
                .t(new HttpResultFunc<HeadImg>()), subscriber);
    }

    /**
     * Only the bank account is sent; the null arguments leave the other member fields out of this
     * edit call.
     */
    public void saveBankInfo(String oId, final String bankAccount) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(
                new SuccessListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        model.showCode(bankAccount);
                    }
                }, context, false);
        subscribe(apiClient.create(MemberService.class)
                .editMemberInfo(oId, null, bankAccount, null)
                .t(new HttpResultFunc<HttpResult>()), subscriber);
    }

    /**
     * 加载地址信息
     */
    public void loadAddress(String userId) {
        // Address data is fetched through FollowService and passed unchanged to the view.
        ApiSubscriber<AddressInfo> subscriber = new ApiSubscriber<>(
                new SuccessListener<AddressInfo>() {
                    @Override
                    public void onSuccess(AddressInfo info) {
                        model.showAddress(info);
                    }
                }, context, false);
        subscribe(apiClient.create(FollowService.class)
                .getReceiverInfo(userId).t(new HttpResultFunc<AddressInfo>()), subscriber);
    }

}
