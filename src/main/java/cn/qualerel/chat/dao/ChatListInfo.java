package cn.qualerel.chat.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row of the logged-in user's (selfUserId) conversation list: the other party (toAccount, its
 * name and head image) and the last message with its type and time.
 */
@Entity
public class ChatListInfo {

    @Id(autoincrement = true)
    private Long id;
    private String selfUserId;
    private String toAccount;
    private String toName;
    private String headImg;
    private String lastMsg;
    private int msgType;
    private long time;

    @Generated
    public ChatListInfo(Long id, String selfUserId, String toAccount, String toName, String headImg,
            String lastMsg, int msgType, long time) {
        this.id = id;
        this.selfUserId = selfUserId;
        this.toAccount = toAccount;
        this.toName = toName;
        this.headImg = headImg;
        this.lastMsg = lastMsg;
        this.msgType = msgType;
        this.time = time;
    }

    @Generated
    public ChatListInfo() {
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

    public String getToName() {
        return this.toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLastMsg() {
        return this.lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
