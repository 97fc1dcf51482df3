/*
 * Holds one question parsed by Gson; read-only through its getters.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 课程问答的问题
 */

public class QuestionInfo {
    /**
     * qid fills quesId; the other keys match the field names, ques prefix included.
     */
    @SerializedName("qid")
    private String quesId;
    private String quesUserId;
    private String nickName;
    private String headImg;
    private String identity;
    private String quesDesc;
    private String quesImg;
    private String quesTime;
    private String courseName;
    /**
     * commentNum stays a String, and it is null when the key is missing.
     */
    private String commentNum;

    public String getQuesId() {
        return quesId;
    }

    public String getQuesUserId() {
        return quesUserId;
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

    public String getQuesDesc() {
        return quesDesc;
    }

    public String getQuesImg() {
        return quesImg;
    }

    public String getQuesTime() {
        return quesTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
