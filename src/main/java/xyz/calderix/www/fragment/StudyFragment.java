/*
 * Shows a study home screen: one RecyclerView fed by a single StudyHomeAdapter carries news, the
 * user's classes, blogs and the current user, inside a SpringView that offers pull to refresh.
 * initView creates the presenter and adapter, then asks the presenter for the first news page, the
 * classes for the stored userId and the blogs; results come back through the MineView callbacks,
 * which hand the lists to the adapter. Further news pages are requested by a scroll listener only
 * while the presenter reports more, and blog item clicks open popups or go back to the presenter.
 */
package xyz.calderix.www.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.StudyHomeAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.MineView;
import xyz.calderix.www.dialog.WelfareDialog;
import xyz.calderix.www.presenter.NewsListPresenter2;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

public class StudyFragment extends BaseFragment implements MineView {
    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.sv_study)
    SpringView svStudy;
    private LoadMoreScrollListener loadMoreHelper;
    private VideoPopup textPopup;
    private WebImagePopup commentPopup;
    private StudyHomeAdapter adapter;
    private NewsListPresenter2 presenter;
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // Order matters: initViews builds the adapter that loadUserInfo writes to, and
        // loadMoreHelper must exist before showNews can use it.
        presenter = new NewsListPresenter2(context, this, appHelper);
        initViews();
        commentPopup = new WebImagePopup(context);
        loadUserInfo(false);
        loadMoreHelper = new LoadMoreScrollListener(context);
        presenter.loadNewsList(true);
        presenter.loadMineClasses(appHelper.getString("userId", null));
        presenter.loadBlogs();
    }

    @OnClick({R.id.iv_study_search, R.id.iv_study_message})
    public void onClick(View view) {
        // Only the search icon leads anywhere; the message icon is bound to this method but falls
        // through to default.
        switch (view.getId()) {
            case R.id.iv_study_search:
                IntentLauncher.openSearch(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNews(List<NewsInfo> newsList, boolean isRefresh, boolean hasMore) {
        // Stops the refresh or load indicator first, whatever the result. With hasMore true the
        // scroll listener is set up again with a callback that requests the next page via
        // loadNewsList(false); otherwise a FooterView is put in place.
        svStudy.onFinishFreshAndLoad();
        adapter.addNews(newsList, isRefresh);
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvStudy, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadNewsList(false);
                }
            });
        } else {
            svStudy.setFooter(new FooterView(context));
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed load also ends the indicator and shows the footer, the same end state as a last
        // page.
        svStudy.onFinishFreshAndLoad();
        svStudy.setFooter(new FooterView(context));
    }

    @Override
    public void showMineClasses(List<MineClassInfo> list) {
        adapter.setClasses(list);
    }

    @Override
    public void showEmpty() {
        new WelfareDialog(context).show();
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showBlogs(List<BlogInfo> list) {
        adapter.setBlogs(list);
        // The listener is replaced each time blogs arrive; item clicks build a new VideoPopup
        // every time, while work clicks reuse the one commentPopup and do nothing while it is
        // already showing.
        adapter.setListener(new StudyHomeAdapter.HomeClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                textPopup = new VideoPopup(context, id);
                textPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onBlogClick(String id) {
                presenter.likeTask(id);
            }

            @Override
            public void onWorkClick(String id) {
                if (commentPopup != null && !commentPopup.isShowing()) {
                    commentPopup.showImage(id,true);
                    commentPopup.showAtLocation((View) getActivity().findViewById(R.id.fragment_study), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onCommentClick(String id) {
                // Uses the user cached by the most recent loadUserInfo call.
                presenter.forwardBlog(userInfo.getUserId(), id);
            }
        });
    }

    /**
     * Reloads the stored user into the adapter; with refresh true it also requests the classes
     * again for the stored userId.
     */
    public void loadUserInfo(boolean refresh) {
        userInfo = appHelper.getUserInfo();
        adapter.setUser(userInfo);
        if (refresh) {
            presenter.loadMineClasses(appHelper.getString("userId", null));
        }
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rvStudy.setLayoutManager(manager);
        adapter = new StudyHomeAdapter(context);
        rvStudy.setAdapter(adapter);
        svStudy.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNewsList(true);
                presenter.loadMineClasses(appHelper.getString("userId", null));
                presenter.loadBlogs();
            }

            // Paging is driven by loadMoreHelper, not by this SpringView load-more callback.
            @Override
            public void onLoadmore() {

            }
        });
        svStudy.setHeader(new LoadHeaderView(context));
    }
}
