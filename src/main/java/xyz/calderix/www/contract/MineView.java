/*
 * Callbacks for a personal page: classes and blogs come as whole lists, while news comes in pages
 * with refresh and has-more flags; the page can also toggle an empty state and report failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NewsInfo;

public interface MineView {
    public void showMineClasses(List<MineClassInfo> mineClasses);
    public void showBlogs(List<BlogInfo> blogs);
    public void showNews(List<NewsInfo> news, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
    public void showEmpty();
    public void hideEmpty();
}
