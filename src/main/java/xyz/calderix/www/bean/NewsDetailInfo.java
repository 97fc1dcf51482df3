/*
 * Holds one news item's detail as returned by the server. Gson @SerializedName binds each
 * "n"-prefixed JSON key to a String field, and keys missing from the response leave fields null.
 * Counts, times, the type and the follow flag all stay Strings, so any numeric or boolean use
 * needs parsing by the caller. relatedUserId, relatedName, relatedHeadImg and relatedIdentity sit
 * flat beside the news fields, and the class has no logic beyond getters and setters.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述: 新闻详情
 */

public class NewsDetailInfo {

    @SerializedName("nid")
    private String newsId;
    @SerializedName("ntitle")
    private String newsTitle;
    /**
     * type is a raw String from "ntype"; no set of values is defined or checked here.
     */
    @SerializedName("ntype")
    private String type;
    /**
     * author comes from "nauthor", separate from relatedName ("nunickname") below; the two are
     * filled independently.
     */
    @SerializedName("nauthor")
    private String author;
    @SerializedName("naddtime")
    private String addTime;
    /**
     * description ("ndescription") and contents ("ncontents") are two separate values; neither is
     * derived from the other.
     */
    @SerializedName("ndescription")
    private String description;

    @SerializedName("nuid")
    private String relatedUserId;
    @SerializedName("nimg")
    private String newsImg;

    /**
     * clickNum, zanNum and replyNum hold counts as text; nothing here parses or increments them.
     */
    @SerializedName("nhit")
    private String clickNum;
    @SerializedName("nzan")
    private String zanNum;
    @SerializedName("nre")
    private String replyNum;

    /**
     * videoUrl and newsImg are stored as given; no URL format is checked.
     */
    @SerializedName("nvideourl")
    private String videoUrl;
    @SerializedName("ncontents")
    private String contents;
    @SerializedName("nunickname")
    private String relatedName;
    @SerializedName("nuheadimg")
    private String relatedHeadImg;
    @SerializedName("nurole")
    private String relatedIdentity;
    @SerializedName("ncollection")
    private String collection;
    /**
     * isFollowed is a String, not a boolean, so callers compare its text to decide the follow
     * state.
     */
    @SerializedName("nisfollowed")
    private String isFollowed;

    /**
     * Accessors only read or write their field, returning values exactly as deserialized, null
     * included.
     */
    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRelatedUserId() {
        return relatedUserId;
    }

    public void setRelatedUserId(String relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    public String getRelatedHeadImg() {
        return relatedHeadImg;
    }

    public void setRelatedHeadImg(String relatedHeadImg) {
        this.relatedHeadImg = relatedHeadImg;
    }

    public String getRelatedIdentity() {
        return relatedIdentity;
    }

    public void setRelatedIdentity(String relatedIdentity) {
        this.relatedIdentity = relatedIdentity;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }
}
