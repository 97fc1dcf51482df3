/*
 * Delivers paged class batches with refresh and has-more flags and, separately, a single integer
 * count.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;

public interface ClassView {
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean isHasMore);
    public void showCount(int count);
}
