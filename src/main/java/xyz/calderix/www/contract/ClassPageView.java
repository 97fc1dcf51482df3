/*
 * Paged class list callbacks: each batch has refresh and has-more flags, and failures go to
 * onLoadFailed.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;

public interface ClassPageView {
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
