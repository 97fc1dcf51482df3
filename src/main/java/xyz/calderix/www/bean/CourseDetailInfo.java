/*
 * Holds one lesson with its name, image, url and nested notes and questions, all parsed in one
 * Gson pass.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述: 课时详情
 */

public class CourseDetailInfo {
    /**
     * Uses the same ccid key as CourseDirectory.
     */
    @SerializedName("ccid")
    private String lessonId;
    private String courseName;
    private String img;
    private String url;
    /**
     * Each element becomes a NoteInfo or a QuestionInfo; a missing key leaves the list null, not
     * empty.
     */
    private List<NoteInfo> noteList;
    private List<QuestionInfo> quesList;

    public String getLessonId() {
        return lessonId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public List<NoteInfo> getNoteList() {
        return noteList;
    }

    public List<QuestionInfo> getQuesList() {
        return quesList;
    }
}
