/*
 * Wraps one MIMC chat user for the app. loginUser creates the MIMCUser and attaches a token
 * fetcher, an online-status listener and a message handler, so it must run before sendMsg or
 * getUser are useful. Tokens come from an HTTP request, and the token is also saved in the
 * chat_info preferences. One-to-one messages travel both ways as JSON-serialised Msg objects; each
 * is wrapped in a ChatMsg, written to the local database through DbUtils and handed to the
 * registered OnHandleMIMCMsgListener. Group callbacks are empty, while status, ack and timeout
 * events are forwarded to that listener.
 */
package cn.qualerel.chat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.qualerel.chat.bean.ChatMsg;
import cn.qualerel.chat.bean.Msg;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.dao.ChatMessage;
import cn.qualerel.chat.listener.ReceiveChatListener;
import cn.qualerel.chat.net.OkHttpRequest;

import com.alibaba.fastjson.JSON;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCTokenFetcher;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UserManager {

    /**
     * Shared instance and its context. The context is static and is replaced whenever the
     * constructor runs; getContext exposes it to other code.
     */
    private static UserManager instance;
    private static Context context;
    private OkHttpRequest okHttpRequest;
    private MIMCUser mUser;
    /**
     * Last status reported by OnlineStatusListener; null until the first status change arrives.
     */
    private MIMCConstant.OnlineStatus mStatus;
    private OnHandleMIMCMsgListener onHandleMIMCMsgListener;
    private ReceiveChatListener receiveChatListener;
    /**
     * Set by loginUser, then used as selfUserId on every stored row and in the token request
     * query.
     */
    private String account;
    int page = 1;
    SharedPreferences sp;

    /**
     * Lazily creates the one instance under the class lock. Once it exists, the context passed on
     * later calls is ignored.
     */
    public synchronized static UserManager getInstance(Context context){
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    /**
     * Being public, direct construction bypasses getInstance, creates a separate instance and also
     * overwrites the static context.
     */
    public UserManager(Context context) {
        this.context = context;
        okHttpRequest = OkHttpRequest.getInstance(context);
        sp = context.getSharedPreferences("chat_info",context.MODE_PRIVATE);
    }
    public static Context getContext() {
        return context;
    }

    public String getAccount() {
        return account;
    }

    public MIMCUser getUser() {
        return mUser;
    }

    /**
     * A null or empty account returns null and leaves the current user and account unchanged.
     * Otherwise a new MIMCUser, cached in a chat folder under the external cache dir, replaces any
     * previous mUser and gets its listeners before being returned.
     */
    public MIMCUser loginUser(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }

        this.account = account;
        mUser = MIMCUser.newInstance(account,context.getExternalCacheDir().getAbsolutePath()+"/chat");
        registerListener();
        return mUser;
    }

    /**
     * Registers new handler objects each time, so every user created by loginUser has its own set.
     */
    private void registerListener() {
        if (mUser != null) {
            mUser.registerTokenFetcher(new TokenFetcher());
            mUser.registerOnlineStatusListener(new OnlineStatusListener());
            mUser.registerMessageHandler(new MessageHandler());
        }
    }

    private class TokenFetcher implements MIMCTokenFetcher {
        @Override
        public String fetchToken() throws Exception {
            String url = "http://chat-server.example/mimc/artvmc.php?i="+account;
            // The calderix.server setting (e.g. "http://127.0.0.1:8080/") points the token request
            // at another server: scheme, host and port are replaced, path and query stay.
            HttpUrl server = HttpUrl.parse(System.getProperty("calderix.server", ""));
            if (server != null) {
                url = HttpUrl.parse(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
            }
            OkHttpClient okHttpClient =new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Call call  =  okHttpClient.newCall(request);
            // execute blocks the calling thread until the response arrives; network or JSON errors
            // propagate out as the declared Exception.
            Response response =  call.execute();
            JSONObject object = new JSONObject(response.body().string());
            // Only code 200 counts as success. The token inside data is saved under "token" with
            // commit, which writes synchronously, and the whole response JSON is returned rather
            // than just the token; any other code returns null.
            if (object.getInt("code") == 200){
            sp.edit().putString("token",object.getJSONObject("data").getString("token")).commit();
                return object.toString();
            }
            return null;
        }
    }

    /**
     * msgType 1, 2 and 3 take identical paths apart from the type stored in Msg; any other value
     * builds the Msg but sends and stores nothing. mUser is used directly, so loginUser must have
     * run. Each sent message becomes a ChatMsg from the own account, goes to addMsg and is stored
     * with toAccount as the peer.
     */
    public void sendMsg(String toAccount, byte[] bytes,int msgType){
        Msg msg = new Msg();

        if(msgType == 1){
            msg.setMsgType(1);
            msg.setTimestamp(System.currentTimeMillis());
            msg.setContent(bytes);
            // The Msg, byte content included, is serialised with fastjson, and the JSON text's
            // bytes become the MIMC payload; handleMessage parses this back into Msg.
            String msgText = JSON.toJSONString(msg);
            mUser.sendMessage(toAccount,msgText.getBytes());
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setFromAccount(account);
            chatMsg.setMsg(msg);
            chatMsg.setSingle(true);
                addMsg(chatMsg);
            insertChatMessage(chatMsg, toAccount);
        }else if(msgType == 2){
            msg.setMsgType(2);
            msg.setTimestamp(System.currentTimeMillis());
            msg.setContent(bytes);
            String msgText = JSON.toJSONString(msg);
            mUser.sendMessage(toAccount,msgText.getBytes());
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setFromAccount(account);
            chatMsg.setMsg(msg);
            chatMsg.setSingle(true);
                addMsg(chatMsg);
            insertChatMessage(chatMsg, toAccount);
        }else if(msgType == 3){

            msg.setMsgType(3);
            msg.setTimestamp(System.currentTimeMillis());
            msg.setContent(bytes);
            String msgText = JSON.toJSONString(msg);
            mUser.sendMessage(toAccount,msgText.getBytes());
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setFromAccount(account);
            chatMsg.setMsg(msg);
            chatMsg.setSingle(true);
                addMsg(chatMsg);
            insertChatMessage(chatMsg, toAccount);
        }
    }

    private class MessageHandler implements MIMCMessageHandler {
        // 收到消息的回调
        @Override
        public void handleMessage(List<MIMCMessage> packets) {
            // A null or empty batch does nothing. Each packet's payload is decoded with the
            // platform charset and parsed into Msg; the sender's chat list row is updated, the
            // message is stored with the sender as peer, and the listener sees it.
            // receiveChatListener is notified once per batch, after every packet is stored.
            if (packets != null && packets.size() > 0){
                for (int i = 0; i < packets.size(); i++) {
                    MIMCMessage mimcMessage = packets.get(i);
                    Log.e("message-------",new String(mimcMessage.getPayload()));
                    Msg msg = JSON.parseObject(new String(mimcMessage.getPayload()),Msg.class);

                    ChatMsg chatMsg = new ChatMsg();
                    chatMsg.setFromAccount(mimcMessage.getFromAccount());
                    chatMsg.setMsg(msg);
                    chatMsg.setSingle(true);
                    updateChatInfo(chatMsg);
                    insertChatMessage(chatMsg, mimcMessage.getFromAccount());
                        addMsg(chatMsg);
                }
                if(receiveChatListener!=null){
                    receiveChatListener.onReceiveChatInfo();
                }

            }

        }
        // 收到群消息的回调
        @Override
        public void handleGroupMessage(List<MIMCGroupMessage> packets) {
        }
        // 收到无限制大群消息的回调
        @Override
        public void handleUnlimitedGroupMessage(List<MIMCGroupMessage> packets) { }
        // 发送消息成功的回调
        @Override
        public void handleServerAck(MIMCServerAck packet) {
            // Acks and send timeouts are only forwarded; no delivery state is written to the
            // database.
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleServerAck(packet);
            }
        }

        // 发送消息超时失败的回调
        @Override
        public void handleSendMessageTimeout(MIMCMessage packet) {
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleSendMessageTimeout(packet);
            }
        }

        @Override
        public void handleSendGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {

        }

        @Override
        public void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {

        }
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener onHandleMIMCMsgListener) {
        this.onHandleMIMCMsgListener = onHandleMIMCMsgListener;
    }
    public void setOnReceiveChatListener(ReceiveChatListener receiveChatListener) {
        this.receiveChatListener = receiveChatListener;
    }
    public MIMCConstant.OnlineStatus getStatus() {
        return mStatus;
    }

    private class OnlineStatusListener implements MIMCOnlineStatusListener {
        @Override
        public void statusChange(MIMCConstant.OnlineStatus status, String type, String reason, String desc) {
            // Stored before notifying, so getStatus already returns the new status inside
            // onHandleStatusChanged.
            mStatus = status;
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleStatusChanged(status);
            }
        }
    }

    public interface OnHandleMIMCMsgListener {
        void onHandleStatusChanged(MIMCConstant.OnlineStatus status);

        void onHandleMessage(ChatMsg message);

        void onHandleServerAck(MIMCServerAck serverAck);

        void onHandleSendMessageTimeout(MIMCMessage message);
    }

    /**
     * Public so other code can push a ChatMsg to the listener; does nothing when no listener is
     * set.
     */
    public void addMsg(ChatMsg chatMsg) {
        if (onHandleMIMCMsgListener!=null){
            onHandleMIMCMsgListener.onHandleMessage(chatMsg);
        }
    }
    /**
     * 聊天列表保存消息信息
     * @param msg
     */
    private void updateChatInfo(ChatMsg msg){
        DbUtils dbUtils = DbUtils.getInstance(context);
        ChatListInfo chatListInfo = new ChatListInfo();
        // Head image and name are left empty. Only the sender, last content, type and time come
        // from the message, with the own account as selfUserId and the sender as toAccount.
        chatListInfo.setHeadImg("");
        chatListInfo.setToName("");
        chatListInfo.setSelfUserId(account);
        chatListInfo.setToAccount(msg.getFromAccount());
        byte[] lastMsg = msg.getMsg().getContent();
        // Null content is stored as an empty string, so lastMsg is never null in the list row.
        if(lastMsg != null){
            chatListInfo.setLastMsg(new String(lastMsg));
        }else{
            chatListInfo.setLastMsg("");
        }
        chatListInfo.setMsgType(msg.getMsg().getMsgType());
        chatListInfo.setTime(msg.getMsg().getTimestamp());
        dbUtils.updateAllMsgInfo(chatListInfo);
    }

    /**
     * 详细聊天，聊天信息
     * @param msg
     */
    private void insertChatMessage(ChatMsg msg,String toAccount){
        DbUtils dbUtils = DbUtils.getInstance(context);
        Msg message = msg.getMsg();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSelfUserId(account);
        // toAccount is always the conversation peer, and sendFromAccount records who wrote it. A
        // message sent to B is stored with toAccount B and the own account as sender; one received
        // from B has B in both.
        chatMessage.setToAccount(toAccount);
        chatMessage.setSendFromAccount(msg.getFromAccount());
        chatMessage.setTime(message.getTimestamp());
        // Content is stored as the raw byte array from Msg, not decoded to text as in the chat
        // list.
        chatMessage.setMsg(message.getContent());
        chatMessage.setMsgType(message.getMsgType());
        dbUtils.insertChatMsgInfo(chatMessage);
    }

}
