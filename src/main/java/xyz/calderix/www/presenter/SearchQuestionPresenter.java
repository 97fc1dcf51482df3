/*
 * Presenter that searches questions in a class by keyword through ClassService, in pages of 20.
 * pageNo is its only state. Results go to the view with a hasMore flag, and an error shows the
 * empty state.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.contract.QuestionListView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class SearchQuestionPresenter extends BasePresenter<QuestionListView> {
    private int pageNo = 0;

    public SearchQuestionPresenter(Context context, QuestionListView model) {
        super(context, model);
    }

    /**
     * 加载问题
     */
    public void searchQuestions(String classId, String keyword, String key, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<QuestionInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<QuestionInfo>>() {
            @Override
            public void onSuccess(List<QuestionInfo> questionInfos) {
                pageNo++;
                model.showQuestions(questionInfos, refresh, questionInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // A failure shows the empty view and leaves pageNo unchanged.
                model.showEmpty();
            }
        });
        // The offset goes third, after classId and keyword, with key last. For example, after one
        // successful page the next call sends offset 20.
        Observable<List<QuestionInfo>> observable = create(ClassService.class).getQuestions(classId,
                keyword, pageNo * 20, key).map(new HttpResultFunc<List<QuestionInfo>>());
        subscribe(observable, subscriber);
    }
}
