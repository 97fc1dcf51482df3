/*
 * Shows the users of one class, whose id comes from the "classId" intent extra, in a vertical list
 * with pull-to-refresh and scroll paging, and lets the signed-in user follow or unfollow them.
 * initData depends on classId having been read in initView. Every page request goes through
 * UserListPresenter.loadUsers, with reload true for the first page and for a refresh, and false
 * for the next page. Results arrive through showUsers or showLoadError; both end the SpringView
 * animation and toggle the empty text. Follow toggles go from the adapter to updateUserState, and
 * setLoadingVisible adjusts the stored "attentionNum" count.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.ClassmateAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.UserListView;
import xyz.calderix.www.presenter.UserListPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

/**
 * Function:同学页面
 */
public class ClassmateActivity extends BaseActivity implements UserListView {

    @BindView(R.id.rv_classmate)
    RecyclerView rvClassmate;
    @BindView(R.id.sv_classmate)
    SpringView svClassmate;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Null when the extra is absent; it is passed unchanged to every load call.
     */
    private String classId;
    private UserListPresenter classmatePresenter;
    private ClassmateAdapter classmateAdapter;
    private LoadMoreScrollListener loadMoreHelper;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_classmate);
        classId = getIntent().getStringExtra("classId");
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        rvClassmate.setLayoutManager(layoutManager);
        // The current user id is read from appHelper's "userId" key on each use, so it is null
        // when nothing is stored.
        classmateAdapter = new ClassmateAdapter(context,
                appHelper.getString("userId", null), true);
        rvClassmate.setAdapter(classmateAdapter);

        classmatePresenter = new UserListPresenter(context, this);
        // The first request uses reload true, so it starts the list from the first page.
        classmatePresenter.loadUsers(classId, appHelper.getString("userId", null), true);

        svClassmate.setHeader(new LoadHeaderView(context));
        svClassmate.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down asks for the first page again with reload true, the same request as
                // the initial load.
                classmatePresenter.loadUsers(classId,
                        appHelper.getString("userId", null), true);
            }

            @Override
            public void onLoadmore() {

            }
        });

        // Created here, but only attached to the RecyclerView in showUsers once a page reports
        // that more data exists.
        loadMoreHelper = new LoadMoreScrollListener(context);

        classmateAdapter.setListener(new ClassmateAdapter.ClassmateListener() {
            @Override
            public void onFollowChanged(String userId, boolean follow) {
                // Sends the signed-in user's id, the tapped user's id and the new follow state to
                // the presenter.
                classmatePresenter.updateUserState(
                        appHelper.getString("userId", null), userId, follow);
            }
        });

    }

    /**
     * Only the back id has a branch; any other id reaches default and does nothing.
     */
    @OnClick({R.id.iv_classmate_back, R.id.iv_classmate_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_classmate_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUsers(List<UserInfo> users, boolean reload, boolean hasMore) {
        // The refresh animation is ended first, so the header closes even when the page is empty
        // or the list does not change.
        svClassmate.onFinishFreshAndLoad();
        // reload is the flag given to loadUsers: true for the first page and refresh, false for a
        // following page.
        classmateAdapter.addItems(users, reload);
        updateEmptyView();
        // While more pages exist, the scroll listener is set up again and its callback asks for
        // the next page with reload false; once none remain, a footer view is set instead.
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvClassmate,
                    hasMore, true);
            loadMoreHelper.setLoadMoreCallback(
                    new LoadMoreScrollListener.LoadMoreCallback() {
                        @Override
                        public void onLoadMore() {
                            classmatePresenter.loadUsers(classId,
                                    appHelper.getString("userId", null), false);
                        }
                    });
        } else {
            svClassmate.setFooter(new FooterView(context));
        }
    }

    @Override
    public void showLoadError() {
        svClassmate.setFooter(new FooterView(context));
        svClassmate.onFinishFreshAndLoad();
        updateEmptyView();
    }

    // Keeps the stored follow count in step with the follow result
    @Override
    public void setLoadingVisible(boolean follow) {
        // A missing value counts as "0"; a stored value that is not an integer makes parseInt
        // throw NumberFormatException. For example, a stored "5" becomes "6" and "taskFollow" is
        // incremented when follow is true, or becomes "4" when it is false.
        int attentionNum = Integer.parseInt(appHelper.getString("attentionNum", "0"));
        if (follow) {
            attentionNum = attentionNum + 1;
            appHelper.incrementTaskCount("taskFollow");
        } else {
            attentionNum = attentionNum - 1;
        }
        appHelper.setString("attentionNum", String.valueOf(attentionNum));
    }

    /**
     * The text shows only when the adapter exists and holds zero items; a null adapter hides it.
     */
    private void updateEmptyView() {
        if (classmateAdapter != null && classmateAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

}
