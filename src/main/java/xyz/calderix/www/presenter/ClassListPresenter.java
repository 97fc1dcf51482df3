/*
 * Fetches the classes for a user and lets a member join a class, each through one network request
 * whose success callback drives the view. The class list is unwrapped with HttpResultFunc, so the
 * view receives the list itself. Joining keeps the raw HttpResult and only shows a toast. Neither
 * method holds state, so they can be called in any order.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassListView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.OperationApi;
import xyz.calderix.www.utils.ToastUtils;

public class ClassListPresenter extends BasePresenter<ClassListView>{

    public ClassListPresenter(Context context, ClassListView view) {
        super(context, view);
    }

    /**
     * Loads the user's welfare classes from OperationApi, not ClassService.
     */
    public void loadClassList(String userId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>() {
            @Override
            public void onSuccess(List<ClassInfo> list) {
                model.showClasses(list);
            }
        }, context, false);

        subscribe(ApiFactory.create(OperationApi.class)
                .getWelfareClassList(userId).map(new HttpResultFunc()), subscriber);
    }

    public void joinClass(String memberId, String classId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult result) {
                // The toast only confirms the request. The class list is not reloaded here, so a
                // caller that wants the new class to appear must call loadClassList again.
                ToastUtils.show(context, "加入班级成功");
            }
        }, context, false);

        subscribe(ApiFactory.create(ClassService.class)
                .joinClass(memberId, classId), subscriber);
    }
}
