/*
 * Holds one note parsed by Gson; read-only.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 课程笔记
 */

public class NoteInfo {
    /**
     * nid fills noteId here, while NewsInfo reads the same key into newsId; the class chosen for
     * parsing decides which.
     */
    @SerializedName("nid")
    private String noteId;
    /**
     * The other fields match keys by their names, and the counts are Strings too.
     */
    private String noteUserId;
    private String nickName;
    private String headImg;
    private String identity;
    private String noteDesc;
    private String noteImg;
    private String courseName;
    private String time;
    private String zanNum;
    private String clickNum;

    public String getNoteId() {
        return noteId;
    }

    public String getNoteUserId() {
        return noteUserId;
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

    public String getNoteDesc() {
        return noteDesc;
    }

    public String getNoteImg() {
        return noteImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTime() {
        return time;
    }

    public String getZanNum() {
        return zanNum;
    }

    public String getClickNum() {
        return clickNum;
    }
}
