package cn.qualerel.chat.listener;

/**
 * The interface Receive chat listener.
 */
public interface ReceiveChatListener {

    /**
     * On receive chat info.
     */
    void onReceiveChatInfo();
}
