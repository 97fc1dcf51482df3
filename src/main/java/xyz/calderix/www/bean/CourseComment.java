/*
 * Holds one course comment parsed by Gson, with short JSON keys mapped to readable names.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 课程评论
 */

public class CourseComment {
    /**
     * uid fills userId.
     */
    @SerializedName("uid")
    private String userId;
    private String nickName;
    private String headImg;
    private String identity;
    /**
     * The single-letter keys c and s fill commentDesc and score; score stays a String.
     */
    @SerializedName("c")
    private String commentDesc;
    @SerializedName("s")
    private String score;
    private String time;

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

    public String getCommentDesc() {
        return commentDesc;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
