/*
 * Pages through a list of classes filtered by grade and money, twenty per request, and hands each
 * page to the view. The pageNo counter becomes the item offset of the request and moves forward
 * only when a page arrives, so it is the state that links one call to the next.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class ClassListPresenter3 extends BasePresenter<ClassView> {
    private int pageNo = 0;

    public ClassListPresenter3(Context context, ClassView model) {
        super(context, model);
    }

    /**
     * With reload true the counter returns to 0 before the request, so the list starts again at
     * offset 0. Otherwise the request continues after the pages already received.
     */
    public void loadClassList(final boolean reload, String grade, String money) {
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<ClassInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<ClassInfo>>() {
            @Override
            public void onSuccess(List<ClassInfo> infos) {
                // Counting only successes means a failed request is retried at the same offset. A
                // full page of 20 tells the view that more may follow.
                pageNo++;
                model.showClasses(infos, reload, infos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // On failure the view gets the number of pages loaded so far.
                model.showCount(pageNo);
            }
        });

        subscribe(create(ClassService.class).getClassesByLevel(pageNo * 20, grade, money, "").map(new HttpResultFunc<List<ClassInfo>>()),
                subscriber);
    }
}
