/*
 * Loads a paged news list, the user's classes and recent blogs, and sends like and forward
 * actions, each feeding a MineView callback through model. News paging rests on pageIndex: a
 * refresh resets it to zero, the request offset is pageIndex times 20, and each successful
 * response advances it. A like also increments a local counter in AppPreferences.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.MineView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.BlogService;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.ToastUtils;

public class NewsListPresenter2 extends BasePresenter<MineView> {

    /**
     * Count of news pages loaded so far; it is package-private and changes only in loadNewsList,
     * where it is reset on refresh and incremented on success.
     */
    int pageIndex = 0;

    public NewsListPresenter2(Context context, MineView view, AppPreferences appHelper) {
        super(context, view, appHelper);
    }

    /**
     * 加载新闻
     */
    public void loadNewsList(boolean isRefresh) {
        // The reset happens before the offset is computed below, so a refresh always requests
        // offset 0.
        if (isRefresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<NewsInfo>> subscriber = new ApiSubscriber<>(
                new SuccessListener<List<NewsInfo>>() {
                    @Override
                    public void onSuccess(List<NewsInfo> list) {
                        // Incremented even when the list is null or empty, so the next call moves
                        // past that page.
                        pageIndex++;
                        if (list != null && list.size() > 0) {
                            // A full page of 20 signals that more may follow: 20 items gives true
                            // and 13 gives false. A null or empty list calls nothing on the view.
                            model.showNews(list, isRefresh, list.size() == 20);
                        }
                    }
                }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // A failed load leaves pageIndex unchanged, so a retry requests the same offset.
                model.onLoadFailed();
            }
        });
        // The offset is fixed when the call is built: after two successful loads pageIndex is 2,
        // giving offset 40.
        subscribe(create(NewsApi.class)
                .getNewsList(pageIndex * 20).map(new HttpResultFunc<List<NewsInfo>>()), subscriber);
    }

    /**
     * 加载我的课程
     */
    public void loadMineClasses(String userId) {
        ApiSubscriber<List<MineClassInfo>> subscriber = new ApiSubscriber<>(
                new SuccessListener<List<MineClassInfo>>() {
                    @Override
                    public void onSuccess(List<MineClassInfo> list) {
                        model.showMineClasses(list);
                    }
                }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                model.showEmpty();
            }
        });
        // Classes are requested with a fixed second argument of 0, and a failure shows the empty
        // state.
        subscribe(create(ClassService.class)
                .getMyClasses(userId, 0)
                .map(new HttpResultFunc<List<MineClassInfo>>()), subscriber);
    }


    /**
     * 加载最新动态
     */
    public void loadBlogs() {
        ApiSubscriber<List<BlogInfo>> subscriber = new ApiSubscriber<>(
                new SuccessListener<List<BlogInfo>>() {
                    @Override
                    public void onSuccess(List<BlogInfo> list) {
                        model.showBlogs(list);
                    }
                }, context, false, new ErrorListener() {
            @Override
            public void onError(String error) {
                // A failed blog load calls hideEmpty and does not report the error text.
                model.hideEmpty();
            }
        });
        subscribe(create(BlogService.class)
                .getNewBlogs(0)
                .map(new HttpResultFunc<List<BlogInfo>>()), subscriber);
    }


    /**
     * 点赞
     */
    public void likeTask(String oId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Success only increments the local taskZan count; likeBlog is subscribed without
                // HttpResultFunc, and the response is not inspected.
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        subscribe(create(BlogService.class).likeBlog(oId), subscriber);
    }

    /**
     * 转发
     */
    public void forwardBlog(String oId, String uId) {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The confirmation toast text is fixed. No error listener is given, so failures
                // use ApiSubscriber's default handling.
                ToastUtils.show(context, "转发成功");
            }
        }, context, false);
        subscribe(create(BlogService.class)
                .forwardBlog(oId, uId)
                .map(new HttpResultFunc()), subscriber);
    }

}
