/*
 * Paged circle list callbacks: a batch with refresh and has-more flags, a failure, and hiding
 * loading.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CircleInfo;

public interface CircleListView {
    public void showCircles(List<CircleInfo> circles, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
    public void hideLoading();
}
