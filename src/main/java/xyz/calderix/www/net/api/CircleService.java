/*
 * Declares the Retrofit endpoints for circles: listing and adding posts, listing sub-circles and
 * related circles, commenting, and liking posts or comments. Every call is a form-encoded POST to
 * a single circle script selected by the a query parameter, and returns an RxJava Observable of
 * HttpResult. List calls take n, the number of entries already loaded, as the paging offset.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import rx.Observable;

import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.net.HttpResult;

public interface CircleService{
    /**
     * 获取帖子列表
     *
     * @param ccid 部落id
     * @param n 已有数据条数
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=gcl")Observable<HttpResult<List<CircleInfo>>>getCirclePosts(@Field("ccid")String ccid,@Field("n")int n);

    /**
     * 添加帖子
     *
     * @param ccid 部落id
     * @param cuid 用户id
     * @param ctype 类型
     * @param ctext 内容
     * @param cvalue 值
     * @param cvideof 视频标志
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=ac")Observable<HttpResult>addCirclePost(@Field("ccid")String ccid,@Field("cuid")String cuid,@Field("ctype")String ctype,@Field("ctext")String ctext,@Field("cvalue")String cvalue,@Field("cvideof")String cvideof);

    /**
     * 获取子部落列表
     *
     * @param ccleid 部落id
     * @param n 已有数据条数
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=gccl")Observable<HttpResult<List<CircleInfo>>>getSubCircles(@Field("ccleid")String ccleid,@Field("n")int n);

    /**
     * 获取相关部落
     *
     * @param cid 帖子id
     * @param n 已有数据条数
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=gccl")Observable<HttpResult<List<CircleInfo>>>getRelatedCircles(@Field("cid")String cid,@Field("n")int n);

    /**
     * 添加评论
     *
     * @param cid 帖子id
     * @param cuid 评论用户id
     * @param content 评论内容
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=acc")Observable<HttpResult>addCircleComment(@Field("cid")String cid,@Field("cuid")String cuid,@Field("ccontent")String content);

    /**
     * 点赞
     *
     * @param cid 帖子id
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=az")Observable<HttpResult>likeCircle(@Field("cid")String cid);

    /**
     * 点赞评论
     *
     * @param cid 评论id
     */
    @FormUrlEncoded
    @POST("circle/circle.php?a=acz")Observable<HttpResult>likeCircleComment(@Field("cid")String cid);
}
