/*
 * Fetches a class's details and its course directory, and shows each on the CourseDirectoryView as
 * it arrives. The two requests are independent and share no state, so they can be started in
 * either order and may complete in any order.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.CourseDirectoryView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

/**
 * 班级详情
 */

public class ClassDetailPresenter extends BasePresenter<CourseDirectoryView> {
    public ClassDetailPresenter(Context context, CourseDirectoryView model) {
        super(context, model);
    }


    /**
     * Both ids go to getClassInfo, and the unwrapped ClassInfo is handed to showClass.
     */
    public void loadClassInfo(String memberId, String semesterId) {
        ApiSubscriber<ClassInfo> subscriber = new ApiSubscriber<>(new SuccessListener<ClassInfo>() {
            @Override
            public void onSuccess(ClassInfo data) {
                model.showClass(data);
            }
        }, context, false);
        subscribe(create(ClassService.class).getClassInfo(memberId, semesterId)
                .map(new HttpResultFunc()), subscriber);
    }

    public void loadDirectoryList(String semesterId) {
        ApiSubscriber<List<CourseDirectory>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CourseDirectory>>() {
            @Override
            public void onSuccess(List<CourseDirectory> data) {
                model.showDirectory(data);
            }
        }, context, false);
        // The semester id is what is passed as the directory key here.
        subscribe(create(ClassService.class).getCourseDirectory(semesterId)
                .map(new HttpResultFunc()), subscriber);
    }

}
