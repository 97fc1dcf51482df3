/*
 * Declares the Retrofit endpoints for accounts: sending and checking SMS codes, logging in by
 * phone code or by a third-party account, binding and unbinding phone and third-party accounts,
 * and reading or editing a member's profile. The c sent to checkSmsCode, loginByPhone and
 * bindPhone is the verification code that sendSms requests for number p. All calls are
 * form-encoded POSTs returning an RxJava Observable of HttpResult, typed with UserInfo where the
 * server returns the member.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;


import rx.Observable;

import xyz.calderix.www.bean.OtherBindStatus;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResult;

/**
 * bindPhone returns a UserInfo, while bindOther and unbindOther return only a status. A caller
 * that needs fresh data after a third-party change must therefore call getMemberInfo or
 * getOtherBindStatus. The type string is sent as given in loginByOther, bindOther and unbindOther.
 */
public interface MemberService{
    /**
     * 发送验证码
     *
     * @param p 手机号码
     */
    @FormUrlEncoded
    @POST("public/sms.php?a=ssms")Observable<HttpResult>sendSms(@Field("p")String p);

    /**
     * 检查验证码
     *
     * @param p 手机号码
     * @param c 验证码
     */
    @FormUrlEncoded
    @POST("public/sms.php?a=csms")Observable<HttpResult>checkSmsCode(@Field("p")String p,@Field("c")String c);

    /**
     * 手机号登录
     *
     * @param p 手机号码
     * @param c 验证码
     */
    @FormUrlEncoded
    @POST("member/member.php?a=login")Observable<HttpResult<UserInfo>>loginByPhone(@Field("p")String p,@Field("c")String c);

    /**
     * 第三方登录
     *
     * @param type 绑定类型
     * @param unickname 用户昵称
     * @param uheadimg 用户头像
     * @param openid openid
     */
    @FormUrlEncoded
    @POST("member/member.php?a=lbo")Observable<HttpResult<UserInfo>>loginByOther(@Field("type")String type,@Field("unickname")String unickname,@Field("uheadimg")String uheadimg,@Field("openid")String openid);

    /**
     * 绑定手机号
     *
     * @param p 手机号码
     * @param c 验证码
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=bp")Observable<HttpResult<UserInfo>>bindPhone(@Field("p")String p,@Field("c")String c,@Field("uid")String uid);

    /**
     * 绑定第三方账号
     *
     * @param type 绑定的类型
     * @param openid openid
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=bo")Observable<HttpResult>bindOther(@Field("type")String type,@Field("openid")String openid,@Field("uid")String uid);

    /**
     * 解绑定第三方登录
     *
     * @param uid 用户id
     * @param type 解绑的类型
     */
    @FormUrlEncoded
    @POST("member/member.php?a=dbo")Observable<HttpResult>unbindOther(@Field("uid")String uid,@Field("type")String type);

    /**
     * 获取第三方登录绑定状态
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=gbo")Observable<HttpResult<OtherBindStatus>>getOtherBindStatus(@Field("uid")String uid);

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=gmbi")Observable<HttpResult<UserInfo>>getMemberInfo(@Field("uid")String uid);

    /**
     * 用户编辑个人信息
     *
     * @param uid 用户id
     * @param unickname 用户昵称
     * @param uheadimg 用户头像
     * @param usex 用户性别
     */
    @FormUrlEncoded
    @POST("member/member.php?a=emi")Observable<HttpResult>editMemberInfo(@Field("uid")String uid,@Field("unickname")String unickname,@Field("uheadimg")String uheadimg,@Field("usex")String usex);
}
