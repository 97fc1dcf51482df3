package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.WorkCommentInfo;

public interface WorkView {
    /**
     * Paged work comments; the loading view is toggled separately.
     */
    public void showWorkComments(List<WorkCommentInfo> workComments, boolean isRefresh, boolean isHasMore);
    public void setLoadingVisible(boolean isLoadingViewVisible);
    public void onLoadFailed();
    public void hideLoading();
}
