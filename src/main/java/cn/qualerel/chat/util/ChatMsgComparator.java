/*
 * Orders chat messages by their inner message's timestamp, ascending, so a sort puts the oldest
 * first and equal timestamps compare as 0.
 */
package cn.qualerel.chat.util;

import cn.qualerel.chat.bean.ChatMsg;

import java.util.Comparator;

public class ChatMsgComparator implements Comparator<ChatMsg> {

    @Override
    public int compare(ChatMsg lhs, ChatMsg rhs) {

        return lhs.getMsg().getTimestamp() > rhs.getMsg().getTimestamp() ? 1 :
                lhs.getMsg().getTimestamp() == rhs.getMsg().getTimestamp() ? 0 : -1;

    }
}
