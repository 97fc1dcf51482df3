/*
 * Holds another user's profile parsed by Gson.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 其他用户主页信息
 */

public class OtherInfo {
    /**
     * unickname and uheadimg carry a u prefix; the other keys match the field names.
     */
    @SerializedName("unickname")
    private String nickName;
    @SerializedName("uheadimg")
    private String headImg;
    private String identity;
    private String sign;
    private String followNum;
    private String fansNum;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String isFollowed;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdentity() {
        return identity;
    }

    public String getSign() {
        return sign;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getIsFollowed() {
        return isFollowed;
    }
}
