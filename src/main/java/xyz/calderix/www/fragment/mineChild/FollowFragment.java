/*
 * Shows one user list, picked by the "type" argument: "attention" loads through
 * presenter.loadUsers and any other value through presenter.loadMoreUsers. The presenter calls
 * back into showUsers, onLoadFailed and setLoadingVisible. showUsers passes each page to the
 * adapter and, while more pages exist, sets up a scroll listener that asks for the next page.
 * Pull-to-refresh repeats the first-page request. Toggling a follow on a row goes from the adapter
 * to presenter.updateUserStatus, and the empty-state text is refreshed after every load result.
 */
package xyz.calderix.www.fragment.mineChild;

import android.graphics.drawable.Drawable;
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
import xyz.calderix.www.adapter.AttentionAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.MemberView;
import xyz.calderix.www.presenter.UserListPresenter2;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

/**
 * 关注/粉丝列表
 */

public class FollowFragment extends BaseFragment implements MemberView {


    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private AttentionAdapter adapter;
    private String type;
    private LoadMoreScrollListener helper;
    private UserListPresenter2 presenter;

    /**
     * Stores type in the arguments Bundle for initView to read back; initView calls getArguments()
     * without a null check, so instances are expected to come from this factory.
     */
    public static FollowFragment newInstance(String type) {
        FollowFragment followFragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        presenter = new UserListPresenter2(context, this, appHelper);
        // Creates adapter, so it must run before the attention listener is attached below.
        initRecyclerView();
        // true requests the first page; refresh pulls send true again, and the scroll callback
        // sends false for later pages.
        if (TextUtils.equals(type, "attention")) {
            presenter.loadUsers(true);
        } else {
            presenter.loadMoreUsers(true);
        }

        helper = new LoadMoreScrollListener(context);
        adapter.setOnAttentionListener(new AttentionAdapter.OnAttentionListener() {
            @Override
            public void onAttentionChanged(String userId, boolean status) {
                presenter.updateUserStatus(userId, status);
            }
        });
    }


    @Override
    public void showUsers(List<UserInfo> users, boolean isRefresh, boolean hasMore) {
        // Stops any running refresh animation, then hands the page and its isRefresh flag to the
        // adapter before the empty text is checked.
        svChild.onFinishFreshAndLoad();
        adapter.addUsers(users, isRefresh);
        updateEmptyView();
        // With more pages, the callback requests the next page with false, using the same type
        // rule as initView; with none left, a FooterView is set on the spring view.
        if (hasMore) {
            helper.setupScrollListener(rvChild, hasMore, true);
            helper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    if (TextUtils.equals(type, "attention")) {
                        presenter.loadUsers(false);
                    } else {
                        presenter.loadMoreUsers(false);
                    }
                }
            });
        } else {
            svChild.setFooter(new FooterView(context));
        }
    }

    @Override
    public void onLoadFailed() {
        // Stops the spinner and replaces the footer; the no-data text appears if the adapter still
        // has no rows.
        svChild.onFinishFreshAndLoad();
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    @Override
    public void setLoadingVisible(boolean success) {
        // Keeps a follow counter as a string under "attentionNum", read as "0" when absent; the
        // stored value must parse as an int. success adds one and also bumps "taskFollow",
        // otherwise one is subtracted: a stored "3" becomes "4" or "2".
        int attentionNum = Integer.parseInt(appHelper.getString("attentionNum", "0"));
        if (success) {
            attentionNum++;
            appHelper.incrementTaskCount("taskFollow");
        } else {
            attentionNum--;
        }
        appHelper.setString("attentionNum", String.valueOf(attentionNum));
    }

    private void updateEmptyView() {
        if (adapter != null && adapter.getItemCount() == 0) {
            // The icon sits above the text; setCompoundDrawables draws with the bounds it is
            // given, so they are set to the drawable's minimum size first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.friend_nodata);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNodata.setCompoundDrawables(null, drawable, null, null);
            if (TextUtils.equals(type, "attention")) {
                tvNodata.setText("暂无关注");
            } else {
                tvNodata.setText("暂无粉丝");
            }
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(manager);
        adapter = new AttentionAdapter(context, type, appHelper);
        rvChild.setAdapter(adapter);

        svChild.setHeader(new LoadHeaderView(context));
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.equals(type, "attention")) {
                    presenter.loadUsers(true);
                } else {
                    presenter.loadMoreUsers(true);
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }
}
