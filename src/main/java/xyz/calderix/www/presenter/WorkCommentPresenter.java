/*
 * Pages through comments on a blog post, posts new comments and likes a comment, reporting to a
 * WorkCommentView. pageIndex is reset on refresh, the offset is pageIndex times 20, and each
 * success advances it. Liking a comment increments the local taskZan count in AppPreferences.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.contract.WorkCommentView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.utils.AppPreferences;

public class WorkCommentPresenter extends BasePresenter<WorkCommentView> {

    /**
     * Pages loaded so far; it is not tied to oId, so moving to another post needs a refresh call
     * to start again from offset 0.
     */
    private int pageIndex = 0;

    public WorkCommentPresenter(Context context, WorkCommentView view, AppPreferences appHelper) {
        super(context, view, appHelper);
    }


    /**
     * 加载作品评论
     */
    public void loadWorkComments(String oId, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<WorkCommentInfo>> subscriber = new ApiSubscriber<>(new
                SuccessListener<List<WorkCommentInfo>>() {
                    @Override
                    public void onSuccess(List<WorkCommentInfo> list) {
                        // Incremented before the view update: with full pages of 20, the third
                        // load after a refresh asks for offset 40.
                        ++pageIndex;
                        // hasMore is true only for exactly 20 items; for example, 7 comments ends
                        // paging.
                        model.showWorkComments(list, isRefresh, list.size() == 20);
                    }
                }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // A failure leaves pageIndex as it is, so a retry asks for the same page.
                model.showLoadError();
            }
        });
        subscribe(create(BlogService.class)
                .getBlogComments(oId, pageIndex * 20)
                .map(new HttpResultFunc<List<WorkCommentInfo>>()), subscriber);
    }

    /**
     * 评论博客
     */
    public void commentWork(String oId, String content, String uId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                model.hideLoading();
            }
        }, context, false);
        // addBlogComment is subscribed without mapping. Success only hides loading, and the
        // comment list is not reloaded here.
        subscribe(create(BlogService.class)
                .addBlogComment(oId, content, uId), subscriber);
    }

    /**
     * 点赞博客评论
     */
    public void likeWork(String oId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Same local taskZan increment as liking a blog in NewsListPresenter2; the
                // response is not inspected.
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        subscribe(create(BlogService.class).likeBlogComment(oId), subscriber);
    }
}
