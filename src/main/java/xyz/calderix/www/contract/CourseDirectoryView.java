/*
 * Delivers a course's directory entries as one list and, separately, a single class info object.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.CourseDirectory;

public interface CourseDirectoryView {
    public void showDirectory(List<CourseDirectory> directories);
    public void showClass(ClassInfo classInfo);
}
