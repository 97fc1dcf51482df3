/*
 * Callbacks for a course detail screen, which gets the course detail object and its directory list
 * in separate calls, plus load error and hide-loading signals.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CourseDetailInfo;
import xyz.calderix.www.bean.CourseDirectory;

public interface CourseDetailView {
    public void showDirectory(List<CourseDirectory> directories);
    public void showCourseDetail(CourseDetailInfo courseDetail);
    public void showLoadError();
    public void hideLoading();
}
