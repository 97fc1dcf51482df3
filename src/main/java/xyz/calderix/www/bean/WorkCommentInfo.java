/*
 * Holds one comment on a blog post, with its author's name, image and identity and its like and
 * reply counts, as parsed from the server's JSON.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 博客(作品)评论
 */

public class WorkCommentInfo implements Serializable {
    /**
     * The annotated fields map the server's c-prefixed keys, such as cid to commentId; the others
     * are read under their own names. Because the class is Serializable, a whole comment can
     * travel in an Intent or Bundle.
     */
    @SerializedName("cid")
    private String commentId;
    @SerializedName("cbid")
    private String blogId;
    @SerializedName("cuid")
    private String commentUserId;
    private String nickName;
    private String headImg;
    private String identity;
    @SerializedName("ccontent")
    private String content;
    private String time;
    private String zanNum;
    private String replyNum;

    public String getCommentId() {
        return commentId;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdentity() {
        return identity;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getZanNum() {
        return zanNum;
    }

    /**
     * zanNum is the only field with a setter, so the like count can be changed in place after a
     * like; it stays a string.
     */
    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getReplyNum() {
        return replyNum;
    }
}
