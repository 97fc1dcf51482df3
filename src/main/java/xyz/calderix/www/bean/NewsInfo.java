/*
 * Holds one news list item parsed by Gson; read-only through its getters.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 新闻列表项
 */

public class NewsInfo {
    /**
     * Keys carry an n prefix, e.g. nid fills newsId and ntitle fills newsTitle.
     */
    @SerializedName("nid")
    private String newsId;
    @SerializedName("ntitle")
    private String newsTitle;
    @SerializedName("ntype")
    private String type;
    @SerializedName("nauthor")
    private String author;
    @SerializedName("naddtime")
    private String addTime;
    @SerializedName("ndescription")
    private String description;
    @SerializedName("nimg")
    private String newsImg;
    /**
     * nhit fills clickNum, which is kept as a String.
     */
    @SerializedName("nhit")
    private String clickNum;
    /**
     * The one key without a prefix, matched by its own name.
     */
    private String columnName;

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getDescription() {
        return description;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getColumnName() {
        return columnName;
    }
}
