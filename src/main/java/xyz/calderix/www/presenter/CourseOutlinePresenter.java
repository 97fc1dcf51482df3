/*
 * Loads a course's full directory in a single request and passes the list to a directory view. It
 * holds no state between calls.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.contract.DirectoryView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class CourseOutlinePresenter extends BasePresenter<DirectoryView> {
    public CourseOutlinePresenter(Context context, DirectoryView model) {
        super(context, model);
    }

    /**
     * The id goes to the same getCourseDirectory request used for chapters. There is no paging,
     * and failures never reach the view.
     */
    public void loadOutline(String id) {
        ApiSubscriber<List<CourseDirectory>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CourseDirectory>>() {
            @Override
            public void onSuccess(List<CourseDirectory> data) {
                model.showDirectory(data);
            }
        }, context, false);

        subscribe(create(ClassService.class).getCourseDirectory(id).map(new HttpResultFunc<List<CourseDirectory>>()),
                subscriber);
    }
}
