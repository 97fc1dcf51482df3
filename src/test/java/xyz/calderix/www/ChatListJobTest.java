/*
 * Tests the chat list and conversation screens against the chat module's local database and the
 * server. Each test seeds the database with received, which writes the message and the nameless
 * list row the chat module itself stores for an incoming text. It then opens screens through the
 * Screens rule and waits for the partner's name to come from the server before asserting. The
 * DbUtils instance from setUp is shared by the seeding helper and the assertions, so the state
 * they read back is the state the screens wrote.
 */
package xyz.calderix.www;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import cn.qualerel.chat.ChatActivity;
import cn.qualerel.chat.bean.ChatMsg;
import cn.qualerel.chat.bean.Msg;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.dao.ChatMessage;
import cn.qualerel.chat.util.DbUtils;
import cn.qualerel.chat.util.UserManager;
import xyz.calderix.www.activity.ChatListActivity;
import xyz.calderix.www.activity.OtherPageActivity;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.Screens.*;

/**
 * The chat list opened from the app: a stored conversation shown with the partner's name fetched
 * from the server, a tap opening ChatActivity (through StartActivityUtil) on that conversation, a
 * long press deleting it with its messages, the empty list's hint, the plus button's media panel,
 * a message from another contact kept out; and the private message button of a user's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatListJobTest {

    /**
     * Signs in as the account whose chats are seeded; the intents below expect userId "3" for it,
     * the same self id that received is given.
     */
    @Rule
    public final Screens app = new Screens("13800000003", "111111");
    private DbUtils db;

    @Before
    public void setUp() {
        // Fetched for every test, so each test uses the database of the current Robolectric
        // application.
        db = DbUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What the chat module stores on receiving a text from account from: a message and a nameless list row. */
    private void received(String self, String from, String text) {
        // The message and the list row share one timestamp, so both record the same moment.
        long now = System.currentTimeMillis();
        ChatMessage message = new ChatMessage();
        message.setSelfUserId(self);
        // For a received message, both the partner and the sender are the other account.
        message.setToAccount(from);
        message.setSendFromAccount(from);
        message.setTime(now);
        // The text is stored as bytes in the platform default charset; message type 1 matches the
        // list row below.
        message.setMsg(text.getBytes());
        message.setMsgType(1);
        db.insertChatMsgInfo(message);
        ChatListInfo row = new ChatListInfo();
        row.setSelfUserId(self);
        row.setToAccount(from);
        row.setHeadImg("");
        // The empty name leaves the list to fetch the partner's name from the server; the first
        // test checks that the name is written back into this row.
        row.setToName("");
        row.setLastMsg(text);
        row.setMsgType(1);
        row.setTime(now);
        // This stored row is what ChatListActivity lists.
        db.updateAllMsgInfo(row);
    }

    private ChatListActivity openChatList() throws Exception {
        return open(ChatListActivity.class, IntentLauncher::openChatList);
    }

    @Test
    public void storedChatShowsFetchedNameAndOpensTheConversation() throws Exception {
        received("3", "2", "明天上课吗");
        final ChatListActivity list = openChatList();
        // The name arrives asynchronously, so the test polls for it before any assertion.
        waitUntil(() -> findText(list.findViewById(R.id.rv_chat_list), "李老师") != null);
        TextView name = findText(list.findViewById(R.id.rv_chat_list), "李老师");
        assertNotNull(name);
        assertNotNull(findText(list.findViewById(R.id.rv_chat_list), "明天上课吗"));
        assertEquals(View.GONE, list.findViewById(R.id.tv_nodata).getVisibility());
        // The fetched name has been written back into the stored row.
        assertEquals("李老师", db.selectChatListById("3").get(0).getToName());

        // Tapping the row starts ChatActivity for a result with request code 101, carrying
        // toAccount and userId.
        click(((RecyclerView) list.findViewById(R.id.rv_chat_list)).getChildAt(0));
        ShadowActivity.IntentForResult chat = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ChatActivity.class.getName(), chat.intent.getComponent().getClassName());
        assertEquals(101, chat.requestCode);
        assertEquals("2", chat.intent.getStringExtra("toAccount"));
        assertEquals("3", chat.intent.getStringExtra("userId"));

        // Opening the recorded intent builds the conversation the way the app would; the stored
        // message then loads into rv_chat, so the test waits for it.
        final ChatActivity conversation = open(chat.intent);
        waitUntil(() -> findText(conversation.findViewById(R.id.rv_chat), "明天上课吗") != null);
        assertEquals("李老师", ((TextView) conversation.findViewById(R.id.tv_chat_name)).getText().toString());
        assertNotNull(findText(conversation.findViewById(R.id.rv_chat), "明天上课吗"));

        // The plus button opens the media panel.
        click(conversation.findViewById(R.id.iv_chat_add));
        assertEquals(View.VISIBLE, conversation.findViewById(R.id.ll_bottom_media).getVisibility());

        // A message from another contact, handed on while this conversation is open, stays out of it.
        ChatMsg other = new ChatMsg();
        other.setFromAccount("5");
        Msg msg = new Msg();
        msg.setMsgType(1);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setContent("在吗".getBytes());
        other.setMsg(msg);
        // Hands the message from account 5 to UserManager, as the chat module does on receipt;
        // settle lets it reach any listener before the checks.
        UserManager.getInstance(conversation).addMsg(other);
        settle();
        assertNull(findText(conversation.findViewById(R.id.rv_chat), "在吗"));
        // The first stored row still shows the seeded text.
        assertEquals("明天上课吗", db.selectChatListById("3").get(0).getLastMsg());
    }

    @Test
    public void longPressDeletesTheChatAndAnEmptyListShowsTheHint() throws Exception {
        received("3", "2", "你好");
        ChatListActivity list = openChatList();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_chat_list);
        // Loaded once the partner's name has come: a name answering after the delete would store the chat again.
        waitUntil(() -> rows.getChildCount() == 1 && findText(rows, "李老师") != null);
        // A long press only shows the confirmation dialog; nothing is deleted until its ensure
        // button is tapped.
        rows.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除聊天？", ((TextView) confirm.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(confirm.findViewById(R.id.tv_default_ensure));
        // Deleting removes the list row and its messages and empties the adapter.
        assertEquals(0, db.selectChatListById("3").size());
        assertEquals(0, db.selectChatMessageById("3", "2", 0).size());
        assertEquals(0, rows.getAdapter().getItemCount());

        // A freshly opened list reads the now empty database and shows the no-data hint.
        ChatListActivity again = openChatList();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void messageButtonOnAUsersPageOpensTheChatWithThem() throws Exception {
        // Opens the page of account 2, whose server name is 李老师; the test waits for that name
        // before tapping.
        final OtherPageActivity page = open(OtherPageActivity.class, h -> IntentLauncher.openOtherPage(h, "2"));
        waitUntil(() -> "李老师".contentEquals(((TextView) page.findViewById(R.id.tv_other_name)).getText()));
        click(page.findViewById(R.id.ll_message));
        // The message button starts ChatActivity for a result and also passes the name already
        // loaded on the page.
        Intent chat = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("toAccount"));
        assertEquals("3", chat.getStringExtra("userId"));
        assertEquals("李老师", chat.getStringExtra("name"));
    }
}
