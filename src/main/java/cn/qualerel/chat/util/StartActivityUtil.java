/*
 * Starts the chat screen, passing the conversation data as intent extras.
 */
package cn.qualerel.chat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.qualerel.chat.ChatActivity;

/**
 * Opens the chat module's screens.
 */
public class StartActivityUtil {

    /** The request code ChatListActivity reloads its list on. */
    public static final int REQUEST_CHAT = 101;

    /**
     * Opens the conversation with toAccount; the extras are the ones ChatActivity reads. From an
     * activity it opens for a result, so the caller can refresh when the chat closes.
     *
     * @param toAccount 对方账号
     * @param userId    我的账号
     * @param name      聊天界面的标题
     * @param headImg   对方头像
     * @param mineHead  我的头像
     */
    public static void startChatActivity(Context context, String toAccount, String userId, String name,
                                         String headImg, String mineHead) {
        Intent intent = new Intent(context, ChatActivity.class);
        // These extra keys must match the ones ChatActivity reads. A value passed as null is
        // stored as null.
        intent.putExtra("toAccount", toAccount);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("headImg", headImg);
        intent.putExtra("mineHead", mineHead);
        // An activity context opens the chat for a result with REQUEST_CHAT, so the caller is
        // called back when the chat closes.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CHAT);
        } else {
            // Other contexts, such as the application, have no task to start into, so Android
            // needs NEW_TASK here. No result comes back on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
