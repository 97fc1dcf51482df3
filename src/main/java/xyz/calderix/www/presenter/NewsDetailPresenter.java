/*
 * Backs a news article screen: it loads the article, posts and pages through its comments, and
 * sends likes, a collection and an author follow. Only loadComments keeps state, in the page
 * field: it resets on refresh, requests offset page * 20 and increments on success. The other
 * actions are single requests whose success maps to one view call or, for comment likes, to the
 * stored "taskZan" count. Requests piped through HttpResultFunc hand the callback the unwrapped
 * payload, while likeComment and followAuthor receive the HttpResult itself.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.NewsDetailInfo;
import xyz.calderix.www.contract.NewsDetailView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView>{

    /**
     * Comment pages loaded since the last refresh of loadComments.
     */
    private int page = 0;

    public NewsDetailPresenter(Context context, NewsDetailView view, AppPreferences appPreferences) {
        super(context, view, appPreferences);
    }

    public void loadNewsDetail(String cid, String mid) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<NewsDetailInfo>() {
            @Override
            public void onSuccess(NewsDetailInfo detailInfo) {
                model.showNewsDetail(detailInfo);
            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
               .getNewsDetail(cid, mid)
                .map(new HttpResultFunc()), subscriber);

    }

    /**
     * The view's showCommentPosted is the only effect. Comments are not reloaded, so the caller
     * decides whether to call loadComments with refresh.
     */
    public void postComment(String cid, String mid, String content) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                model.showCommentPosted();

            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
                .addComment(cid, mid, content)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * No ErrorListener is given, so a failed load leaves page as it was and the next call repeats
     * the same offset.
     */
    public void loadComments(String contentId, final boolean refresh) {
        if (refresh) {
            page = 0;
        }
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<CommentInfo>>() {

            @Override
            public void onSuccess(List<CommentInfo> list) {
                page++;
                // A result of exactly 20 means another page may exist. For example, 20 returned
                // keeps loading enabled, while 7 marks the end.
                model.showComments(list, refresh, list.size() == 20);
            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
                .getCommentList(contentId, page * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void likeNews(String newsId, String userId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                model.hideLoading();
            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
                .likeNews(newsId, userId)
                .map(new HttpResultFunc()), subscriber);
    }

    public void likeComment(String commentId, String userId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // No view method is called here; the only visible effect of success is the higher
                // stored counter.
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);

        subscribe(ApiFactory.create(NewsApi.class)
                .cancelCommentLike(commentId, userId), subscriber);

    }

    public void collectNews(String userId, String newsId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                model.showEmpty();
            }
        }, context, false);

        subscribe(ApiFactory.create(PublicService.class)
                .addCollection(userId, "1", newsId)
                .map(new HttpResultFunc()), subscriber);
    }

    /**
     * Calls followUser with the user id first and the author id second, then tells the view
     * hideEmpty.
     */
    public void followAuthor(String authorId, String userId) {

        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                model.hideEmpty();
            }
        }, context, false);

        subscribe(ApiFactory.create(OrderService.class)
                .followUser(userId, authorId), subscriber);
    }

}
