/*
 * Carries a subset of class data, using Gson @SerializedName to bind short JSON keys to String
 * fields. Most keys match the ones ClassInfo uses for the same fields, but this class is not
 * Serializable and holds no logic beyond getters and setters.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述:我的班级
 */

public class MineClassInfo {
    /**
     * classId here is "cid", matching ClassInfo.classId; this class has no courseId field.
     */
    @SerializedName("cid")
    private String classId;
    @SerializedName("cname")
    private String className;
    @SerializedName("cpnum")
    private String peopleNum;
    @SerializedName("cimg")
    private String classImg;
    @SerializedName("cclassnum")
    private String classNum;
    @SerializedName("cunickname")
    private String nickName;
    @SerializedName("cprice")
    private String price;
    @SerializedName("ccname")
    private String columnName;
    /**
     * endDays ("cendtimestr") and endTime ("cendtime") come from separate keys and are stored
     * independently.
     */
    @SerializedName("cendtimestr")
    private String endDays;
    @SerializedName("cendtime")
    private String endTime;
    @SerializedName("cstarttime")
    private String startTime;

    /**
     * studyTime reads "ltime", not the "cltime" that ClassInfo uses, so a response carrying only
     * "cltime" leaves this field null.
     */
    @SerializedName("ltime")
    private String studyTime;



    /**
     * Accessors only read or write their field; values are returned exactly as deserialized, null
     * included.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getEndDays() {
        return endDays;
    }

    public void setEndDays(String endDays) {
        this.endDays = endDays;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getClassNum() {
        return classNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
