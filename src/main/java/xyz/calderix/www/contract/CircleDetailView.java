/*
 * Paged circle list callbacks, plus signals to hide a loading indicator, show an empty state or
 * report a failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CircleInfo;

public interface CircleDetailView {
    public void showCircles(List<CircleInfo> circles, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
    public void hideLoading();
    public void showEmpty();
}
