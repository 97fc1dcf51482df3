/*
 * Describes one class as the server sends it. Gson's @SerializedName binds each field to a short
 * JSON key, and keys absent from the JSON leave their fields null. Every value, including counts,
 * prices, scores and times, is kept as a String that callers must parse themselves, and there is
 * no logic beyond getters and setters. It implements Serializable, and since no serialVersionUID
 * is declared, Java computes one from the class structure, so adding or removing fields makes
 * earlier serialized copies unreadable.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述:班级
 */

public class ClassInfo implements Serializable {
    /**
     * courseId comes from "ceid" while classId below comes from "cid"; the two keys are distinct
     * and both are kept.
     */
    @SerializedName("ceid")
    private String courseId;

    @SerializedName("cid")
    private String classId;
    @SerializedName("cimg")
    private String classImg;
    @SerializedName("cdescription")
    private String classDesc;
    @SerializedName("cname")
    private String className;
    @SerializedName("cendtime")
    private String endTime;
    @SerializedName("cpnum")
    private String peopleNum;
    @SerializedName("cprice")
    private String price;
    /**
     * columnId ("ccid") and topColumnId ("cfcid") pair with columnName ("ccname") and
     * topColumnName ("cfcname") further down; each id and its name arrive as separate keys, and
     * nothing here keeps them consistent.
     */
    @SerializedName("ccid")
    private String columnId;
    @SerializedName("cfcid")
    private String topColumnId;
    @SerializedName("clevel")
    private String classLevel;

    /**
     * The "cu" keys (cuid here, and cunickname, cuheadimg, curole and cusynopsis below) are stored
     * flat in this object beside the class's own fields, not in a nested object.
     */
    @SerializedName("cuid")
    private String relatedUserId;
    /**
     * classNum uses "cclassnum", not "ccnum"; the latter fills circleNum at the bottom, so the two
     * must not be swapped when keys change.
     */
    @SerializedName("cclassnum")
    private String classNum;
    @SerializedName("chit")
    private String clickNum;

    @SerializedName("ccname")
    private String columnName;
    @SerializedName("cfcname")
    private String topColumnName;
    /**
     * endDays is read from "cendtimestr", a separate key from "cendtime" above, so endTime and
     * endDays are filled independently.
     */
    @SerializedName("cendtimestr")
    private String endDays;
    /**
     * desc takes "ccontents" and classDesc takes "cdescription"; they are two separate server
     * values, not copies of one another.
     */
    @SerializedName("ccontents")
    private String desc;
    @SerializedName("cunickname")
    private String nickName;
    @SerializedName("cuheadimg")
    private String headImg;
    @SerializedName("curole")
    private String identity;
    @SerializedName("cusynopsis")
    private String artistDesc;
    //评论数、点赞数、收藏数
    @SerializedName("cre")
    private String commentNum;
    @SerializedName("czan")
    private String zanNum;
    @SerializedName("ccollection")
    private String collection;

    //评分
    @SerializedName("cscore")
    private String classScore;

    //是否购买
    @SerializedName("cispay")
    private String isPay;
    //开课时间
    @SerializedName("cstarttime")
    private String startTime;
    /**
     * Read from "cltime" here, while MineClassInfo reads its studyTime from "ltime"; the same
     * field name maps to different keys in the two classes.
     */
    @SerializedName("cltime")
    private String studyTime;

    /**
     * status is a raw String from "cstatus"; no values are defined or checked here.
     */
    @SerializedName("cstatus")
    private String status;

    @SerializedName("ccnum")
    private String circleNum;

    /**
     * Getters and setters follow in an order different from the field list; each only reads or
     * writes its field, with no conversion or null handling.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTopColumnId() {
        return topColumnId;
    }

    public void setTopColumnId(String topColumnId) {
        this.topColumnId = topColumnId;
    }

    public String getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(String classLevel) {
        this.classLevel = classLevel;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getClassDesc() {
        return classDesc;
    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    public String getRelatedUserId() {
        return relatedUserId;
    }

    public void setRelatedUserId(String relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    public String getClassNum() {
        return classNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getTopColumnName() {
        return topColumnName;
    }

    public void setTopColumnName(String topColumnName) {
        this.topColumnName = topColumnName;
    }

    public String getEndDays() {
        return endDays;
    }

    public void setEndDays(String endDays) {
        this.endDays = endDays;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getArtistDesc() {
        return artistDesc;
    }

    public void setArtistDesc(String artistDesc) {
        this.artistDesc = artistDesc;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getClassScore() {
        return classScore;
    }

    public void setClassScore(String classScore) {
        this.classScore = classScore;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getCircleNum() {
        return circleNum;
    }

    public void setCircleNum(String circleNum) {
        this.circleNum = circleNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
