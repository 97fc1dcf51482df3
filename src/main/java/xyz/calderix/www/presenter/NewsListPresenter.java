/*
 * Pages through two separate news feeds, getTopNewsList and getVideoList, with an independent page
 * counter for each, so loading one feed never moves the other. Both methods follow the same steps:
 * reset their counter on refresh, request offset counter * 20, increment the counter on success,
 * and pass non-empty results to the same showNews view call.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.MineView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.NewsApi;

public class NewsListPresenter extends BasePresenter<MineView>{

    /**
     * Pages loaded from getTopNewsList; hotPage counts loadHotNews pages separately.
     */
    private int newsPage = 0;
    private int hotPage = 0;

    public NewsListPresenter(Context context, MineView view) {
        super(context, view);
    }

    public void loadNewsList(final boolean refresh) {
        if (refresh) {
            newsPage = 0;
        }
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<NewsInfo>>() {
            @Override
            public void onSuccess(List<NewsInfo> list) {
                // The counter advances even for an empty or null list. In that case the view is
                // not called, but the next request still moves forward by 20.
                newsPage++;
                if (list != null && list.size() > 0) {
                    model.showNews(list, refresh, list.size() == 20);
                }
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String msg) {
                // On error the view is only told onLoadFailed; the page counter is left
                // unchanged.
                model.onLoadFailed();
            }
        });

        subscribe(ApiFactory.create(NewsApi.class)
                .getTopNewsList(newsPage * 20)
                .map(new HttpResultFunc()), subscriber);
    }

    public void loadHotNews(final boolean refresh) {
        if (refresh) {
            hotPage = 0;
        }
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<NewsInfo>>() {
            @Override
            public void onSuccess(List<NewsInfo> list) {
                // Same steps as loadNewsList, but against hotPage. For example, after one success
                // hotPage is 1, so the next call asks getVideoList for offset 20.
                hotPage++;
                if (list != null && list.size() > 0) {
                    model.showNews(list, refresh, list.size() == 20);
                }
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String msg) {
                model.onLoadFailed();
            }
        });

        subscribe(ApiFactory.create(NewsApi.class)
                .getVideoList(hotPage * 20)
                .map(new HttpResultFunc()), subscriber);
    }
}
