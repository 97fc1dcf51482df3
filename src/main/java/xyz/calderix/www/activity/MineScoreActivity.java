/*
 * Points screen: shows the stored score, then loads the user's score records page by page.
 * ScorePresenter.loadScores is called with the stored user id, and each page arrives at
 * showScores, which hands the rows to the adapter, updates the empty label and, while more pages
 * exist, wires a LoadMoreScrollListener whose callback asks for another load. showLoadError only
 * updates the empty label. The back icon finishes the activity and the detail link opens a web
 * page.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.ScoreDetailAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.ScoreInfo;
import xyz.calderix.www.contract.ScoreView;
import xyz.calderix.www.presenter.ScorePresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;

/**
 * 我的积分页面
 */

public class MineScoreActivity extends BaseActivity implements ScoreView {

    @BindView(R.id.iv_score_sign)
    ImageView ivScoreSign;
    @BindView(R.id.rv_mine_score)
    RecyclerView rvMineScore;
    @BindView(R.id.tv_score_nodata)
    TextView tvScoreNodata;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R.id.tv_score_tip)
    TextView tvScoreTip;

    private ScoreDetailAdapter adapter;
    private ScorePresenter presenter;
    private LoadMoreScrollListener loadMoreHelper;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_score);
        // The score comes from the stored string "score"; with nothing stored the default null is
        // passed to setText, which shows empty text.
        String score = appHelper.getString("score", null);
        tvScoreNum.setText(score);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMineScore.setLayoutManager(layoutManager);
        adapter = new ScoreDetailAdapter(context);
        rvMineScore.setAdapter(adapter);
        rvMineScore.setNestedScrollingEnabled(false);

        presenter = new ScorePresenter(context, this);
        presenter.loadScores(appHelper.getString("userId", null));

        // Created here but only attached to the list in showScores, when a page reports more data.
        loadMoreHelper = new LoadMoreScrollListener(context);
    }

    @OnClick({R.id.iv_score_back, R.id.tv_score_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_score_back:
                finish();
                break;
            // Opens the points introduction page through IntentLauncher.openWeb, with "积分介绍" as
            // the page title.
            case R.id.tv_score_detail:
                // 积分介绍页面
                IntentLauncher.openWeb(context,
                        "http://www.scores.example/api1/html/integral/", "积分介绍");
                break;
        }
    }

    @Override
    public void showScores(List<ScoreInfo> scoreInfos, boolean hasMore) {
        // Each page goes to the adapter's addScores before the empty label is checked, so the
        // label reflects the rows just added.
        adapter.addScores(scoreInfos);
        updateEmptyView();

        // Setup runs again on every page that reports more data; when hasMore is false nothing
        // here changes the scroll listener. The callback passes the same stored user id each time,
        // so the presenter decides which page comes next.
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvMineScore, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadScores(appHelper.getString("userId", null));
                }
            });
        }
    }

    @Override
    public void showLoadError() {
        updateEmptyView();
    }

    /**
     * 更新数据为空时的view
     */
    private void updateEmptyView() {
        // The label shows only when the adapter exists and holds zero rows. A failed first load
        // shows it, while a failure after rows are present leaves it hidden.
        if (adapter != null && adapter.getItemCount() == 0) {
            tvScoreNodata.setVisibility(View.VISIBLE);
        } else {
            tvScoreNodata.setVisibility(View.GONE);
        }
    }
}
