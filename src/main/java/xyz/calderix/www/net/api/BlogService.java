package xyz.calderix.www.net.api;

import b.c.o;

import java.util.List;

import rx.g_2;

import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.net.HttpResult;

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
    @b.c.e
    @o(a="blog/blog.php?a=ab")g_2<HttpResult>addBlog(@b.c.c(a="buid")String uid,@b.c.c(a="btype")String type,@b.c.c(a="btext")String text,@b.c.c(a="bvalue")String value,@b.c.c(a="bvideof")String videoFlag);

    /**
     * 转发博客
     *
     * @param buid 转发的用户id
     * @param bid 博客id
     */
    @b.c.e
    @o(a="blog/blog.php?a=zf")g_2<HttpResult>forwardBlog(@b.c.c(a="buid")String buid,@b.c.c(a="bid")String bid);

    /**
     * 删除博客
     *
     * @param uid 删除的用户id
     * @param bidDel 要删除的博客id
     */
    @b.c.e
    @o(a="blog/blog.php?a=db")g_2<HttpResult>deleteBlog(@b.c.c(a="uid")String uid,@b.c.c(a="bid")String bidDel);

    /**
     * 点赞博客
     *
     * @param zbid 点赞的博客id
     */
    @b.c.e
    @o(a="blog/blog.php?a=az")g_2<HttpResult>likeBlog(@b.c.c(a="bid")String zbid);

    /**
     * 获取博客评论列表
     *
     * @param cbid 博客id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="blog/blog.php?a=gbcl")g_2<HttpResult<List<WorkCommentInfo>>>getBlogComments(@b.c.c(a="cbid")String cbid,@b.c.c(a="n")int n);

    /**
     * 添加博客评论
     *
     * @param cbid 博客id
     * @param cuid 用户id
     * @param content 评论内容
     */
    @b.c.e
    @o(a="blog/blog.php?a=abc")g_2<HttpResult>addBlogComment(@b.c.c(a="cbid")String cbid,@b.c.c(a="cuid")String cuid,@b.c.c(a="ccontent")String content);

    /**
     * 获取博客列表
     *
     * @param n 已有条数
     */
    @b.c.e
    @o(a="blog/blog.php?a=gnbl")g_2<HttpResult<List<BlogInfo>>>getNewBlogs(@b.c.c(a="n")int n);

    /**
     * 回复博客评论
     *
     * @param cbid 博客id
     * @param cuid 回复用户id
     * @param ccid 原评论id
     * @param content 回复内容
     */
    @b.c.e
    @o(a="blog/blog.php?a=abc")g_2<HttpResult>replyBlogComment(@b.c.c(a="cbid")String cbid,@b.c.c(a="cuid")String cuid,@b.c.c(a="ccid")String ccid,@b.c.c(a="ccontent")String content);

    /**
     * 获取个人博客列表
     *
     * @param uid 用户id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="blog/blog.php?a=gbl")g_2<HttpResult<List<BlogInfo>>>getUserBlogs(@b.c.c(a="uid")String uid,@b.c.c(a="n")int n);

    /**
     * 点赞博客评论
     *
     * @param cid 评论id
     */
    @b.c.e
    @o(a="blog/blog.php?a=acz")g_2<HttpResult>likeBlogComment(@b.c.c(a="cid")String cid);

    /**
     * 获取评论回复列表
     *
     * @param cid 评论id
     * @param n 已有条数
     */
    @b.c.e
    @o(a="blog/blog.php?a=gbcl")g_2<HttpResult<List<WorkCommentInfo>>>getCommentReplies(@b.c.c(a="cid")String cid,@b.c.c(a="n")int n);
}
