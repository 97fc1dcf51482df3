package xyz.calderix.www.net.api;

import b.c.o;

import java.util.List;

import rx.g_2;

import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.bean.AlipayOrder;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.CouponInfo;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.bean.OtherInfo;
import xyz.calderix.www.bean.ScoreInfo;
import xyz.calderix.www.bean.SynopsisInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.bean.WechatOrder;
import xyz.calderix.www.net.HttpResult;

public interface OrderService{
    /**
     * 添加订单
     *
     * @param uid 用户id
     * @param type 类型
     * @param pid 商品id
     * @param ouscore 积分
     * @param oucouponid 优惠卷id
     */
    @b.c.e
    @o(a="order/order.php?a=ao")g_2<HttpResult<OrderInfo>>addOrder(@b.c.c(a="uid")String uid,@b.c.c(a="type")String type,@b.c.c(a="pid")String pid,@b.c.c(a="ouscore")String ouscore,@b.c.c(a="oucouponid")String oucouponid);

    /**
     * 获取订单
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="order/order.php?a=gnol")g_2<HttpResult<List<OrderInfo>>>getUnpaidOrders(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取已完成订单
     */
    @b.c.e
    @o(a="order/order.php?a=gfol")g_2<HttpResult<List<OrderInfo>>>getFinishedOrders(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 删除订单
     *
     * @param uid 用户id
     * @param oid 要删除的订单id
     */
    @b.c.e
    @o(a="order/order.php?a=do")g_2<HttpResult>deleteOrder(@b.c.c(a="uid")String uid,@b.c.c(a="oid")String oid);

    /**
     * 获取用户积分
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="member/score.php?a=gl")g_2<HttpResult<List<ScoreInfo>>>getScoreList(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取用户优惠券
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="order/coupon.php?a=gul")g_2<HttpResult<List<CouponInfo>>>getUserCoupons(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取失效优惠券
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="order/coupon.php?a=gel")g_2<HttpResult<List<CouponInfo>>>getExpiredCoupons(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取快过期优惠券
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="order/coupon.php?a=gdl")g_2<HttpResult<List<CouponInfo>>>getDueCoupons(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取收货人信息
     *
     * @param ruid 收货用户id
     */
    @b.c.e
    @o(a="member/member.php?a=gmpi")g_2<HttpResult<AddressInfo>>getReceiverInfo(@b.c.c(a="ruid")String ruid);

    /**
     * 获取签名跳转阿里支付
     *
     * @param oid 订单id
     */
    @b.c.e
    @o(a="order/order.php?a=galipaystr")g_2<HttpResult<AlipayOrder>>getAlipayOrderString(@b.c.c(a="oid")String oid);

    /**
     * 编辑收货信息
     *
     * @param ruid 收货用户id
     * @param rname 收货人姓名
     * @param rphone 手机号码
     * @param rprovince 省
     * @param rcity 市
     * @param rcounty 县
     * @param rpath 详细地址
     */
    @b.c.e
    @o(a="member/member.php?a=empi")g_2<HttpResult>editReceiverInfo(@b.c.c(a="ruid")String ruid,@b.c.c(a="rname")String rname,@b.c.c(a="rphone")String rphone,@b.c.c(a="rprovince")String rprovince,@b.c.c(a="rcity")String rcity,@b.c.c(a="rcounty")String rcounty,@b.c.c(a="rpath")String rpath);

    /**
     * 获取签名跳转微信支付
     *
     * @param oid 订单id
     */
    @b.c.e
    @o(a="order/order.php?a=gwxstr")g_2<HttpResult<WechatOrder>>getWechatOrderString(@b.c.c(a="oid")String oid);

    /**
     * 编辑个人简介
     *
     * @param uid 用户id
     * @param synopsis 个人简介
     */
    @b.c.e
    @o(a="member/member.php?a=ems")g_2<HttpResult>editSynopsis(@b.c.c(a="uid")String uid,@b.c.c(a="synopsis")String synopsis);

    /**
     * 获取个人简介
     *
     * @param uid 用户id
     */
    @b.c.e
    @o(a="member/member.php?a=gms")g_2<HttpResult<SynopsisInfo>>getSynopsis(@b.c.c(a="uid")String uid);

    /**
     * 获取其他用户基本信息
     *
     * @param huid 查看的其他用户id
     * @param uid 本人id
     */
    @b.c.e
    @o(a="ucenter/homepage.php?a=gui")g_2<HttpResult<OtherInfo>>getUserHomeInfo(@b.c.c(a="huid")String huid,@b.c.c(a="uid")String uid);

    /**
     * 获取其他用户创建的课程列表
     *
     * @param uid 其他用户id
     */
    @b.c.e
    @o(a="ucenter/homepage.php?a=gcl")g_2<HttpResult<List<ClassInfo>>>getHomepageCourses(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取其他用户加入的课程列表
     *
     * @param uid 其他用户id
     */
    @b.c.e
    @o(a="ucenter/homepage.php?a=gkbl")g_2<HttpResult<List<ClassInfo>>>getHomepageClasses(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取其他用户粉丝列表
     *
     * @param n 已有条数
     * @param uid 其他用户id
     */
    @b.c.e
    @o(a="ucenter/follow.php?a=gf")g_2<HttpResult<List<UserInfo>>>getFollowers(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 获取其他用户关注列表
     *
     * @param n 已有条数
     * @param uid 其他用户id
     */
    @b.c.e
    @o(a="ucenter/follow.php?a=gfu")g_2<HttpResult<List<UserInfo>>>getFollowing(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 关注
     *
     * @param uid 本人id
     * @param buid 被关注的用户id(uid)
     */
    @b.c.e
    @o(a="ucenter/follow.php?a=f")g_2<HttpResult>followUser(@b.c.c(a="uid")String uid,@b.c.c(a="buid")String buid);

}
