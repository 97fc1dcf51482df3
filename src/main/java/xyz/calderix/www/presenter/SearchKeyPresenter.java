/*
 * Presenter that fetches the search keyword data from PublicService on each call and passes the
 * resulting SearchKey to the view's showSearchKey; it holds no state.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.SearchKey;
import xyz.calderix.www.contract.SearchKeyView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.PublicService;

public class SearchKeyPresenter extends BasePresenter<SearchKeyView> {

    public SearchKeyPresenter(Context context, SearchKeyView model) {
        super(context, model);
    }
    /**
     * 加载搜索关键词
     */
    public void loadSearchKeys() {
        ApiSubscriber<SearchKey> subscriber = new ApiSubscriber<>(new SuccessListener<SearchKey>() {

            @Override
            public void onSuccess(SearchKey searchKey) {
                model.showSearchKey(searchKey);
            }
        }, context, false);
        // HttpResultFunc converts the service response into the SearchKey that the listener
        // receives.
        Observable<SearchKey> observable = create(PublicService.class).getSearchKeys()
                .map(new HttpResultFunc<SearchKey>());
        subscribe(observable, subscriber);
    }
}
