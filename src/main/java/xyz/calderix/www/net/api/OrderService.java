/*
 * Declares Retrofit endpoints spanning orders, payment signing, points and coupons, the receiver's
 * shipping details, the profile synopsis, and another user's homepage and follow lists. An order
 * is created with addOrder, which returns OrderInfo. The order's id is then sent as oid to
 * getAlipayOrderString or getWechatOrderString to obtain the signed payment string, and
 * deleteOrder removes an order by the same oid. Paths point at several scripts (order, coupon,
 * member, score, homepage and follow), each with its action in the a query parameter, and every
 * method returns an RxJava Observable of HttpResult.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import rx.Observable;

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
    @FormUrlEncoded
    @POST("order/order.php?a=ao")Observable<HttpResult<OrderInfo>>addOrder(@Field("uid")String uid,@Field("type")String type,@Field("pid")String pid,@Field("ouscore")String ouscore,@Field("oucouponid")String oucouponid);

    /**
     * 获取订单
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("order/order.php?a=gnol")Observable<HttpResult<List<OrderInfo>>>getUnpaidOrders(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取已完成订单
     */
    @FormUrlEncoded
    @POST("order/order.php?a=gfol")Observable<HttpResult<List<OrderInfo>>>getFinishedOrders(@Field("uid")String uid,@Field("n")int n);

    /**
     * 删除订单
     *
     * @param uid 用户id
     * @param oid 要删除的订单id
     */
    @FormUrlEncoded
    @POST("order/order.php?a=do")Observable<HttpResult>deleteOrder(@Field("uid")String uid,@Field("oid")String oid);

    /**
     * 获取用户积分
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("member/score.php?a=gl")Observable<HttpResult<List<ScoreInfo>>>getScoreList(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取用户优惠券
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("order/coupon.php?a=gul")Observable<HttpResult<List<CouponInfo>>>getUserCoupons(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取失效优惠券
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("order/coupon.php?a=gel")Observable<HttpResult<List<CouponInfo>>>getExpiredCoupons(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取快过期优惠券
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("order/coupon.php?a=gdl")Observable<HttpResult<List<CouponInfo>>>getDueCoupons(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取收货人信息
     *
     * @param ruid 收货用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=gmpi")Observable<HttpResult<AddressInfo>>getReceiverInfo(@Field("ruid")String ruid);

    /**
     * 获取签名跳转阿里支付
     *
     * @param oid 订单id
     */
    @FormUrlEncoded
    @POST("order/order.php?a=galipaystr")Observable<HttpResult<AlipayOrder>>getAlipayOrderString(@Field("oid")String oid);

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
    @FormUrlEncoded
    @POST("member/member.php?a=empi")Observable<HttpResult>editReceiverInfo(@Field("ruid")String ruid,@Field("rname")String rname,@Field("rphone")String rphone,@Field("rprovince")String rprovince,@Field("rcity")String rcity,@Field("rcounty")String rcounty,@Field("rpath")String rpath);

    /**
     * 获取签名跳转微信支付
     *
     * @param oid 订单id
     */
    @FormUrlEncoded
    @POST("order/order.php?a=gwxstr")Observable<HttpResult<WechatOrder>>getWechatOrderString(@Field("oid")String oid);

    /**
     * 编辑个人简介
     *
     * @param uid 用户id
     * @param synopsis 个人简介
     */
    @FormUrlEncoded
    @POST("member/member.php?a=ems")Observable<HttpResult>editSynopsis(@Field("uid")String uid,@Field("synopsis")String synopsis);

    /**
     * 获取个人简介
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=gms")Observable<HttpResult<SynopsisInfo>>getSynopsis(@Field("uid")String uid);

    /**
     * 获取其他用户基本信息
     *
     * @param huid 查看的其他用户id
     * @param uid 本人id
     */
    @FormUrlEncoded
    @POST("ucenter/homepage.php?a=gui")Observable<HttpResult<OtherInfo>>getUserHomeInfo(@Field("huid")String huid,@Field("uid")String uid);

    /**
     * 获取其他用户创建的课程列表
     *
     * @param uid 其他用户id
     */
    @FormUrlEncoded
    @POST("ucenter/homepage.php?a=gcl")Observable<HttpResult<List<ClassInfo>>>getHomepageCourses(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取其他用户加入的课程列表
     *
     * @param uid 其他用户id
     */
    @FormUrlEncoded
    @POST("ucenter/homepage.php?a=gkbl")Observable<HttpResult<List<ClassInfo>>>getHomepageClasses(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取其他用户粉丝列表
     *
     * @param n 已有条数
     * @param uid 其他用户id
     */
    @FormUrlEncoded
    @POST("ucenter/follow.php?a=gf")Observable<HttpResult<List<UserInfo>>>getFollowers(@Field("uid")String uid,@Field("n")int n);

    /**
     * 获取其他用户关注列表
     *
     * @param n 已有条数
     * @param uid 其他用户id
     */
    @FormUrlEncoded
    @POST("ucenter/follow.php?a=gfu")Observable<HttpResult<List<UserInfo>>>getFollowing(@Field("uid")String uid,@Field("n")int n);

    /**
     * 关注
     *
     * @param uid 本人id
     * @param buid 被关注的用户id(uid)
     */
    @FormUrlEncoded
    @POST("ucenter/follow.php?a=f")Observable<HttpResult>followUser(@Field("uid")String uid,@Field("buid")String buid);

}
