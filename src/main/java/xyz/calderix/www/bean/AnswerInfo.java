/*
 * Holds one answer as parsed by Gson, read through getters only.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 问题的回答
 */

public class AnswerInfo {
    /**
     * Only the id is renamed, from aid; the other fields match JSON keys by their own names, case
     * included.
     */
    @SerializedName("aid")
    private String answerId;
    private String userId;
    private String nickName;
    private String headImg;
    private String identity;
    private String answerDesc;
    private String time;
    /**
     * Kept as a String, like every value here; a missing key gives null.
     */
    private String zanNum;

    public String getAnswerId() {
        return answerId;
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

    public String getAnswerDesc() {
        return answerDesc;
    }

    public String getTime() {
        return time;
    }

    public String getZanNum() {
        return zanNum;
    }
}
