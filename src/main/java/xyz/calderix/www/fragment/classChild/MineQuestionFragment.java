/*
 * Shows the signed-in user's own questions for one class lesson, with pull-down refresh and paging
 * on scroll. initView reads classId and lessonId from the arguments, creates a
 * SearchQuestionPresenter, builds the list in initRecycler and requests the first page. Each
 * request passes the userId stored in appHelper as the third argument, plus true for the first
 * page or false for the next one. Results come back through showQuestions or showEmpty. Both end
 * the refresh and update the no-data text.
 */
package xyz.calderix.www.fragment.classChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.MineQuestionAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.contract.QuestionListView;
import xyz.calderix.www.presenter.SearchQuestionPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class MineQuestionFragment extends BaseFragment implements QuestionListView {
    @BindView(R.id.rv_mine_question)
    RecyclerView rvMineQuestion;
    @BindView(R.id.sv_mine_question)
    SpringView svMineQuestion;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private MineQuestionAdapter questionAdapter;
    private SearchQuestionPresenter questionPresenter;
    private String classId, lessonId;

    public static MineQuestionFragment newInstance(String classId, String lessonId) {
        MineQuestionFragment fragment = new MineQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("lessonId", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_question;
    }

    @Override
    protected void initView() {
        classId = getArguments().getString("classId");
        lessonId = getArguments().getString("lessonId");
        // Created before initRecycler and before the first search, because the refresh listener
        // and the request below both call it.
        questionPresenter = new SearchQuestionPresenter(context, this);
        initRecycler();
        // Requests the first page with the stored userId, or null when none is saved.
        questionPresenter.searchQuestions(classId, lessonId, appHelper.getString("userId", null), true);
    }

    @Override
    public void showQuestions(List<QuestionInfo> questionInfos, boolean isFirstPage, boolean loadMoreEnable) {
        svMineQuestion.onFinishFreshAndLoad();
        // isFirstPage is passed on with the items. The empty check that follows counts the updated
        // adapter.
        questionAdapter.addData(questionInfos, isFirstPage);
        updateEmptyView();
        if (loadMoreEnable) {
            // A new helper is bound to rvMineQuestion each time a page says more data exists; its
            // callback requests the next page.
            LoadMoreScrollListener helper = new LoadMoreScrollListener(context, rvMineQuestion, loadMoreEnable, true);
            helper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    // false marks this as a next-page request; the userId is read again at that
                    // moment.
                    questionPresenter.searchQuestions(classId, lessonId, appHelper.getString("userId", null), false);
                }
            });
        } else {
            svMineQuestion.setFooter(new FooterView(context));
        }
    }

    @Override
    public void showEmpty() {
        // Items shown earlier are not removed, so the no-data text appears only when the adapter
        // already holds 0 items.
        svMineQuestion.onFinishFreshAndLoad();
        svMineQuestion.setFooter(new FooterView(context));
        updateEmptyView();
    }

    private void updateEmptyView() {
        // 0 items shows the text and any other count hides it. The null check covers a callback
        // that comes before initRecycler.
        if (questionAdapter != null && questionAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before any presenter callback, because showQuestions and showEmpty use
     * questionAdapter.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMineQuestion.setLayoutManager(layoutManager);
        questionAdapter = new MineQuestionAdapter(context);
        rvMineQuestion.setAdapter(questionAdapter);
        // With nested scrolling off, the list does not pass its scroll to a nested-scrolling
        // parent.
        rvMineQuestion.setNestedScrollingEnabled(false);
        /**设置下来刷新头*/
        svMineQuestion.setHeader(new LoadHeaderView(context));
        svMineQuestion.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh requests the first page again with the current userId.
                questionPresenter.searchQuestions(classId, lessonId, appHelper.getString("userId", null), true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }
}
