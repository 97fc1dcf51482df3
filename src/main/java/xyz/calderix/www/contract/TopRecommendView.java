/*
 * Callbacks for a screen that combines a whole list of top recommendations with paged class
 * batches (refresh and has-more flags) and an integer count.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.TopRecommend;

public interface TopRecommendView {
    public void showTopRecommends(List<TopRecommend> topRecommends);
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean isHasMore);
    public void showCount(int count);
}
