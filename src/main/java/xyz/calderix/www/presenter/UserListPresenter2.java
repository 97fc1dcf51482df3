/*
 * Pages the logged-in user's following and followers lists for a member view, twenty per request,
 * and follows a user by phone. The user id is reread from preferences on each call. Both lists
 * share one pageNo, which advances only on success and becomes an item offset of pageNo * 20.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.MemberView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.AppPreferences;

public class UserListPresenter2 extends BasePresenter<MemberView> {
    private String userId;
    /**
     * This counter is shared by getFollowing and getFollowers. Switching lists without reload true
     * continues at the other list's offset: after one page of following, a followers call would
     * start at 20.
     */
    private int pageNo = 0;

    public UserListPresenter2(Context context, MemberView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }

    public void loadUsers(final boolean reload) {
        // With no stored id the request is sent with null.
        userId = appHelper.getString("userId", null);
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<UserInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> infos) {
                pageNo++;
                // A full page of 20 signals that another page may exist. Fewer means the end of
                // the list.
                model.showUsers(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        subscribe(create(OrderService.class).getFollowing(userId, pageNo * 20).map(new HttpResultFunc<List<UserInfo>>()),
                subscriber);
    }

    public void loadMoreUsers(final boolean reload) {
        userId = appHelper.getString("userId", null);
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<UserInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> infos) {
                pageNo++;
                model.showUsers(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        subscribe(create(OrderService.class).getFollowers(userId, pageNo * 20).map(new HttpResultFunc<List<UserInfo>>()),
                subscriber);
    }

    /**
     * The showLoading flag plays no part in the request. It is only passed to setLoadingVisible
     * once the follow succeeds.
     */
    public void updateUserStatus(String phone, final boolean showLoading) {
        userId = appHelper.getString("userId", null);
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                model.setLoadingVisible(showLoading);
            }
        }, context, false);

        // Unlike the list loads, this result is not mapped through HttpResultFunc, so the
        // subscriber gets the whole HttpResult. Failures are left to ApiSubscriber.
        subscribe(create(OrderService.class).followUser(userId, phone),
                subscriber);
    }
}
