/*
 * Callbacks for course comments: paged comment batches with refresh and has-more flags, a single
 * comment label object, and a load failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.CommentLabel;
import xyz.calderix.www.bean.CourseComment;

public interface CourseCommentView {
    public void showComments(List<CourseComment> comments, boolean isRefresh, boolean isHasMore);
    public void showLabel(CommentLabel commentLabel);
    public void onLoadFailed();
}
