/*
 * Paged work comment callbacks with refresh and has-more flags, plus load error and hide-loading
 * signals.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.WorkCommentInfo;

public interface WorkCommentView {
    public void showWorkComments(List<WorkCommentInfo> workComments, boolean isRefresh, boolean isHasMore);
    public void showLoadError();
    public void hideLoading();
}
