/*
 * Paged user list callbacks with refresh and has-more flags, an explicit loading-visibility toggle
 * and a failure signal.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.UserInfo;

public interface MemberView {
    public void showUsers(List<UserInfo> users, boolean isRefresh, boolean isHasMore);
    public void setLoadingVisible(boolean isLoadingViewVisible);
    public void onLoadFailed();
}
