/*
 * Loads a course's directory and details, records learning time, and listens for events to hide
 * the CourseDetailView's loading state. The constructor passes the presenter itself to attachView,
 * and onEvent reacts only when the event type equals TARGET_EVENT. The three network calls are
 * independent, and each reports to the view only on success.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CourseDetailInfo;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.CourseDetailView;
import xyz.calderix.www.contract.EventListener;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

/**
 * 课程章节列表
 */
public class CoursePresenter extends BasePresenter<CourseDetailView> implements EventListener {
    // 收到此事件类型时隐藏加载
    public static int TARGET_EVENT = 1;

    public CoursePresenter(Context context, CourseDetailView model) {
        super(context, model);
        // Handed to attachView as itself, since the class implements EventListener and supplies
        // onEvent below.
        attachView(this);
    }

    @Override
    public void onEvent(int eventType, Object data) {
        // Any other event type is ignored. The check reads TARGET_EVENT at call time, since the
        // field is not final.
        if (eventType == TARGET_EVENT) {
            model.hideLoading();
        }
    }


    public void loadDirectory(String courseId) {
        ApiSubscriber<List<CourseDirectory>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CourseDirectory>>() {
            @Override
            public void onSuccess(List<CourseDirectory> data) {
                model.showDirectory(data);
            }
        }, context, false);
        subscribe(create(ClassService.class).getCourseDirectory(courseId)
                .map(new HttpResultFunc()), subscriber);
    }


    public void loadCourseDetail(String courseId, String memberId) {
        ApiSubscriber<CourseDetailInfo> subscriber = new ApiSubscriber<>(new SuccessListener<CourseDetailInfo>() {
            @Override
            public void onSuccess(CourseDetailInfo data) {
                model.showCourseDetail(data);
            }
        }, context, false);
        subscribe(create(ClassService.class).getCourseDetail(courseId, memberId)
                .map(new HttpResultFunc()), subscriber);
    }

    public void updateCourse(String semesterId, String memberId, String courseId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // A successful update calls showLoadError on the view; a failed one calls nothing
                // here.
                model.showLoadError();
            }
        }, context, false);
        // Arguments are reordered: the member id goes first and the semester id second, unlike
        // this method's own parameters.
        subscribe(create(ClassService.class).updateLearningTime(memberId, semesterId, courseId), subscriber);
    }


}
