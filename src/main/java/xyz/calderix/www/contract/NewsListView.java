/*
 * One view that receives three separately paged lists (news, classes and users), each with its own
 * refresh and has-more flags, plus a loading-visibility toggle and a failure signal.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.UserInfo;

public interface NewsListView {
    public void showNews(List<NewsInfo> news, boolean isRefresh, boolean isHasMore);
    public void setLoadingVisible(boolean isLoadingViewVisible);
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean isHasMore);
    public void showUsers(List<UserInfo> users, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
