package cn.qualerel.chat.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored chat message of the logged-in user (selfUserId) with toAccount; sendFromAccount tells
 * which side sent it, msg holds the payload bytes.
 */
@Entity
public class ChatMessage {

    @Id(autoincrement = true)
    private Long id;
    private String selfUserId;
    private String toAccount;
    private String sendFromAccount;
    private long time;
    private byte[] msg;
    private int msgType;

    @Generated
    public ChatMessage(Long id, String selfUserId, String toAccount, String sendFromAccount, long time,
            byte[] msg, int msgType) {
        this.id = id;
        this.selfUserId = selfUserId;
        this.toAccount = toAccount;
        this.sendFromAccount = sendFromAccount;
        this.time = time;
        this.msg = msg;
        this.msgType = msgType;
    }

    @Generated
    public ChatMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSelfUserId() {
        return this.selfUserId;
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    public String getToAccount() {
        return this.toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getSendFromAccount() {
        return this.sendFromAccount;
    }

    public void setSendFromAccount(String sendFromAccount) {
        this.sendFromAccount = sendFromAccount;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public byte[] getMsg() {
        return this.msg;
    }

    public void setMsg(byte[] msg) {
        this.msg = msg;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
