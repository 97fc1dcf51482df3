/*
 * One callback that delivers a whole list of classes, with no paging flags.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;

public interface ClassListView {
    public void showClasses(List<ClassInfo> classes);
}
