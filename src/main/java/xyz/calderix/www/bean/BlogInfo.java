/*
 * Holds one blog entry parsed by Gson; Serializable, and read-only through its getters.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 博客(作品)
 */

public class BlogInfo implements Serializable {
    /**
     * Keys with a b prefix map to shorter field names, e.g. bid to blogId and buid to userId.
     */
    @SerializedName("bid")
    private String blogId;
    @SerializedName("buid")
    private String userId;
    /**
     * Fields without an annotation use their own names as JSON keys, so renaming one of them needs
     * a SerializedName to keep parsing.
     */
    private String nickName;
    private String headImg;
    private String identity;
    @SerializedName("btype")
    private String type;
    @SerializedName("btext")
    private String blogText;
    @SerializedName("bvalue")
    private String value;
    /**
     * videoImg has no prefix, unlike the b-keyed fields beside it.
     */
    private String videoImg;
    private String time;
    private String zanNum;
    private String replyNum;

    public String getBlogId() {
        return blogId;
    }

    public String getUserId() {
        return userId;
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

    public String getType() {
        return type;
    }

    public String getBlogText() {
        return blogText;
    }

    public String getValue() {
        return value;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getTime() {
        return time;
    }

    public String getZanNum() {
        return zanNum;
    }

    public String getReplyNum() {
        return replyNum;
    }
}
