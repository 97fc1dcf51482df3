/*
 * Shows search results of one kind (news, courses or users) in a RecyclerView with pull-to-refresh
 * and scroll paging. The type from newInstance picks the adapter once, in initView. search and
 * loadData then route a keyword to the matching NewsPresenter call, and the presenter replies
 * through showNews, showClasses or showUsers. The type and keyword fields hold the last request,
 * so refresh and paging repeat it with a different isRefresh flag. A no-data hint appears when the
 * active adapter is still empty after a result or a failure.
 */
package xyz.calderix.www.fragment.classChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.ClassmateAdapter;
import xyz.calderix.www.adapter.LevelCourseAdapter;
import xyz.calderix.www.adapter.NewsAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.NewsListView;
import xyz.calderix.www.presenter.NewsPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class SearchResultFragment extends BaseFragment implements NewsListView {

    @BindView(R.id.rcv_child_tab)
    RecyclerView rcvChildTab;
    @BindView(R.id.sv_child_tab)
    SpringView svChildTab;
    @BindView(R.id.tv_search_nodata)
    TextView tvSearchNodata;

    /**
     * Kept in step by search and loadData, and read by the refresh and load-more callbacks.
     */
    private String type;
    private LevelCourseAdapter courseAdapter;
    private ClassmateAdapter userAdapter;
    private NewsPresenter searchPresenter;
    private NewsAdapter newsAdapter;
    private String keyword;
    private String lastKeyword;
    /**
     * A single helper reused across results, which setupLoadMore rewires each time more pages
     * exist.
     */
    private LoadMoreScrollListener loadMoreHelper;

    public static SearchResultFragment newInstance(String type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_tab;
    }

    @Override
    protected void initView() {
        searchPresenter = new NewsPresenter(context, this);
        type = getArguments().getString("type");
        // Must run after type is read, because it picks the adapter from that value.
        initAdapter();
        svChildTab.setHeader(new LoadHeaderView(context));
        svChildTab.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData(type, true, keyword);
            }

            @Override
            public void onLoadmore() {
            }
        });
        // Created here without a list; setupLoadMore attaches it to rcvChildTab later.
        loadMoreHelper = new LoadMoreScrollListener(context);
    }

    /**
     * Creates at most one adapter, since only one case runs, and these three adapter fields are
     * assigned nowhere else. An empty or unknown type leaves the list with no adapter.
     */
    private void initAdapter() {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "course":
                    LinearLayoutManager courseLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rcvChildTab.setLayoutManager(courseLayoutManager);
                    courseAdapter = new LevelCourseAdapter(context, false);
                    rcvChildTab.setAdapter(courseAdapter);
                    break;
                case "user":
                    LinearLayoutManager usersLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rcvChildTab.setLayoutManager(usersLinearLayoutManager);
                    // The signed-in user id is read from appHelper, with null as the default, and
                    // passed to the adapter.
                    userAdapter = new ClassmateAdapter(context, appHelper.getString("userId", null), false);
                    rcvChildTab.setAdapter(userAdapter);
                    break;
                case "news":
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rcvChildTab.setLayoutManager(layoutManager);
                    newsAdapter = new NewsAdapter(context);
                    rcvChildTab.setAdapter(newsAdapter);
                    break;
            }
        }
    }

    /**
     * Records the keyword and type, then loads the first page for them.
     */
    public void search(String keyword, String tag) {
        this.lastKeyword = keyword;
        this.type = tag;
        loadData(tag, true, keyword);
    }

    /**
     * Stores type and keyword before applying the default, so the field can stay empty while this
     * call loads news. Example: type "" loads news, "user" loads users, and an unrecognised value
     * such as "tag" falls to the default case and loads classes.
     */
    public void loadData(String type, boolean isRefresh, String keyword) {
        this.type = type;
        this.keyword = keyword;
        if (TextUtils.isEmpty(type)) {
            type = "news";
        }
        switch (type) {
            case "news":
                searchPresenter.loadNews(this.keyword, isRefresh);
                break;
            case "course":
                searchPresenter.loadNewsClasses(this.keyword, isRefresh);
                break;
            case "user":
                searchPresenter.loadNewsUsers(this.keyword, isRefresh);
                break;
            default:
                searchPresenter.loadNewsClasses(this.keyword, isRefresh);
                break;
        }
    }

    @Override
    public void showNews(List<NewsInfo> news, boolean refresh, boolean hasMore) {
        tvSearchNodata.setVisibility(View.GONE);
        newsAdapter.addData(news, refresh);
        svChildTab.onFinishFreshAndLoad();
        // With no further pages a footer is set and the load-more helper is left untouched;
        // otherwise paging is armed again.
        if (!hasMore) {
            svChildTab.setFooter(new FooterView(context));
        } else {
            setupLoadMore(hasMore);
        }
        // Only one adapter is non-null, so this shows the hint when that adapter has no items
        // after the update.
        if ((courseAdapter != null && courseAdapter.getItemCount() == 0)
                || (newsAdapter != null && newsAdapter.getItemCount() == 0)
                || (userAdapter != null && userAdapter.getItemCount() == 0)) {
            tvSearchNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClasses(List<ClassInfo> classes, boolean refresh, boolean hasMore) {
        tvSearchNodata.setVisibility(View.GONE);
        courseAdapter.addClasses(refresh, classes);
        svChildTab.onFinishFreshAndLoad();
        if (!hasMore) {
            svChildTab.setFooter(new FooterView(context));
        } else {
            setupLoadMore(hasMore);
        }
        if ((courseAdapter != null && courseAdapter.getItemCount() == 0)
                || (newsAdapter != null && newsAdapter.getItemCount() == 0)
                || (userAdapter != null && userAdapter.getItemCount() == 0)) {
            tvSearchNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUsers(List<UserInfo> userInfos, boolean refresh, boolean hasMore) {
        tvSearchNodata.setVisibility(View.GONE);
        userAdapter.addItems(userInfos, refresh);
        svChildTab.onFinishFreshAndLoad();
        if (!hasMore) {
            svChildTab.setFooter(new FooterView(context));
        } else {
            setupLoadMore(hasMore);
        }
        if ((courseAdapter != null && courseAdapter.getItemCount() == 0)
                || (newsAdapter != null && newsAdapter.getItemCount() == 0)
                || (userAdapter != null && userAdapter.getItemCount() == 0)) {
            tvSearchNodata.setVisibility(View.VISIBLE);
        }
        // The follow listener is set again on each result. A follow toggle sends the signed-in
        // user id, the other user's id and the new state to the presenter.
        userAdapter.setListener(new ClassmateAdapter.ClassmateListener() {
            @Override
            public void onFollowChanged(String otherUserId, boolean isFlow) {
                String userId = appHelper.getString("userId", null);
                searchPresenter.updateFollow(userId, otherUserId, isFlow);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // On failure the hint appears only if the list is still empty, so earlier results stay
        // visible, and the footer is set afterwards.
        if ((courseAdapter != null && courseAdapter.getItemCount() == 0)
                || (newsAdapter != null && newsAdapter.getItemCount() == 0)
                || (userAdapter != null && userAdapter.getItemCount() == 0)) {
            tvSearchNodata.setVisibility(View.VISIBLE);
        }
        svChildTab.onFinishFreshAndLoad();
        svChildTab.setFooter(new FooterView(context));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Serves as a follow counter rather than a loading flag: the stored attentionNum string,
        // which defaults to "0", moves by one. Example: "3" with visible true becomes "4" and the
        // taskFollow count grows, while "3" with false becomes "2". A stored value that is not an
        // integer makes parseInt throw NumberFormatException.
        int attentionNum = Integer.parseInt(appHelper.getString("attentionNum", "0"));
        if (visible) {
            ++attentionNum;
            appHelper.incrementTaskCount("taskFollow");
        } else {
            --attentionNum;
        }
        appHelper.setString("attentionNum", String.valueOf(attentionNum));
    }

    private void setupLoadMore(boolean hasMore) {
        // Passes the current hasMore to the helper. The callback reads type and keyword only when
        // it fires, so a later search changes what the next page fetches.
        loadMoreHelper.setupScrollListener(rcvChildTab, hasMore, true);
        loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                loadData(type, false, keyword);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the presenter.
        if (searchPresenter != null) {
            searchPresenter.detach();
        }
    }
}
