/*
 * Callbacks for one class's detail: show it, report a load error, hide loading, or show an empty
 * state.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.ClassInfo;

public interface ClassDetailView {
    public void showClass(ClassInfo classInfo);
    public void showLoadError();
    public void hideLoading();
    public void showEmpty();
}
