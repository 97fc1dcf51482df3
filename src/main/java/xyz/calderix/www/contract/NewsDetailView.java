/*
 * Callbacks for a news detail screen: the detail object, paged comments, a posted-comment signal,
 * hide-loading and empty-state toggles.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.NewsDetailInfo;

public interface NewsDetailView {
    /**
     * Unlike the other paged callbacks, the flags come in hasMore, isRefresh order, so callers and
     * implementers must keep to this order.
     */
    public void showComments(List<CommentInfo> comments, boolean hasMore, boolean isRefresh);
    public void showNewsDetail(NewsDetailInfo newsDetail);
    public void showCommentPosted();
    public void hideLoading();
    public void showEmpty();
    public void hideEmpty();
}
