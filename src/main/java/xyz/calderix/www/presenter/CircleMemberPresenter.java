/*
 * Pages through circles related to a member, adds a comment and likes a comment under a circle
 * post. The list load keeps pageIndex as its cursor: refresh resets it to 0, each successful page
 * increments it, and the request offset is pageIndex times 20. The two write calls report back to
 * the CircleDetailView, one by hiding the loading state and the other, when like is false, by
 * showing the empty state.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.contract.CircleDetailView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.CircleService;
import xyz.calderix.www.utils.AppPreferences;

public class CircleMemberPresenter extends BasePresenter<CircleDetailView> {
    private int pageIndex = 0;

    public CircleMemberPresenter(Context context, CircleDetailView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }


    public void loadMembers(String memberId, boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<CircleInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CircleInfo>>() {
            @Override
            public void onSuccess(List<CircleInfo> data) {
                pageIndex++;
                // A full page of 20 items sets the has-more flag; 19 or fewer ends paging.
                model.showCircles(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        subscribe(create(CircleService.class).getRelatedCircles(memberId, pageIndex * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void inviteMember(String memberId, String circlePostId, String parentReplayId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                model.hideLoading();
            }
        }, context, false);
        // The three ids are passed to addCircleComment in the order received, and the reply
        // reaches the subscriber without HttpResultFunc.
        subscribe(create(CircleService.class).addCircleComment(memberId, circlePostId, parentReplayId),
                subscriber);
    }

    /**
     * {@link CircleService#likeCircleComment(String)}
     * 点赞
     */
    public void praiseMember(String id, final boolean like) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                appHelper.incrementTaskCount("taskZan");
                // like is captured at call time. The taskZan counter is bumped either way, and
                // only when like is false is the view also switched to its empty state.
                if (!like) {
                    model.showEmpty();
                }
            }
        }, context, false);
        subscribe(create(CircleService.class).likeCircleComment(id),
                subscriber);
    }
}
