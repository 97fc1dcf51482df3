/*
 * Holds six counts, one per label, parsed by Gson.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 课程评论标签的选择人数，与添加评论时的 e1 至 e6 对应
 */

public class CommentLabel {
    /**
     * label1 through label6 read e1 through e6 in order, so adding a label takes another e key and
     * another field.
     */
    @SerializedName("e1")
    private String label1;
    @SerializedName("e2")
    private String label2;
    @SerializedName("e3")
    private String label3;
    @SerializedName("e4")
    private String label4;
    @SerializedName("e5")
    private String label5;
    @SerializedName("e6")
    private String label6;

    /**
     * The counts come back as Strings; a key missing from the response makes its getter return
     * null.
     */
    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getLabel4() {
        return label4;
    }

    public String getLabel5() {
        return label5;
    }

    public String getLabel6() {
        return label6;
    }
}
