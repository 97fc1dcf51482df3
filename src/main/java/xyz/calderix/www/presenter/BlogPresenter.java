/*
 * Presenter for a user's blog screen. Each method builds a service call with the inherited
 * create(...), wraps the view callbacks in an ApiSubscriber and passes both to subscribe(...),
 * which sends the outcome back to the BlogView. The blog list is loaded in pages of 20, and pageNo
 * is the only state: a refresh resets it and each successful page advances it. The synopsis, like
 * and delete calls keep no state; they pass their result to the view or, for a like, to the
 * preferences helper.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.SynopsisInfo;
import xyz.calderix.www.contract.BlogView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.utils.AppPreferences;

public class BlogPresenter extends BasePresenter<BlogView> {
    /**
     * Number of pages loaded so far; the next request starts at offset pageNo * 20.
     */
    private int pageNo = 0;

    public BlogPresenter(Context context, BlogView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }

    /**
     * 加载用户博客
     *
     * @param userId 用户id
     */
    public void loadBlogs(String userId, final boolean refresh) {
        // A refresh sets paging back to offset 0 before the request is built, so the offset
        // computed below uses the reset value.
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<BlogInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<BlogInfo>>() {

            @Override
            public void onSuccess(List<BlogInfo> blogInfos) {
                // Advanced only on success, so a failed load leaves pageNo unchanged and the next
                // call asks for the same offset again.
                pageNo++;
                // The third argument tells the view whether more may follow: a full page of 20
                // gives true, while 13 items or an empty list give false.
                model.showBlogs(blogInfos, refresh, blogInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // The offset is fixed when the call is built. For example, after two successful pages
        // pageNo is 2 and the request starts at item 40.
        Observable<List<BlogInfo>> observable = create(BlogService.class).getUserBlogs(userId,
                pageNo * 20).map(new HttpResultFunc<List<BlogInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 加载博客简介
     */
    public void loadSynopsis(String userId) {
        ApiSubscriber<SynopsisInfo> subscriber = new ApiSubscriber<>(new SuccessListener<SynopsisInfo>() {

            @Override
            public void onSuccess(SynopsisInfo synopsisInfo) {
                model.showSynopsis(synopsisInfo);
            }
        }, context, false);
        Observable<SynopsisInfo> observable = create(OrderService.class).getSynopsis(userId).map(new
                HttpResultFunc<SynopsisInfo>());
        subscribe(observable, subscriber);
    }

    /**
     * 赞博客
     */
    public void likeBlog(String blogId) {
        // The like response is not mapped through HttpResultFunc, so the listener gets the
        // HttpResult itself and only increments the "taskZan" counter in AppPreferences.
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult httpResult) {
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        Observable<HttpResult> observable = create(BlogService.class).likeBlog(blogId);
        subscribe(observable, subscriber);
    }

    /**
     * 删除博客
     *
     * @param userId 删除的用户id
     * @param blogId 要删除的博客id
     */
    public void deleteBlog(String userId, final String blogId) {
        // The view receives the deleted blog's id, not the server result.
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult blogInfos) {
                // blogId is declared final so the anonymous listener can capture it.
                model.showMessage(blogId);
            }
        }, context, false);
        Observable<HttpResult> observable = create(BlogService.class).deleteBlog(userId,
                blogId).map(new HttpResultFunc());
        subscribe(observable, subscriber);
    }
}
