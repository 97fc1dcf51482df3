/*
 * Retrofit interface for follow-related requests; its one call posts a user id as a form field and
 * yields that user's address wrapped in HttpResult.
 */
package xyz.calderix.www.net.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import xyz.calderix.www.bean.AddressInfo;
import xyz.calderix.www.net.HttpResult;

public interface FollowService{
    /**
     * 获取收货人信息
     *
     * @param ruid 收货用户id
     */
    @FormUrlEncoded
    @POST("member/member.php?a=gmpi")Observable<HttpResult<AddressInfo>>getReceiverInfo(@Field("ruid")String ruid);
}
