/*
 * Holds one recommendation entry from the server: id, name, path, type, value and image, each a
 * String bound by @SerializedName to an "r"-prefixed JSON key.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

public class TopRecommend {
    @SerializedName("rid")
    private String recommendId;
    @SerializedName("rname")
    private String recommendName;
    @SerializedName("rpath")
    private String path;
    /**
     * recommendType and recommendValue arrive as separate strings; nothing here ties a type to the
     * form its value must take.
     */
    @SerializedName("rtype")
    private String recommendType;

    @SerializedName("rvalue")
    private String recommendValue;

    @SerializedName("rimg")
    private String recommendImg;

    /**
     * Accessors only read or write their field, in an order different from the declarations, with
     * no conversion.
     */
    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRecommendValue() {
        return recommendValue;
    }

    public void setRecommendValue(String recommendValue) {
        this.recommendValue = recommendValue;
    }

    public String getRecommendImg() {
        return recommendImg;
    }

    public void setRecommendImg(String recommendImg) {
        this.recommendImg = recommendImg;
    }
}
