/*
 * Presenter that loads a user's score records from OrderService in pages of 20 and shows them on a
 * ScoreView, reporting failures through showLoadError.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ScoreInfo;
import xyz.calderix.www.contract.ScoreView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;

public class ScorePresenter extends BasePresenter<ScoreView> {
    /**
     * No method here sets it back to 0, so each call on the same presenter asks for the next page:
     * 0, 20, 40 and so on.
     */
    private int pageNo = 0;

    public ScorePresenter(Context context, ScoreView model) {
        super(context, model);
    }

    /**
     * 加载数据
     */
    public void loadScores(String userId) {
        ApiSubscriber<List<ScoreInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ScoreInfo>>() {

            @Override
            public void onSuccess(List<ScoreInfo> scoreInfos) {
                pageNo++;
                // Only a full page of 20 reports more to load; pageNo is advanced before the view
                // is told.
                model.showScores(scoreInfos, scoreInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.showLoadError();
            }
        });
        Observable<List<ScoreInfo>> observable = create(OrderService.class).getScoreList(
                userId, pageNo * 20).map(new HttpResultFunc<List<ScoreInfo>>());
        subscribe(observable, subscriber);
    }
}
