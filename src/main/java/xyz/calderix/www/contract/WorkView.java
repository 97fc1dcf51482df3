package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.WorkCommentInfo;

public interface WorkView {
    /**
     * Paged work comments; a like is shown separately, through showCommentLiked.
     */
    public void showWorkComments(List<WorkCommentInfo> workComments, boolean isRefresh, boolean isHasMore);
    public void showCommentLiked(boolean isReply);
    public void onLoadFailed();
    public void hideLoading();
}
