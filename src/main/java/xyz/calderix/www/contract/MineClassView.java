/*
 * Paged contract for MineClassInfo entries with refresh and has-more flags, plus failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.MineClassInfo;

public interface MineClassView {
    public void showMineClasses(List<MineClassInfo> mineClasses, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
