/*
 * Loads a member's circle posts page by page and sends likes on circles. pageIndex counts
 * successful pages since the last refresh and gives the request offset as pageIndex times 20. A
 * reply of exactly 20 items tells the view more may follow.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.contract.CircleView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.CircleService;
import xyz.calderix.www.utils.AppPreferences;

/**
 * 社圈列表
 */
public class CircleListPresenter extends BasePresenter<CircleView> {
    /**
     * Left unchanged on failure, so the next load repeats the same offset.
     */
    private int pageIndex = 0;

    public CircleListPresenter(Context context, CircleView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }

    public void loadCircles(String memberId, boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<CircleInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CircleInfo>>() {
            @Override
            public void onSuccess(List<CircleInfo> data) {
                pageIndex++;
                model.showCircles(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // With pageIndex 3, the request asks for offset 60.
        subscribe(create(CircleService.class).getCirclePosts(memberId, pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void praiseCircle(String circleId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // Likes only update the taskZan counter in AppPreferences. The reply skips
                // HttpResultFunc, and the view is not refreshed.
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        subscribe(create(CircleService.class).likeCircle(circleId), subscriber);
    }
}
