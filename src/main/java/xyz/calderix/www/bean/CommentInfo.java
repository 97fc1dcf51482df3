/*
 * Holds one comment parsed by Gson under keys equal to the field names; Serializable, with counts
 * that can be set.
 */
package xyz.calderix.www.bean;

import java.io.Serializable;

/**
 * 描述: 新闻评论
 */

public class CommentInfo implements Serializable {
    private String commentId;
    private String newsId;
    private String sendUserId;
    /**
     * The key is nickname in lower case, unlike nickName in the other beans; Gson matches case
     * exactly.
     */
    private String nickname;
    private String headImg;
    private String identity;
    private String commentContent;
    private String sendTime;
    private String zanNum;
    private String replyNum;

    public String getCommentId() {
        return commentId;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdentity() {
        return identity;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getZanNum() {
        return zanNum;
    }

    /**
     * Together with setReplyNum, the only way to change a parsed comment; values are Strings with
     * no numeric check.
     */
    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }
}
