/*
 * Holds one entry parsed by Gson with c-prefixed keys; Serializable, and only its two counts can
 * change after parsing.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 部落、帖子及其评论
 */

public class CircleInfo implements Serializable {
    /**
     * cid maps to circleId and cuid to userId; the other prefixed keys map the same way.
     */
    @SerializedName("cid")
    private String circleId;
    @SerializedName("cuid")
    private String userId;
    private String nickName;
    private String headImg;
    private String identity;
    @SerializedName("ctype")
    private String type;
    /**
     * ctext and ccontent are two separate keys, which land in desc and content respectively.
     */
    @SerializedName("ctext")
    private String desc;
    @SerializedName("ccontent")
    private String content;
    @SerializedName("cvalue")
    private String value;
    /**
     * Keys without a prefix, such as videoImg and time, parse under their own names.
     */
    private String videoImg;
    private String time;
    private String zanNum;
    private String replyNum;

    public String getCircleId() {
        return circleId;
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

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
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

    /**
     * One of the two setters, so a shown entry's counts can change in place; every other field
     * stays as parsed.
     */
    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    /**
     * Like setZanNum, it takes the count as a String with no check that it is numeric.
     */
    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }
}
