/*
 * Loads the sub-circles of one circle page by page, likes a comment and posts a reply for the
 * CircleListView. The page cursor pageIndex starts at 0, is reset by refresh and grows by one only
 * after a successful load; the offset sent is pageIndex times 20. Likes feed the taskZan counter
 * in AppPreferences, while replies end by hiding the view's loading state.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.contract.CircleListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.CircleService;
import xyz.calderix.www.utils.AppPreferences;

/**
 * 社圈详情
 */
public class CirclePostPresenter extends BasePresenter<CircleListView> {
    /**
     * Shared by every loadPosts call on this instance, so loading a different circle without
     * refresh continues from the previous circle's offset.
     */
    private int pageIndex = 0;

    public CirclePostPresenter(Context context, CircleListView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }


    public void loadPosts(String circleId, boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<CircleInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CircleInfo>>() {
            @Override
            public void onSuccess(List<CircleInfo> data) {
                pageIndex++;
                // Example: a reply of 20 items marks more available and leaves pageIndex at 1, so
                // the next call asks for offset 20.
                model.showCircles(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        subscribe(create(CircleService.class).getSubCircles(circleId, pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void praisePost(String id) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        subscribe(create(CircleService.class).likeCircleComment(id), subscriber);
    }

    /**
     * {@link CircleService#addCircleComment(String, String, String) }
     */
    public void replyPost(String circleId, String memberId, String replay) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // No ErrorListener is supplied, so this callback does not run when the reply
                // fails.
                model.hideLoading();
            }
        }, context, false);
        subscribe(create(CircleService.class).addCircleComment(circleId, memberId, replay),
                subscriber);
    }
}
