/*
 * Loads pages of classes matching a search word and, separately, recommendations for a member, for
 * a TopRecommendView. The class list uses pageIndex as its cursor: refresh resets it, each
 * successful page advances it, and the offset sent is pageIndex times 20.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.contract.TopRecommendView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

/**
 * 课程列表/ 搜索
 */
public class ClassListPresenter2 extends BasePresenter<TopRecommendView> {
    private int pageIndex = 0;

    public ClassListPresenter2(Context context, TopRecommendView model) {
        super(context, model);
    }

    public void loadClasses(boolean refresh, String searchWord) {
        if (refresh) {
            pageIndex = 0;
        }
        ApiSubscriber<List<ClassInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>() {
            @Override
            public void onSuccess(List<ClassInfo> data) {
                pageIndex++;
                model.showClasses(data, refresh, data.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // On failure, the view receives the current pageIndex, which was not incremented,
                // instead of an error call.
                model.showCount(pageIndex);
            }
        });
        // The two middle arguments are sent as empty strings, so only the offset and the search
        // word vary. For instance, pageIndex 2 with the word "java" sends offset 40.
        subscribe(create(ClassService.class)
                .getClassesByLevel(pageIndex * 20, "", "", searchWord)
                .map(new HttpResultFunc()), subscriber);
    }

    public void loadTopRecommend(String memberId) {
        ApiSubscriber<List<TopRecommend>> subscriber =
                new ApiSubscriber<>(new SuccessListener<List<TopRecommend>>() {
                    @Override
                    public void onSuccess(List<TopRecommend> data) {
                        model.showTopRecommends(data);
                    }
                }, context, false, new ErrorListener() {
                    // Failures of the recommendation call are ignored, and the view is left as it
                    // was.
                    @Override
                    public void onError(String message) {
                    }
                });
        subscribe(create(ClassService.class).getRecommendsByPath(memberId)
                .map(new HttpResultFunc()), subscriber);
    }
}
