/*
 * Shows the questions posted for one class lesson, with pull-down refresh, paging on scroll and a
 * button that opens the screen for asking a new question. initView reads classId and lessonId from
 * the arguments, sets up a vertical list backed by a QuestionAdapter, and creates a
 * SearchQuestionPresenter that reports back through QuestionListView. Each request passes null as
 * the third argument, plus true for the first page or false for the next page. Results arrive in
 * showQuestions or showEmpty. Both stop the SpringView's refresh animation and recheck the no-data
 * text.
 */
package xyz.calderix.www.fragment.classChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.QuestionAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.contract.QuestionListView;
import xyz.calderix.www.presenter.SearchQuestionPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class ClassQuestionFragment extends BaseFragment implements QuestionListView {
    @BindView(R.id.rv_class_ques)
    RecyclerView rvClassQues;
    @BindView(R.id.sv_class_ques)
    SpringView svClassQues;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private QuestionAdapter questionAdapter;
    private SearchQuestionPresenter questionPresenter;
    /**
     * Created once in initView and reused; showQuestions attaches it to the list and sets its
     * callback only when the presenter reports that more pages exist.
     */
    private LoadMoreScrollListener paginationHelper;
    private String classId, lessonId;

    /**
     * The ids are stored in the fragment arguments under the keys initView reads back, so they are
     * still there when the system recreates the fragment.
     */
    public static ClassQuestionFragment newInstance(String classId, String lessonId) {
        ClassQuestionFragment fragment = new ClassQuestionFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("lessonId", lessonId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_ques;
    }

    @Override
    protected void initView() {
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        classId = getArguments().getString("classId");
        lessonId = getArguments().getString("lessonId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvClassQues.setLayoutManager(layoutManager);
        // The adapter receives the saved userId, or null when none is stored.
        questionAdapter = new QuestionAdapter(context, appHelper.getString("userId", null));
        rvClassQues.setAdapter(questionAdapter);
        questionPresenter = new SearchQuestionPresenter(context, this);
        // This call must come after the presenter is created on the line above, because
        // reloadQuestions calls questionPresenter.
        reloadQuestions();
        paginationHelper = new LoadMoreScrollListener(context);
        /**设置下来刷新头*/
        svClassQues.setHeader(new LoadHeaderView(context));
        svClassQues.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh asks for the first page again, the same request
                // reloadQuestions makes.
                questionPresenter.searchQuestions(classId, lessonId, null, true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Public, so a host can request the first page again without waiting for a pull-down refresh.
     */
    public void reloadQuestions() {
        questionPresenter.searchQuestions(classId, lessonId, null, true);
    }

    @OnClick(R.id.rl_ques)
    public void onClick() {
        IntentLauncher.openSendQuestion(context, classId, lessonId);
    }

    @Override
    public void showQuestions(List<QuestionInfo> questionInfos, boolean isFirstPage, boolean loadMoreEnable) {
        // Runs first, so the header stops whether the data came from a refresh or from a page
        // load.
        svClassQues.onFinishFreshAndLoad();
        // updateEmptyView has to follow this call so that it counts the items just added.
        questionAdapter.addItems(questionInfos, isFirstPage);
        updateEmptyView();
        if (loadMoreEnable) {
            // This branch runs only when loadMoreEnable is true, so the listener is always set up
            // enabled. Its callback asks for the next page by passing false.
            paginationHelper.setupScrollListener(rvClassQues, loadMoreEnable, true);
            paginationHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    questionPresenter.searchQuestions(classId, lessonId, null, false);
                }
            });
        } else {
            // The presenter reports no more pages, so a FooterView is placed at the bottom of the
            // SpringView.
            svClassQues.setFooter(new FooterView(context));
        }
    }

    @Override
    public void showEmpty() {
        // The adapter is not cleared here. If an earlier page left, for example, 4 items, the
        // no-data text stays hidden; it appears only when the count is 0.
        svClassQues.onFinishFreshAndLoad();
        svClassQues.setFooter(new FooterView(context));
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The null check covers a callback that arrives before initView has created the adapter.
        // With 3 rows the text is GONE; with 0 rows it is VISIBLE.
        if (questionAdapter != null && questionAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
