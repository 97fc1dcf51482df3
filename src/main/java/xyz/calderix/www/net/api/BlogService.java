/*
 * Declares the Retrofit endpoints for blog posts: publishing, forwarding, deleting and liking
 * posts, and listing, adding, replying to and liking their comments. Every call is a form-encoded
 * POST to one blog script, and the action is chosen by the a query parameter fixed in each path.
 * Each method returns an RxJava Observable of HttpResult, typed with a list when data comes back.
 * Paged lists take n, the count of items the caller already holds, so the caller keeps the paging
 * state.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import rx.Observable;

import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.net.HttpResult;

/**
 * Retrofit builds the implementation at runtime. No request is sent until the returned Observable
 * is subscribed, and each new subscription sends the request again. Two pairs of methods share an
 * action: addBlogComment and replyBlogComment both post to abc and differ only by the ccid field,
 * and getBlogComments and getCommentReplies both post to gbcl, sending cbid or cid respectively.
 */
public interface BlogService{
    /**
     * 添加博客
     *
     * @param uid 用户id
     * @param type 类型
     * @param text 文字内容
     * @param value 值
     * @param videoFlag 视频标志
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=ab")Observable<HttpResult>addBlog(@Field("buid")String uid,@Field("btype")String type,@Field("btext")String text,@Field("bvalue")String value,@Field("bvideof")String videoFlag);

    /**
     * 转发博客
     *
     * @param buid 转发的用户id
     * @param bid 博客id
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=zf")Observable<HttpResult>forwardBlog(@Field("buid")String buid,@Field("bid")String bid);

    /**
     * 删除博客
     *
     * @param uid 删除的用户id
     * @param bidDel 要删除的博客id
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=db")Observable<HttpResult>deleteBlog(@Field("uid")String uid,@Field("bid")String bidDel);

    /**
     * 点赞博客
     *
     * @param zbid 点赞的博客id
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=az")Observable<HttpResult>likeBlog(@Field("bid")String zbid);

    /**
     * 获取博客评论列表
     *
     * @param cbid 博客id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=gbcl")Observable<HttpResult<List<WorkCommentInfo>>>getBlogComments(@Field("cbid")String cbid,@Field("n")int n);

    /**
     * 添加博客评论
     *
     * @param cbid 博客id
     * @param cuid 用户id
     * @param content 评论内容
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=abc")Observable<HttpResult>addBlogComment(@Field("cbid")String cbid,@Field("cuid")String cuid,@Field("ccontent")String content);

    /**
     * 获取博客列表
     *
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=gnbl")Observable<HttpResult<List<BlogInfo>>>getNewBlogs(@Field("n")int n);

    /**
     * 回复博客评论
     *
     * @param cbid 博客id
     * @param cuid 回复用户id
     * @param ccid 原评论id
     * @param content 回复内容
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=abc")Observable<HttpResult>replyBlogComment(@Field("cbid")String cbid,@Field("cuid")String cuid,@Field("ccid")String ccid,@Field("ccontent")String content);

    /**
     * 获取个人博客列表
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=gbl")Observable<HttpResult<List<BlogInfo>>>getUserBlogs(@Field("uid")String uid,@Field("n")int n);

    /**
     * 点赞博客评论
     *
     * @param cid 评论id
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=acz")Observable<HttpResult>likeBlogComment(@Field("cid")String cid);

    /**
     * 获取评论回复列表
     *
     * @param cid 评论id
     * @param n 已有条数
     */
    @FormUrlEncoded
    @POST("blog/blog.php?a=gbcl")Observable<HttpResult<List<WorkCommentInfo>>>getCommentReplies(@Field("cid")String cid,@Field("n")int n);
}
