/*
 * Paged comment callbacks with refresh and hasMore flags, plus separate signals for a load error,
 * hiding loading and an empty state.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CommentInfo;

public interface CommentView {
    public void showComments(List<CommentInfo> comments, boolean isRefresh, boolean hasMore);
    public void showLoadError();
    public void hideLoading();
    public void showEmpty();
}
