/*
 * Score list callbacks: batches carry only a refresh flag and no has-more flag.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ScoreInfo;

public interface ScoreView {
    public void showScores(List<ScoreInfo> scores, boolean isRefresh);
    public void showLoadError();
}
