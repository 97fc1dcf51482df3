/*
 * Single callback that receives the user, the chat list entry and the position of a tapped chat
 * item.
 */
package xyz.calderix.www.contract;

import cn.qualerel.chat.dao.ChatListInfo;

import xyz.calderix.www.bean.UserInfo;

public interface ChatView {
    public void onChatItemClick(UserInfo user, ChatListInfo chatListInfo, int position);
}
