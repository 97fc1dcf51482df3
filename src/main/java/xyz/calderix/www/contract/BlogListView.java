/*
 * Paged blog list contract: a batch with refresh and has-more flags, or a failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.BlogInfo;

public interface BlogListView {
    public void showBlogs(List<BlogInfo> blogs, boolean isRefresh, boolean isHasMore);
    public void onLoadFailed();
}
