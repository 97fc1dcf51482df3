package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassDetailView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.PublicService;

/**
 * Loads and changes one class: details, cancel, enrolment and approval.
 */
public class CourseInfoPresenter extends BasePresenter<ClassDetailView> {
    public CourseInfoPresenter(Context context, ClassDetailView model) {
        super(context, model);
    }

    public void loadClassInfo(String classId, String userId) {
        ApiSubscriber<ClassInfo> subscriber = new ApiSubscriber<>(new SuccessListener<ClassInfo>() {
            @Override
            public void onSuccess(ClassInfo classInfo) {
                model.showClass(classInfo);
            }
        }, context, false);

        subscribe(create(ClassService.class).getClassInfo(classId, userId).map(new HttpResultFunc<ClassInfo>()),
                subscriber);
    }

    public void cancelCourse(String classId, String userId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // After a cancel the view is switched to its empty state.
                model.showEmpty();
            }
        }, context, false);

        // The cancel result is passed on unmapped, so the success callback receives the whole
        // HttpResult.
        subscribe(create(ClassService.class).joinClass(classId, userId),
                subscriber);
    }

    public void submitCourse(String userId, String userName, String cardId, String mobile, String schoolId, String gradeId,
                             String classId, String className, String paymentType, String mark) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // A successful evaluation is shown through the load-error view call; the response
                // is not mapped.
                model.showLoadError();
            }
        }, context, false);

        subscribe(create(ClassService.class).addClassEvaluation(userId, userName, cardId, mobile, schoolId, gradeId, classId, className, paymentType, mark),
                subscriber);
    }

    public void submitCourseApproval(String id, String status) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                model.hideLoading();
            }
        }, context, false);

        // The status update is sent with the fixed value "2" in the second position.
        subscribe(create(PublicService.class).addCollection(id, "2", status).map(new HttpResultFunc()),
                subscriber);
    }
}
