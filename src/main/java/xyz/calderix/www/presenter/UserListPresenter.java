/*
 * Lists the members of a course page by page and sends follow actions for the UserListView.
 * pageIndex is reset by refresh, grows by one after each successful page, and sets the offset to
 * pageIndex times 20.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.UserListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.OrderService;

public class UserListPresenter extends BasePresenter<UserListView> {
    private int pageIndex = 0;

    public UserListPresenter(Context context, UserListView model) {
        super(context, model);
    }

    public void loadUsers(String userId, String courseId, boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<UserInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> data) {
                pageIndex++;
                // Exactly 20 users sets the has-more flag. With pageIndex now 1, the next load
                // asks for offset 20.
                model.showUsers(data, refresh, data.size() == 20);
            }
        }, context, false);
        // The course id comes before the user id in this call, the reverse of the method's
        // parameters.
        subscribe(create(ClassService.class).getClassMembers(courseId, userId, pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void updateUserState(final String concernedId, String userId, final boolean followed) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // followed is captured when the method is called and passed to setLoadingVisible
                // only after the server accepts the follow call.
                model.setLoadingVisible(followed);
            }
        }, context, false);
        subscribe(create(OrderService.class).followUser(concernedId, userId), subscriber);
    }
}
