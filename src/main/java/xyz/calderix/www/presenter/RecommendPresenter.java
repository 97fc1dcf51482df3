/*
 * Presenter for a recommendations screen that starts both of its loads as soon as it is
 * constructed. It fetches general recommendations and a top list requested with the path value
 * "0", both from ClassService. Each result goes straight to its RecommendView method, and no
 * paging or other state is kept.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.RecommendInfo;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.contract.RecommendView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class RecommendPresenter extends BasePresenter<RecommendView> {

    public RecommendPresenter(Context context, RecommendView model) {
        super(context, model);
        // Called in the constructor right after super(...) has received the context and view these
        // loads use. Creating the presenter therefore starts both requests, and the view has to be
        // able to take callbacks from that point.
        loadRecommends();
        loadTopRecommends();
    }

    /**
     * 加载推荐
     */
    public void loadRecommends() {
        ApiSubscriber<List<RecommendInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<RecommendInfo>>
                () {

            @Override
            public void onSuccess(List<RecommendInfo> recommendInfos) {
                model.showRecommends(recommendInfos);
            }
        }, context, false);
        // The method is public, so it can also be called again later to reload the list.
        Observable<List<RecommendInfo>> observable = create(ClassService.class).getRecommendations()
                .map(new HttpResultFunc<List<RecommendInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 加载顶部推荐
     */
    public void loadTopRecommends() {
        ApiSubscriber<List<TopRecommend>> subscriber = new ApiSubscriber<>(new SuccessListener<List<TopRecommend>>() {

            @Override
            public void onSuccess(List<TopRecommend> topRecommends) {
                model.showTopRecommends(topRecommends);
            }
        }, context, false);
        Observable<List<TopRecommend>> observable = create(ClassService.class).getRecommendsByPath("0")
                .map(new HttpResultFunc<List<TopRecommend>>());
        subscribe(observable, subscriber);
    }
}
