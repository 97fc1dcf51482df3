/*
 * Retrofit interface for news lists, details, comments and likes. Each call is a form-encoded POST
 * to news/news.php, with the action chosen by the a query parameter. Each returns an rx
 * Observable, so nothing is sent until it is subscribed. List calls page by passing n, the number
 * of items already loaded, and calls with no data to return yield a raw HttpResult.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import rx.Observable;

import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.NewsDetailInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.net.HttpResult;

public interface NewsApi{
    /**
     * 获取新闻列表
     *
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("news/news.php?a=gnl")Observable<HttpResult<List<NewsInfo>>>getNewsList(@Field("n")int n);

    /**
     * 获取置顶新闻列表
     *
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("news/news.php?a=gtnl")Observable<HttpResult<List<NewsInfo>>>getTopNewsList(@Field("n")int n);

    /**
     * 获取视频新闻列表
     *
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("news/news.php?a=gvl")Observable<HttpResult<List<NewsInfo>>>getVideoList(@Field("n")int n);

    /**
     * 获取新闻详情
     *
     * @param nid 新闻id
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("news/news.php?a=gnbi")Observable<HttpResult<NewsDetailInfo>>getNewsDetail(@Field("nid")String nid,@Field("uid")String uid);

    /**
     * 添加新闻评论
     *
     * @param nid 新闻id
     * @param uid 用户id
     * @param c 评论内容
     */
    @FormUrlEncoded
    @POST("news/news.php?a=ac")Observable<HttpResult>addComment(@Field("nid")String nid,@Field("uid")String uid,@Field("c")String c);

    /**
     * 回复新闻评论
     *
     * @param nid 新闻id
     * @param uid 用户id
     * @param c 回复内容
     * @param cid 原评论id
     */
    @FormUrlEncoded
    @POST("news/news.php?a=ac")Observable<HttpResult>addReplyComment(@Field("nid")String nid,@Field("uid")String uid,@Field("c")String c,@Field("cid")String cid);

    /**
     * 获取新闻评论列表
     *
     * @param nid 新闻id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("news/news.php?a=gcl")Observable<HttpResult<List<CommentInfo>>>getCommentList(@Field("nid")String nid,@Field("n")int n);

    /**
     * 获取评论回复列表
     *
     * @param cid 评论id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("news/news.php?a=gcl")Observable<HttpResult<List<CommentInfo>>>getCommentListByCid(@Field("cid")String cid,@Field("n")int n);

    /**
     * 点赞新闻
     *
     * @param nid 新闻id
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("news/news.php?a=az")Observable<HttpResult>likeNews(@Field("nid")String nid,@Field("uid")String uid);

    /**
     * 取消评论点赞
     *
     * @param cid 评论id
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("news/news.php?a=dcz")Observable<HttpResult>cancelCommentLike(@Field("cid")String cid,@Field("uid")String uid);
}
