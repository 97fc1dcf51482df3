/*
 * Callbacks for a recommendation screen that gets top recommendations and ordinary recommendations
 * as two separate whole lists, or a failure.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.RecommendInfo;
import xyz.calderix.www.bean.TopRecommend;

public interface RecommendView {
    public void showRecommends(List<RecommendInfo> recommends);
    public void showTopRecommends(List<TopRecommend> topRecommends);
    public void onLoadFailed();
}
