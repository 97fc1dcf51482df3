/*
 * Loads pages of blogs, either the newest ones or those of one user, and sends like and forward
 * actions. Both list loads share a single pageIndex, which counts successful pages and becomes an
 * offset of pageIndex times 20. Because the counter is shared, switching between the two lists
 * should start with refresh true, or the offset carries over. A page counts as having more to
 * follow only when it holds exactly 20 items.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.contract.BlogListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.ToastUtils;

/**
 * 搜索blog
 */

public class BlogPresenter2 extends BasePresenter<BlogListView> {
    /**
     * Number of pages loaded since the last refresh. Only a successful reply increments it, so a
     * failed load retries the same offset.
     */
    private int pageIndex = 0;

    public BlogPresenter2(Context context, BlogListView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }

    public void loadBlogs(boolean refresh) {
        if (refresh) {
            // Reset before the request is built, so a refresh always asks for offset 0.
            pageIndex = 0;
        }
        ApiSubscriber<List<BlogInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<BlogInfo>>() {
            @Override
            public void onSuccess(List<BlogInfo> data) {
                pageIndex++;
                // The third argument is the has-more flag: 20 items gives true and 13 gives false.
                // Incrementing first means the next call, with pageIndex 1, asks for offset 20.
                model.showBlogs(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // Offset example: after two successful pages pageIndex is 2, so this call requests offset
        // 40.
        subscribe(create(BlogService.class).getNewBlogs(pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void searchBlogs(String userId, boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<BlogInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<BlogInfo>>() {
            @Override
            public void onSuccess(List<BlogInfo> data) {
                pageIndex++;
                model.showBlogs(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        subscribe(create(BlogService.class).getUserBlogs(userId, pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void praiseBlog(String blogId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // A successful like bumps the taskZan counter in AppPreferences. The likeBlog
                // reply is not passed through HttpResultFunc, and the view is not told.
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        subscribe(create(BlogService.class).likeBlog(blogId), subscriber);
    }

    public void forwardBlog(String blogId, String content) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Only a toast confirms the forward; the view is not updated.
                ToastUtils.show(context, "转发成功，请等待审核");
            }
        }, context, false);
        subscribe(create(BlogService.class).forwardBlog(blogId, content)
                .map(new HttpResultFunc()), subscriber);
    }
}
