/*
 * Loads a daily task's info for showTask and posts a status update whose type value is echoed to
 * showCount on success. Neither call has an error listener, so failures rely on ApiSubscriber's
 * default handling.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.TaskInfo;
import xyz.calderix.www.contract.TaskView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OperationApi;

public class TaskDetailPresenter extends BasePresenter<TaskView> {

    public TaskDetailPresenter(Context context, TaskView view) {
        super(context, view);
    }

    /**
     * 加载任务信息
     */
    public void loadTaskInfo(String oId) {
        ApiSubscriber<TaskInfo> subscriber = new ApiSubscriber<>(new SuccessListener<TaskInfo>() {
            @Override
            public void onSuccess(TaskInfo info) {
                model.showTask(info);
            }
        }, context, false);
        subscribe(create(OperationApi.class).getDailyTaskInfo(oId)
                .map(new HttpResultFunc<TaskInfo>()), subscriber);
    }

    /**
     * 更新任务信息
     */
    public void updateTaskStatus(String oId, final int type) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // type is final so the callback reports the same value sent with
                // updateDailyTaskStatus; showCount receives that type, not a count from the
                // server.
                model.showCount(type);
            }
        }, context, false);
        subscribe(create(OperationApi.class)
                .updateDailyTaskStatus(oId, type).map(new HttpResultFunc()), subscriber);
    }
}
