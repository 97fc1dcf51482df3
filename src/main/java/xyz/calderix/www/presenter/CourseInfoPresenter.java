/*
 * Drives a class detail view through four independent requests to the class and public services:
 * fetching details, joining, submitting an evaluation and adding the class to a collection. None
 * of them keeps state between calls, and only success is passed to the view. Each response is
 * unwrapped by HttpResultFunc and then leads to a single view call.
 */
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
 * Loads and changes one class: details, joining, evaluation and collection.
 */
public class CourseInfoPresenter extends BasePresenter<ClassDetailView> {
    public CourseInfoPresenter(Context context, ClassDetailView model) {
        super(context, model);
    }

    /**
     * Details are requested for a user as well as a class, and the unwrapped ClassInfo goes
     * straight to showClass.
     */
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

    public void joinClass(String classId, String userId) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                // After joining, the view is switched to its empty state.
                model.showEmpty();
            }
        }, context, false);

        subscribe(create(ClassService.class).joinClass(classId, userId).map(new HttpResultFunc()),
                subscriber);
    }

    /**
     * All ten values are passed unchanged, and in this order, to addClassEvaluation. Media URLs,
     * voice times and the rating are plain strings, so any joining or formatting must happen
     * before this call.
     */
    public void submitEvaluation(String classId, String userId, String picUrls, String voiceUrls, String voiceTimes, String videoUrls,
                             String thumbnail, String content, String textUrls, String rating) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                // A successful evaluation is shown through the load-error view call.
                model.showLoadError();
            }
        }, context, false);

        subscribe(create(ClassService.class).addClassEvaluation(classId, userId, picUrls, voiceUrls, voiceTimes, videoUrls, thumbnail, content, textUrls, rating)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * The argument order here is userId then classId, the reverse of the other methods in this
     * class.
     */
    public void collectCourse(String userId, String classId) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                // A completed collection only hides the loading indicator.
                model.hideLoading();
            }
        }, context, false);

        // The collection is sent with the fixed type "2" in the second position.
        subscribe(create(PublicService.class).addCollection(userId, "2", classId).map(new HttpResultFunc()),
                subscriber);
    }
}
