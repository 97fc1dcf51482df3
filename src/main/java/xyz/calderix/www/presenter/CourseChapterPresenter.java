/*
 * Fetches a course's chapter directory in one request and hands the whole list to a directory-list
 * view. It keeps no paging or other state, so every call reloads the full directory.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.DirectoryListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class CourseChapterPresenter extends BasePresenter<DirectoryListView> {
    public CourseChapterPresenter(Context context, DirectoryListView model) {
        super(context, model);
    }

    public void loadChapters(String courseId) {
        ApiSubscriber<List<CourseDirectory>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CourseDirectory>>() {
            @Override
            public void onSuccess(List<CourseDirectory> data) {
                // Only success reaches the view. No ErrorListener is given, so failures are left
                // to ApiSubscriber.
                model.showDirectory(data);
            }
        }, context, false);

        subscribe(create(ClassService.class).getCourseDirectory(courseId).map(new HttpResultFunc<List<CourseDirectory>>()),
                subscriber);
    }
}
