/*
 * Presenter for a question page. It loads one question, pages through its answers in steps of 20
 * and likes an answer, all through ClassService. pageNo is used only by loadAnswers: a refresh
 * resets it and each successful page advances it. A successful like increments the "taskZan"
 * counter in AppPreferences.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import rx.Observable;
import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.AnswerInfo;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.contract.AnswerView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.utils.AppPreferences;

public class QuestionPresenter extends BasePresenter<AnswerView> {
    /**
     * Answer pages loaded so far; it is used only by loadAnswers.
     */
    private int pageNo = 0;

    public QuestionPresenter(Context context, AnswerView model, AppPreferences appHelper) {
        super(context, model, appHelper);
    }

    /**
     * 加载问题
     */
    public void loadQuestion(String questionId) {
        ApiSubscriber<QuestionInfo> subscriber = new ApiSubscriber<>(new SuccessListener<QuestionInfo>() {

            @Override
            public void onSuccess(QuestionInfo questionInfo) {
                model.showQuestion(questionInfo);
            }
        }, context, false);
        Observable<QuestionInfo> observable = create(ClassService.class).getQuestionInfo(
                questionId).map(new HttpResultFunc<QuestionInfo>());
        subscribe(observable, subscriber);
    }

    /**
     * 加载答案
     */
    public void loadAnswers(String questionId, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        ApiSubscriber<List<AnswerInfo>> subscriber = new ApiSubscriber<>(new SuccessListener<List<AnswerInfo>>() {

            @Override
            public void onSuccess(List<AnswerInfo> answerInfos) {
                pageNo++;
                // For example, a first page of 20 answers sets pageNo to 1 and tells the view that
                // more may follow, so the next call asks from offset 20.
                model.showAnswers(answerInfos, refresh, answerInfos.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                // An error leaves pageNo unchanged, so a retry asks for the same page.
                model.onLoadFailed();
            }
        });
        Observable<List<AnswerInfo>> observable = create(ClassService.class).getAnswers(questionId,
                pageNo * 20).map(new HttpResultFunc<List<AnswerInfo>>());
        subscribe(observable, subscriber);
    }

    /**
     * 点赞
     */
    public void likeAnswer(String articleId) {
        ApiSubscriber<HttpResult> subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult httpResult) {
                appHelper.incrementTaskCount("taskZan");
            }
        }, context, false);
        // The like response is not mapped through HttpResultFunc; only a success is acted on.
        Observable<HttpResult> observable = create(ClassService.class).likeAnswer(articleId);
        subscribe(observable, subscriber);
    }
}
