/*
 * Callbacks for a screen that shows paged news and paged class batches, each with refresh and
 * has-more flags, plus text messages and failures.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;

public interface NewsView {
    public void showNews(List<NewsInfo> news, boolean isRefresh, boolean isHasMore);
    public void showMessage(String message);
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
