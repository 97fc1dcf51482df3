/*
 * Presenter that fetches paged ClassInfo lists for a ClassPageView from OrderService, either by
 * keyword search or as the course list. Both methods share one pageNo counter, so a refresh in
 * either resets it for both and a success in either advances it, in steps of 20. Results and
 * failures in both cases go to the same view callbacks, showClasses and onLoadFailed.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassPageView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.OrderService;

public class ClassPresenter extends BasePresenter<ClassPageView> {
    /**
     * Pages loaded so far, shared by searchClasses and loadClassList.
     */
    private int pageNo = 0;

    public ClassPresenter(Context context, ClassPageView model) {
        super(context, model);
    }

    /**
     * 基于关键词检索
     *
     * @param keyword 关键词
     */
    public void searchClasses(String keyword, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<ClassInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>() {

            @Override
            public void onSuccess(List<ClassInfo> classInfos) {
                pageNo++;
                // hasMore is true only when exactly 20 items arrive: 20 gives true, 7 gives false.
                model.showClasses(classInfos, refresh, classInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        // pageNo * 20 is read before any response arrives, so the reset above already applies to
        // this request.
        Observable<List<ClassInfo>> observable = create(OrderService.class).getHomepageClasses(keyword,
                pageNo * 20).map(new HttpResultFunc<List<ClassInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 获取过程列表
     *
     * @param keyword 关键词
     */
    public void loadClassList(String keyword, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<ClassInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>() {

            @Override
            public void onSuccess(List<ClassInfo> courseInfos) {
                // Same paging as searchClasses: the shared counter advances only after a
                // successful page.
                pageNo++;
                model.showClasses(courseInfos, refresh, courseInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });
        Observable<List<ClassInfo>> observable = create(OrderService.class).getHomepageCourses(keyword,
                pageNo * 20).map(new HttpResultFunc<List<ClassInfo>>());
        subscribe(observable, subscriber);
    }
}
