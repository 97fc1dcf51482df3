/*
 * Paged question list callbacks with refresh and has-more flags, plus an empty-state signal.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.QuestionInfo;

public interface QuestionListView {
    public void showQuestions(List<QuestionInfo> questions, boolean isRefresh, boolean isHasMore);
    public void showEmpty();
}
