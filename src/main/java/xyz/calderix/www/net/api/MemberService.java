package xyz.calderix.www.net.api;

import b.c.o;

import rx.g_2;

import xyz.calderix.www.bean.OtherBindStatus;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResult;

public interface MemberService{
    /**
     * 发送验证码
     *
     * @param p 手机号码
     */
    @b.c.e
    @o(a="public/sms.php?a=ssms")g_2<HttpResult>sendSms(@b.c.c(a="p")String p);

    /**
     * 检查验证码
     *
     * @param p 手机号码
     * @param c 验证码
     */
    @b.c.e
    @o(a="public/sms.php?a=csms")g_2<HttpResult>checkSmsCode(@b.c.c(a="p")String p,@b.c.c(a="c")String c);

    /**
     * 手机号登录
     *
     * @param p 手机号码
     * @param c 验证码
     */
    @b.c.e
    @o(a="member/member.php?a=login")g_2<HttpResult<UserInfo>>loginByPhone(@b.c.c(a="p")String p,@b.c.c(a="c")String c);

    /**
     * 第三方登录
     *
     * @param type 绑定类型
     * @param unickname 用户昵称
     * @param uheadimg 用户头像
     * @param openid openid
     */
    @b.c.e
    @o(a="member/member.php?a=lbo")g_2<HttpResult<UserInfo>>loginByOther(@b.c.c(a="type")String type,@b.c.c(a="unickname")String unickname,@b.c.c(a="uheadimg")String uheadimg,@b.c.c(a="openid")String openid);

    /**
     * 绑定手机号
     *
     * @param p 手机号码
     * @param c 验证码
     * @param uid 用户id
     */
    @b.c.e
    @o(a="member/member.php?a=bp")g_2<HttpResult<UserInfo>>bindPhone(@b.c.c(a="p")String p,@b.c.c(a="c")String c,@b.c.c(a="uid")String uid);

    /**
     * 绑定第三方账号
     *
     * @param type 绑定的类型
     * @param openid openid
     * @param uid 用户id
     */
    @b.c.e
    @o(a="member/member.php?a=bo")g_2<HttpResult>bindOther(@b.c.c(a="type")String type,@b.c.c(a="openid")String openid,@b.c.c(a="uid")String uid);

    /**
     * 解绑定第三方登录
     *
     * @param uid 用户id
     * @param type 解绑的类型
     */
    @b.c.e
    @o(a="member/member.php?a=dbo")g_2<HttpResult>unbindOther(@b.c.c(a="uid")String uid,@b.c.c(a="type")String type);

    /**
     * 获取第三方登录绑定状态
     *
     * @param uid 用户id
     */
    @b.c.e
    @o(a="member/member.php?a=gbo")g_2<HttpResult<OtherBindStatus>>getOtherBindStatus(@b.c.c(a="uid")String uid);

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     */
    @b.c.e
    @o(a="member/member.php?a=gmbi")g_2<HttpResult<UserInfo>>getMemberInfo(@b.c.c(a="uid")String uid);

    /**
     * 用户编辑个人信息
     *
     * @param uid 用户id
     * @param unickname 用户昵称
     * @param uheadimg 用户头像
     * @param usex 用户性别
     */
    @b.c.e
    @o(a="member/member.php?a=emi")g_2<HttpResult>editMemberInfo(@b.c.c(a="uid")String uid,@b.c.c(a="unickname")String unickname,@b.c.c(a="uheadimg")String uheadimg,@b.c.c(a="usex")String usex);
}
