/*
 * Holds the data one chat message carries: its type, a time value and the raw content bytes.
 */
package cn.qualerel.chat.bean;

/**
 * The payload carried by one chat message. UserManager sends it as JSON (fastjson, so content goes
 * as Base64) and parses it back on receipt. msgType: 1 text, 2 image, 3 voice.
 */
public class Msg {

    private int msgType;
    private long timestamp;
    private byte[] content;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored array itself, so writing into it changes this message's content.
     */
    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
