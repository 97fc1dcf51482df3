/*
 * Minimal paged circle list contract: a batch with refresh and has-more flags, or a failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CircleInfo;

public interface CircleView {
    public void showCircles(List<CircleInfo> circles, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
