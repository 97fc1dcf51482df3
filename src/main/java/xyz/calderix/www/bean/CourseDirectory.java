/*
 * Holds a lesson's id and name.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 课程目录中的课时
 */

public class CourseDirectory {
    /**
     * ccid fills lessonId, the same mapping CourseDetailInfo uses.
     */
    @SerializedName("ccid")
    private String lessonId;
    private String courseName;

    public String getLessonId() {
        return lessonId;
    }

    public String getCourseName() {
        return courseName;
    }
}
