package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassDetailView;
import xyz.calderix.www.net.ApiSubscriber;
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
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                // After a cancel the view is switched to its empty state.
                model.showEmpty();
            }
        }, context, false);

        subscribe(create(ClassService.class).joinClass(classId, userId).map(new HttpResultFunc()),
                subscriber);
    }

    public void submitCourse(String userId, String userName, String cardId, String mobile, String schoolId, String gradeId,
                             String classId, String className, String paymentType, String mark) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                // A successful evaluation is shown through the load-error view call.
                model.showLoadError();
            }
        }, context, false);

        subscribe(create(ClassService.class).addClassEvaluation(userId, userName, cardId, mobile, schoolId, gradeId, classId, className, paymentType, mark)
                .map(new HttpResultFunc()), subscriber);
    }

    public void submitCourseApproval(String id, String status) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                model.hideLoading();
            }
        }, context, false);

        // The status update is sent with the fixed value "2" in the second position.
        subscribe(create(PublicService.class).addCollection(id, "2", status).map(new HttpResultFunc()),
                subscriber);
    }
}
