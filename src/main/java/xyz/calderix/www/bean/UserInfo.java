/*
 * Holds one user's profile, account state and social counts as parsed from the server's JSON by
 * Gson. Every field is a string, counts and flags included, so callers must convert a value
 * wherever they need a number or a boolean.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 用户
 */

public class UserInfo {
    /**
     * Only the four annotated fields have JSON keys that differ from their names, such as uid for
     * userId. The rest are read under their own field names, so renaming one of those changes
     * which key it is filled from, while renaming an annotated field does not.
     */
    @SerializedName("uid")
    private String userId;
    private String phone;
    @SerializedName("unickname")
    private String nickName;
    @SerializedName("uheadimg")
    private String headImg;
    @SerializedName("usex")
    private String sex;
    private String identity;
    private String sign;
    private String userScore;
    private String userStatus;
    private String userVip;
    private String vipEndTime;
    private String addTime;
    /**
     * The counts are strings too, so any arithmetic on them, such as changing fansNum after a
     * follow, needs parsing and then writing back as text through the setter.
     */
    private String attentionNum;
    private String fansNum;
    private String collectionNum;
    /**
     * isFollowed is held as text like the other fields, so compare it as a string; no boolean form
     * of it exists here.
     */
    private String isFollowed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }
}
