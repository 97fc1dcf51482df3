/*
 * Lists the signed-in user's chat conversations from a local database, with a back button and an
 * empty-state label. initView must run before initData, because it stores the user id, the avatar
 * and the DbUtils instance that initData and every reload use. loadChatList reads the
 * conversations and asks ChatUserPresenter for each contact whose entry has no avatar. The
 * ChatView callback onChatItemClick then writes the name and avatar it receives into the database
 * and rereads the list. The list is also reread on an incoming chat message, after a delete is
 * confirmed, and when a screen started with request code 101 returns OK.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualerel.chat.adapter.ChatListAdapter;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.listener.ReceiveChatListener;
import cn.qualerel.chat.util.DbUtils;
import cn.qualerel.chat.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.contract.ChatView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.presenter.ChatUserPresenter;

public class ChatListActivity extends BaseActivity implements ChatView {

    RecyclerView rvChatList;
    ImageView ivBack;
    TextView tvNoData;

    private ChatListAdapter chatListAdapter;
    private List<ChatListInfo> chatList;

    private String userId;
    private String headImg;

    private ChatUserPresenter presenter;
    private DbUtils dbUtils;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat_list);
        rvChatList = (RecyclerView) findViewById(R.id.rv_chat_list);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvNoData = (TextView) findViewById(R.id.tv_nodata);

        dbUtils = DbUtils.getInstance(context);
        // Both values may be null when nothing is stored; userId keys every database query on this
        // screen, and the adapter uses both.
        userId = appHelper.getString("userId", null);
        headImg = appHelper.getString("headImg", null);
    }

    @Override
    protected void initData() {
        presenter = new ChatUserPresenter(context, this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvChatList.setLayoutManager(manager);

        chatListAdapter = new ChatListAdapter(this, userId, headImg);
        rvChatList.setAdapter(chatListAdapter);

        // The first load runs before the receive listener is registered, so the list is filled
        // even if no message ever arrives.
        loadChatList();

        UserManager.getInstance(context).setOnReceiveChatListener(new ReceiveChatListener() {
            @Override
            public void onReceiveChatInfo() {
                // loadChatList posts its adapter update through runOnUiThread, so it can be called
                // from this callback whichever thread delivers it.
                loadChatList();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The empty label is decided from the adapter count here, after the first load.
        if (chatListAdapter.getItemCount() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        chatListAdapter.setOnDeleteChatListener(new ChatListAdapter.DeleteChatListener() {
            @Override
            public void onDeleteChatClick(final ChatListInfo chatListInfo) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.show("确定删除聊天？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the delete, and the list is then reread from
                        // the database rather than having the one item removed in memory.
                        confirmDialog.dismissDialog();
                        dbUtils.deleteMsgInfo(chatListInfo);
                        chatList = dbUtils.selectChatListById(userId);
                        chatListAdapter.setData(chatList);
                    }
                });
            }
        });
    }

    // Reloads the chat list and requests user info for entries without an avatar
    private void loadChatList() {
        // The database is the source of truth; the in-memory list is replaced on every reload.
        chatList = dbUtils.selectChatListById(userId);
        if (chatList != null && chatList.size() > 0) {
            for (int i = 0; i < chatList.size(); i++) {
                // Example: with three entries where only entry 1 has an empty avatar, one request
                // goes out, for that entry's account with position 1.
                if (TextUtils.isEmpty(chatList.get(i).getHeadImg())) {
                    presenter.loadChatUser(chatList.get(i).getToAccount(), chatList.get(i), i);
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatListAdapter.setData(chatList);
                }
            });
        } else {
            // A null or empty result becomes an empty list so that chatList is never null
            // afterwards; the adapter is left unchanged in this branch.
            chatList = new ArrayList<ChatListInfo>();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 101 triggers a reread; a null query result leaves the
        // adapter as it is.
        if (resultCode == RESULT_OK && requestCode == 101) {
            chatList = dbUtils.selectChatListById(userId);
            if (chatList != null) {
                chatListAdapter.setData(chatList);
            }
        }
    }

    @Override
    public void onChatItemClick(UserInfo userInfo, ChatListInfo chatListInfo, int position) {
        // The contact's name and avatar are copied into the entry and saved, so later loads no
        // longer request this contact; the whole list is then reread instead of updating only the
        // given position.
        chatListInfo.setHeadImg(userInfo.getHeadImg());
        chatListInfo.setToName(userInfo.getNickName());
        dbUtils.updateAllMsgInfo(chatListInfo);

        chatList = dbUtils.selectChatListById(userId);
        chatListAdapter.setData(chatList);
    }
}
