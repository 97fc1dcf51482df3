/*
 * Drives a comment thread screen: it pages through the replies under one comment, posts a reply
 * and records a like. Paging state lives only in the page field. loadCommentList resets it on
 * refresh and advances it after each successful load, so each request asks for offset page * 20.
 * Posting and liking leave page alone. A successful like also raises the locally stored "taskZan"
 * count through appHelper.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.contract.CommentView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.utils.AppPreferences;

public class CommentPresenter extends BasePresenter<CommentView>{

    /**
     * Number of pages loaded since the last refresh; the next request starts at item page * 20.
     */
    private int page = 0;

    public CommentPresenter(Context context, CommentView view, AppPreferences appPreferences) {
        super(context, view, appPreferences);
    }

    /**
     * Example: after two successful loads page is 2, so a call without refresh asks for offset 40,
     * while a refresh first drops it back to 0. page only grows in the success callback, so a
     * failed load leaves it unchanged and the next call requests the same offset again.
     */
    public void loadCommentList(String commentId, final boolean refresh) {
        if (refresh) {
            page = 0;
        }
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<CommentInfo>>() {

            @Override
            public void onSuccess(List<CommentInfo> list) {
                page++;
                // A full page of 20 tells the view more may follow. For example, 20 results keep
                // loading enabled, while 19 or fewer mark the end of the thread.
                model.showComments(list, refresh, list.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String msg) {
                // Errors go to showLoadError here, unlike the other list presenters, which call
                // onLoadFailed.
                model.showLoadError();
            }
        });

        subscribe(ApiFactory.create(NewsApi.class)
                .getCommentListByCid(commentId, page * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * hideLoading is the view's only signal that the reply was stored; the comment list is not
     * reloaded here.
     */
    public void addComment(String commentId, String memberId, String content, String targetId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                model.hideLoading();
            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
                .addReplyComment(commentId, memberId, content, targetId), subscriber);

    }

    /**
     * isReply is false for the comment shown at the top and true for a reply in the list; showEmpty
     * runs only for the top comment, while the "taskZan" count increases either way.
     */
    public void likeComment(String memberId, String commentId, final boolean isReply) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (!isReply) {
                    model.showEmpty();
                }
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
                .cancelCommentLike(commentId, memberId), subscriber);

    }
}
