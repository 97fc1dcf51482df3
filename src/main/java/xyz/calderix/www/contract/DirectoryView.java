/*
 * Receives a complete list of course directory entries in one call, with no paging flags.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CourseDirectory;

public interface DirectoryView {
    public void showDirectory(List<CourseDirectory> directories);
}
