package xyz.calderix.www.net.api;

import b.c.o;

import java.util.List;

import rx.g_2;

import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.net.HttpResult;

public interface CircleService{
    /**
     * 获取帖子列表
     *
     * @param ccid 部落id
     * @param n 已有数据条数
     */
    @b.c.e
    @o(a="circle/circle.php?a=gcl")g_2<HttpResult<List<CircleInfo>>>getCirclePosts(@b.c.c(a="ccid")String ccid,@b.c.c(a="n")int n);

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
    @b.c.e
    @o(a="circle/circle.php?a=ac")g_2<HttpResult>addCirclePost(@b.c.c(a="ccid")String ccid,@b.c.c(a="cuid")String cuid,@b.c.c(a="ctype")String ctype,@b.c.c(a="ctext")String ctext,@b.c.c(a="cvalue")String cvalue,@b.c.c(a="cvideof")String cvideof);

    /**
     * 获取子部落列表
     *
     * @param ccleid 部落id
     * @param n 已有数据条数
     */
    @b.c.e
    @o(a="circle/circle.php?a=gccl")g_2<HttpResult<List<CircleInfo>>>getSubCircles(@b.c.c(a="ccleid")String ccleid,@b.c.c(a="n")int n);

    /**
     * 获取相关部落
     *
     * @param cid 帖子id
     * @param n 已有数据条数
     */
    @b.c.e
    @o(a="circle/circle.php?a=gccl")g_2<HttpResult<List<CircleInfo>>>getRelatedCircles(@b.c.c(a="cid")String cid,@b.c.c(a="n")int n);

    /**
     * 添加评论
     *
     * @param cid 帖子id
     * @param cuid 评论用户id
     * @param content 评论内容
     */
    @b.c.e
    @o(a="circle/circle.php?a=acc")g_2<HttpResult>addCircleComment(@b.c.c(a="cid")String cid,@b.c.c(a="cuid")String cuid,@b.c.c(a="ccontent")String content);

    /**
     * 点赞
     *
     * @param cid 帖子id
     */
    @b.c.e
    @o(a="circle/circle.php?a=az")g_2<HttpResult>likeCircle(@b.c.c(a="cid")String cid);

    /**
     * 点赞评论
     *
     * @param cid 评论id
     */
    @b.c.e
    @o(a="circle/circle.php?a=acz")g_2<HttpResult>likeCircleComment(@b.c.c(a="cid")String cid);
}
