/*
 * Callbacks that show one question and its answers in pages; each answer batch carries isRefresh
 * and isHasMore flags, and onLoadFailed reports a failed load.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.AnswerInfo;
import xyz.calderix.www.bean.QuestionInfo;

/**
 * 回答相关
 */
public interface AnswerView {
    public void showAnswers(List<AnswerInfo> answers, boolean isRefresh, boolean isHasMore);
    public void showQuestion(QuestionInfo question);
    public void onLoadFailed();
}
