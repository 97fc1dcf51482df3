/*
 * Declares shared Retrofit endpoints: temporary object-storage credentials, search keywords and
 * results, a one-click login key, app version data, statistics, feedback, collections, image
 * uploads and a raw file download. Most calls POST to public scripts with the action in the a
 * query parameter and return an RxJava Observable of HttpResult. The uploads are multipart, and
 * the download returns a plain Call, so the caller decides how to run it and how to consume the
 * stream.
 */
package xyz.calderix.www.net.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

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
    @POST("public/oss-sts/sts.php")
    Observable<AliyunOss>getOssCredentials();

    /**
     * 获取搜索关键词
     */
    @POST("public/search.php?a=gk")Observable<HttpResult<SearchKey>>getSearchKeys();

    /**
     * 获取搜索结果
     *
     * @param n 已有数据条数
     * @param kw 关键字
     * @param t 类型
     */
    @FormUrlEncoded
    @POST("public/search.php?a=s")Observable<HttpResult<List<ClassInfo>>>searchClasses(@Field("n")int n,@Field("kw")String kw,@Field("t")String t);

    /**
     * 获取搜索结果
     *
     * @param n 已有数据条数
     * @param kw 关键字
     * @param t 类型
     */
    @FormUrlEncoded
    @POST("public/search.php?a=s")Observable<HttpResult<List<NewsInfo>>>searchNews(@Field("n")int n,@Field("kw")String kw,@Field("t")String t);

    /**
     * 获取搜索用户
     *
     * @param n 已有数据条数
     * @param kw 关键字
     * @param t 类型
     */
    @FormUrlEncoded
    @POST("public/search.php?a=s")Observable<HttpResult<List<UserInfo>>>searchUsers(@Field("n")int n,@Field("kw")String kw,@Field("t")String t);

    /**
     * 获取一键登录的key
     */
    @POST("public/pass.php?a=gp&k=YOUR_PASS_KEY")Observable<HttpResult<PhoneKey>>getPhoneKey();

    /**
     * 获取最新的app版本号
     */
    @POST("public/appsetting.php?a=gav")Observable<HttpResult<VersionNum>>getVersionNum();

    /**
     * 获取app版本说明
     */
    @POST("public/appsetting.php?a=gad")Observable<HttpResult<VersionDes>>getVersionDescription();

    /**
     * 获取app下载地址
     */
    @POST("public/appsetting.php?a=gau")Observable<HttpResult<VersionAddress>>getVersionAddress();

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
    @FormUrlEncoded
    @POST("public/tongji.php?a=tj")Observable<HttpResult>reportStatistics(@Field("uid")String uid,@Field("nm")int nm,@Field("dm")String dm,@Field("dv")String dv,@Field("ds")String ds,@Field("on")String on,@Field("ov")String ov,@Field("cv")int cv);

    /**
     * 意见反馈
     *
     * @param c 意见反馈的内容
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("public/feedback.php?a=fb")Observable<HttpResult>submitFeedback(@Field("c")String c,@Field("uid")String uid);

    /**
     * 添加收藏
     *
     * @param uid 用户id
     * @param type 类型
     * @param pid 收藏的id
     */
    @FormUrlEncoded
    @POST("public/collection.php?a=c")Observable<HttpResult>addCollection(@Field("uid")String uid,@Field("type")String type,@Field("pid")String pid);

    /**
     * 获取收藏列表
     *
     * @param uid 用户id
     * @param n 已有数据条数
     */
    @FormUrlEncoded
    @POST("public/collection.php?a=gcl")Observable<HttpResult<List<ClassInfo>>>getCollectedClasses(@Field("uid")String uid,@Field("type")String type,@Field("n")int n);

    /**
     * 获取收藏列表
     *
     * @param uid 用户id
     * @param n 已有数据条数
     */
    @FormUrlEncoded
    @POST("public/collection.php?a=gcl")Observable<HttpResult<List<NewsInfo>>>getCollectedNews(@Field("uid")String uid,@Field("type")String type,@Field("n")int n);

    /**
     * 上传头像
     *
     * @param file 头像文件
     */
    @Multipart
    @POST("upload.php?c0=artv&f=userheadimg&app=1")
    Observable<HttpResult<HeadImg>>uploadUserHeadImg(@Part MultipartBody.Part file);

    /**
     * 上传课程图片
     *
     * @param file 课程里的图片
     */
    @Multipart
    @POST("upload.php?c0=artv&f=hfdclassesimg&app=1")
    Observable<HttpResult<HeadImg>>uploadClassImg(@Part MultipartBody.Part file);

    /**
     * 上传部落图片
     *
     * @param file 部落里的图片
     */
    @Multipart
    @POST("upload.php?c0=artv&f=cfdcircleimg&app=1")
    Observable<HttpResult<HeadImg>>uploadCircleImg(@Part MultipartBody.Part file);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
