/*
 * Lists the comment replies of a blog page by page, likes a comment and publishes a reply,
 * reporting each result to the WorkView. pageIndex holds the paging cursor; the offset is
 * pageIndex times 20, and a page of exactly 20 replies signals more.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.contract.WorkView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.BlogService;

public class CommentPresenter2 extends BasePresenter<WorkView> {
    /**
     * No initializer is needed, since an int field starts at 0. Refresh sets it back to 0, and
     * each successful load adds one.
     */
    private int pageIndex;

    public CommentPresenter2(Context context, WorkView model) {
        super(context, model);
    }

    public void loadComments(String blogId, boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<WorkCommentInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<WorkCommentInfo>>() {
            @Override
            public void onSuccess(List<WorkCommentInfo> data) {
                pageIndex++;
                // Example: replies of 20 then 7 give has-more true then false, and pageIndex ends
                // at 2.
                model.showWorkComments(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // A failed page leaves pageIndex as it was, so calling again without refresh re-requests
        // the same offset.
        subscribe(create(BlogService.class).getCommentReplies(blogId, pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * isReply is captured and passed to the view only after the server replies; a failure leaves
     * the view untouched.
     */
    public void likeComment(final String commentId, final boolean isReply) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.showCommentLiked(isReply);
            }
        }, context, false);
        subscribe(create(BlogService.class).likeBlogComment(commentId), subscriber);
    }

    //    blogId, memberId, replay, toId
    public void publishComment(String blogId, String memberId, String replay, String toId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.hideLoading();
            }
        }, context, false);
        // The four arguments are forwarded unchanged. The reply skips HttpResultFunc, and the view
        // only hides loading on success.
        subscribe(create(BlogService.class).replyBlogComment(blogId, memberId, replay, toId), subscriber);
    }
}
