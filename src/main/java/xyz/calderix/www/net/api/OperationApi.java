/*
 * Retrofit interface for the engagement features under operation/: sign-in and its streak reward,
 * the nine daily tasks, punch-in and the welfare course list. Every call is a form-encoded POST
 * keyed by the user id, and the a query parameter picks the action in each script.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import rx.Observable;

import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.PunchInfo;
import xyz.calderix.www.bean.SignInfo;
import xyz.calderix.www.bean.TaskInfo;
import xyz.calderix.www.net.HttpResult;

/**
 * Calls that only change state, and getPunchStatus, return a raw HttpResult, so any content they
 * carry stays untyped. getDailyTaskInfo yields a TaskInfo holding each task's status. Nothing is
 * sent until the returned Observable is subscribed.
 */
public interface OperationApi{
    /**
     * 获取签到信息
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/signin.php?a=gsi")Observable<HttpResult<SignInfo>>getSignInInfo(@Field("uid")String uid);

    /**
     * 签到
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/signin.php?a=si")Observable<HttpResult>signIn(@Field("uid")String uid);

    /**
     * 领取连续签到奖励
     *
     * @param uid 用户id
     * @param d 连续签到天数
     */
    @FormUrlEncoded
    @POST("operation/signin.php?a=usd")Observable<HttpResult>updateSignInDays(@Field("uid")String uid,@Field("d")int d);

    /**
     * 获取每日任务完成状态
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/dailytask.php?a=gti")Observable<HttpResult<TaskInfo>>getDailyTaskInfo(@Field("uid")String uid);

    /**
     * 更新每日任务状态
     *
     * @param uid 用户id
     * @param t 任务序号
     */
    @FormUrlEncoded
    @POST("operation/dailytask.php?a=uts")Observable<HttpResult>updateDailyTaskStatus(@Field("uid")String uid,@Field("t")int t);

    /**
     * 获取打卡信息
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/punch.php?a=gpi")Observable<HttpResult<PunchInfo>>getPunchInfo(@Field("uid")String uid);

    /**
     * 打卡
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/punch.php?a=p")Observable<HttpResult>punch(@Field("uid")String uid);

    /**
     * 获取今日打卡状态
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/punch.php?a=gps")Observable<HttpResult>getPunchStatus(@Field("uid")String uid);

    /**
     * 获取福利课程列表
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("operation/welfare.php?a=gcl")Observable<HttpResult<List<ClassInfo>>>getWelfareClassList(@Field("uid")String uid);
}
