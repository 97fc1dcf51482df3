/*
 * Reads a member's daily task info and updates the status of one task type through OperationApi.
 * Both requests unwrap the reply with HttpResultFunc. Loading hands the TaskInfo to showTask, and
 * updating reports the type back through showCount. No state is held between calls.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.TaskInfo;
import xyz.calderix.www.contract.TaskView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OperationApi;

public class TaskPresenter extends BasePresenter<TaskView> {

    public TaskPresenter(Context context, TaskView view) {
        super(context, view);
    }

    /**
     * The task info is not cached, so each call makes a new request.
     */
    public void loadTask(String memberId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<TaskInfo>() {
            @Override
            public void onSuccess(TaskInfo info) {
                model.showTask(info);
            }
        }, context, false); subscribe(ApiFactory.create(OperationApi.class)
                .getDailyTaskInfo(memberId)
                .map(new HttpResultFunc()), subscriber);

    }

    /**
     * The type is captured so the success callback can tell the view which task counter changed.
     */
    public void updateTaskProgress(String memberId, final int type) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showCount(type);
            }
        }, context, false);
        subscribe(ApiFactory.create(OperationApi.class)
                .updateDailyTaskStatus(memberId, type).map(new HttpResultFunc()), subscriber);
    }
}
