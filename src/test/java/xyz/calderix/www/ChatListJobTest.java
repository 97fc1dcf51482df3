package xyz.calderix.www;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.qualerel.chat.ChatActivity;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.dao.ChatMessage;
import cn.qualerel.chat.util.DbUtils;
import xyz.calderix.www.activity.ChatListActivity;
import xyz.calderix.www.activity.OtherPageActivity;
import xyz.calderix.www.utils.IntentLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static xyz.calderix.www.JobScreens.findText;
import static xyz.calderix.www.JobScreens.tap;
import static xyz.calderix.www.JobScreens.waitUntil;

/**
 * The chat list opened from the app: a stored conversation shown with the partner's name fetched
 * from the server, a tap opening ChatActivity (through StartActivityUtil) on that conversation, a
 * long press deleting it, the empty list's hint; and the private message button of a user's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatListJobTest {

    private JobScreens screens;
    private DbUtils db;

    @Before
    public void setUp() throws Exception {
        screens = new JobScreens();
        // The chat database singleton outlives a test's application in the same sandbox.
        Field instance = DbUtils.class.getDeclaredField("mDbUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        db = DbUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    /** What the chat module stores on receiving a text from account from: a message and a nameless list row. */
    private void received(String self, String from, String text) {
        long now = System.currentTimeMillis();
        ChatMessage message = new ChatMessage();
        message.setSelfUserId(self);
        message.setToAccount(from);
        message.setSendFromAccount(from);
        message.setTime(now);
        message.setMsg(text.getBytes());
        message.setMsgType(1);
        db.insertChatMsgInfo(message);
        ChatListInfo row = new ChatListInfo();
        row.setSelfUserId(self);
        row.setToAccount(from);
        row.setHeadImg("");
        row.setToName("");
        row.setLastMsg(text);
        row.setMsgType(1);
        row.setTime(now);
        db.updateAllMsgInfo(row);
    }

    private ChatListActivity openChatList() throws Exception {
        Activity host = JobScreens.host();
        IntentLauncher.openChatList(host);
        return JobScreens.open(JobScreens.started(host));
    }

    @Test
    public void storedChatShowsFetchedNameAndOpensTheConversation() throws Exception {
        screens.login("13800000003", "111111");
        received("3", "2", "明天上课吗");
        final ChatListActivity list = openChatList();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return findText(list.findViewById(R.id.rv_chat_list), "李老师") != null;
            }
        }, 5000);
        TextView name = findText(list.findViewById(R.id.rv_chat_list), "李老师");
        assertNotNull(name);
        assertNotNull(findText(list.findViewById(R.id.rv_chat_list), "明天上课吗"));
        assertEquals(View.GONE, list.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("李老师", db.selectChatListById("3").get(0).getToName());

        tap(((RecyclerView) list.findViewById(R.id.rv_chat_list)).getChildAt(0));
        ShadowActivity.IntentForResult chat = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ChatActivity.class.getName(), chat.intent.getComponent().getClassName());
        assertEquals(101, chat.requestCode);
        assertEquals("2", chat.intent.getStringExtra("toAccount"));
        assertEquals("3", chat.intent.getStringExtra("userId"));

        final ChatActivity conversation = JobScreens.open(chat.intent);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return findText(conversation.findViewById(R.id.rv_chat), "明天上课吗") != null;
            }
        }, 3000);
        assertEquals("李老师", ((TextView) conversation.findViewById(R.id.tv_chat_name)).getText().toString());
        assertNotNull(findText(conversation.findViewById(R.id.rv_chat), "明天上课吗"));
    }

    @Test
    public void longPressDeletesTheChatAndAnEmptyListShowsTheHint() throws Exception {
        screens.login("13800000003", "111111");
        received("3", "2", "你好");
        ChatListActivity list = openChatList();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_chat_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 1;
            }
        }, 3000);
        rows.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除聊天？", ((TextView) confirm.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(confirm.findViewById(R.id.tv_default_ensure));
        assertEquals(0, db.selectChatListById("3").size());
        assertEquals(0, rows.getAdapter().getItemCount());

        ChatListActivity again = openChatList();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void messageButtonOnAUsersPageOpensTheChatWithThem() throws Exception {
        screens.login("13800000003", "111111");
        Activity host = JobScreens.host();
        IntentLauncher.openOtherPage(host, "2");
        final OtherPageActivity page = JobScreens.open(JobScreens.started(host));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "李老师".contentEquals(((TextView) page.findViewById(R.id.tv_other_name)).getText());
            }
        }, 5000);
        tap(page.findViewById(R.id.ll_message));
        Intent chat = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("toAccount"));
        assertEquals("3", chat.getStringExtra("userId"));
        assertEquals("李老师", chat.getStringExtra("name"));
    }
}
