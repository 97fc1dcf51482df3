/*
 * Callbacks for a blog screen: paged blog batches with refresh and has-more flags, a synopsis
 * object, a text message, or a load failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.SynopsisInfo;

public interface BlogView {
    public void showMessage(String message);
    public void showBlogs(List<BlogInfo> blogs, boolean isRefresh, boolean isHasMore);
    public void showSynopsis(SynopsisInfo synopsis);
    public void onLoadFailed();
}
