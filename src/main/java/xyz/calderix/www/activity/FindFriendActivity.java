/*
 * Sets up a friend-finding screen with a title bar and a vertical list. The list is backed by an
 * AttentionAdapter created in its "attention" mode and given the shared preferences helper.
 * initView sets the layout and sends the title bar's events to this activity, and initData
 * attaches the list. A contacts row is bound to onViewClicked.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.AttentionAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.view.TitleBar;

/**
 * 找朋友
 */
public class FindFriendActivity extends BaseActivity {

    @BindView(R.id.tb_find_friend)
    TitleBar tbFindFriend;
    @BindView(R.id.rv_find_friend)
    RecyclerView rvFindFriend;

    private AttentionAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_friend);

        tbFindFriend.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvFindFriend.setLayoutManager(manager);
        adapter = new AttentionAdapter(context, "attention", appHelper);
        rvFindFriend.setAdapter(adapter);

    }

    @OnClick(R.id.rl_contacts)
    public void onViewClicked() {

    }
}
