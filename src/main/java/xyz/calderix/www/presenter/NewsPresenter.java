/*
 * Presenter for a search results screen. It pulls news, classes and users by keyword from
 * PublicService and sends follow requests through OrderService. Each search passes its own type
 * string ("1", "2" or "3") together with the offset and keyword. It then reports to the matching
 * NewsListView method, with a hasMore flag that is set when a full page of 20 arrives. All three
 * searches share one pageNo, so a refresh in any one resets it for all, and moving between lists
 * without a refresh continues from the other list's offset.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.NewsListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.net.api.PublicService;

public class NewsPresenter extends BasePresenter<NewsListView> {
    /**
     * Page counter shared by loadNews, loadNewsClasses and loadNewsUsers.
     */
    private int pageNo = 0;

    public NewsPresenter(Context context, NewsListView model) {
        super(context, model);
    }

    /**
     * 加载新闻
     */
    public void loadNews(String keyword, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<NewsInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<NewsInfo>>() {

            @Override
            public void onSuccess(List<NewsInfo> newsInfos) {
                pageNo++;
                // Only a full page of 20 reports that more may follow. pageNo is advanced first,
                // so the next call requests the following page.
                model.showNews(newsInfos, refresh, newsInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // The offset comes first, then the keyword, then the string "1" that this news search
        // passes. For example, the third page asks from offset 40.
        Observable<List<NewsInfo>> observable = create(PublicService.class).searchNews(pageNo * 20,
                keyword, "1").map(new HttpResultFunc<List<NewsInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 加载过程
     */
    public void loadNewsClasses(String keyword, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<ClassInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>
                () {

            @Override
            public void onSuccess(List<ClassInfo> classInfos) {
                pageNo++;
                model.showClasses(classInfos, refresh, classInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // Same call shape, with "2" for the class search.
        Observable<List<ClassInfo>> observable = create(PublicService.class).searchClasses(pageNo * 20,
                keyword, "2").map(new HttpResultFunc<List<ClassInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 加载用户信息
     *
     * @param keyword 关键词
     */
    public void loadNewsUsers(String keyword, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<UserInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<UserInfo>>
                () {

            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                pageNo++;
                model.showUsers(userInfos, refresh, userInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // Same call shape, with "3" for the user search.
        Observable<List<UserInfo>> observable = create(PublicService.class).searchUsers(pageNo * 20,
                keyword, "3").map(new HttpResultFunc<List<UserInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 关注用户
     */
    public void updateFollow(String userId, String targetId, final boolean visible) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>
                () {

            @Override
            public void onSuccess(HttpResult httpResult) {
                // visible is captured from the caller and passed to setLoadingVisible once the
                // follow succeeds. No HttpResultFunc is applied to this response.
                model.setLoadingVisible(visible);
            }
        }, context, false);
        Observable<HttpResult> observable = create(OrderService.class).followUser(userId, targetId);
        subscribe(observable, subscriber);
    }

}
