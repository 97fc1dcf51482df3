package xyz.calderix.www.net.api;

import b.c.l;
import b.c.o;
import b.c.q;
import b.c.w;
import b.c.x;

import java.util.List;

import okhttp3.af;
import okhttp3.y;

import rx.g_2;

import xyz.calderix.www.bean.AliyunOss;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.HeadImg;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.PhoneKey;
import xyz.calderix.www.bean.SearchKey;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.bean.VersionAddress;
import xyz.calderix.www.bean.VersionDes;
import xyz.calderix.www.bean.VersionNum;
import xyz.calderix.www.net.HttpResult;

public interface PublicService{
    /**
     * 获取临时阿里云密钥
     */
    @o(a="public/oss-sts/sts.php")
    g_2<AliyunOss>getOssCredentials();

    /**
     * 获取搜索关键词
     */
    @o(a="public/search.php?a=gk")g_2<HttpResult<SearchKey>>getSearchKeys();

    /**
     * 获取搜索结果
     *
     * @param n 已有数据条数
     * @param kw 关键字
     * @param t 类型
     */
    @b.c.e
    @o(a="public/search.php?a=s")g_2<HttpResult<List<ClassInfo>>>searchClasses(@b.c.c(a="n")int n,@b.c.c(a="kw")String kw,@b.c.c(a="t")String t);

    /**
     * 获取搜索结果
     *
     * @param n 已有数据条数
     * @param kw 关键字
     * @param t 类型
     */
    @b.c.e
    @o(a="public/search.php?a=s")g_2<HttpResult<List<NewsInfo>>>searchNews(@b.c.c(a="n")int n,@b.c.c(a="kw")String kw,@b.c.c(a="t")String t);

    /**
     * 获取搜索用户
     *
     * @param n 已有数据条数
     * @param kw 关键字
     * @param t 类型
     */
    @b.c.e
    @o(a="public/search.php?a=s")g_2<HttpResult<List<UserInfo>>>searchUsers(@b.c.c(a="n")int n,@b.c.c(a="kw")String kw,@b.c.c(a="t")String t);

    /**
     * 获取一键登录的key
     */
    @o(a="public/pass.php?a=gp&k=YOUR_PASS_KEY")g_2<HttpResult<PhoneKey>>getPhoneKey();

    /**
     * 获取最新的app版本号
     */
    @o(a="public/appsetting.php?a=gav")g_2<HttpResult<VersionNum>>getVersionNum();

    /**
     * 获取app版本说明
     */
    @o(a="public/appsetting.php?a=gad")g_2<HttpResult<VersionDes>>getVersionDescription();

    /**
     * 获取app下载地址
     */
    @o(a="public/appsetting.php?a=gau")g_2<HttpResult<VersionAddress>>getVersionAddress();

    /**
     * 上报统计信息
     *
     * @param uid 用户id
     * @param nm 网络类型
     * @param dm 设备型号
     * @param dv 设备版本
     * @param ds 操作系统
     * @param on 操作系统名称
     * @param ov 操作系统版本
     * @param cv app版本号
     */
    @b.c.e
    @o(a="public/tongji.php?a=tj")g_2<HttpResult>reportStatistics(@b.c.c(a="uid")String uid,@b.c.c(a="nm")int nm,@b.c.c(a="dm")String dm,@b.c.c(a="dv")String dv,@b.c.c(a="ds")String ds,@b.c.c(a="on")String on,@b.c.c(a="ov")String ov,@b.c.c(a="cv")int cv);

    /**
     * 意见反馈
     *
     * @param c 意见反馈的内容
     * @param uid 用户id
     */
    @b.c.e
    @o(a="public/feedback.php?a=fb")g_2<HttpResult>submitFeedback(@b.c.c(a="c")String c,@b.c.c(a="uid")String uid);

    /**
     * 添加收藏
     *
     * @param uid 用户id
     * @param type 类型
     * @param pid 收藏的id
     */
    @b.c.e
    @o(a="public/collection.php?a=c")g_2<HttpResult>addCollection(@b.c.c(a="uid")String uid,@b.c.c(a="type")String type,@b.c.c(a="pid")String pid);

    /**
     * 获取收藏列表
     *
     * @param uid 用户id
     * @param n 已有数据条数
     */
    @b.c.e
    @o(a="public/collection.php?a=gcl")g_2<HttpResult<List<ClassInfo>>>getCollectedClasses(@b.c.c(a="uid")String uid,@b.c.c(a="type")String type,@b.c.c(a="n")int n);

    /**
     * 获取收藏列表
     *
     * @param uid 用户id
     * @param n 已有数据条数
     */
    @b.c.e
    @o(a="public/collection.php?a=gcl")g_2<HttpResult<List<NewsInfo>>>getCollectedNews(@b.c.c(a="uid")String uid,@b.c.c(a="type")String type,@b.c.c(a="n")int n);

    /**
     * 上传头像
     *
     * @param file 头像文件
     */
    @l
    @o(a="upload.php?c0=artv&f=userheadimg&app=1")
    g_2<HttpResult<HeadImg>>uploadUserHeadImg(@q y.b_2 file);

    /**
     * 上传课程图片
     *
     * @param file 课程里的图片
     */
    @l
    @o(a="upload.php?c0=artv&f=hfdclassesimg&app=1")
    g_2<HttpResult<HeadImg>>uploadClassImg(@q y.b_2 file);

    /**
     * 上传部落图片
     *
     * @param file 部落里的图片
     */
    @l
    @o(a="upload.php?c0=artv&f=cfdcircleimg&app=1")
    g_2<HttpResult<HeadImg>>uploadCircleImg(@q y.b_2 file);

    @b.c.f
    @w
    b.b_2<af> downloadFile(@x String url);
}
