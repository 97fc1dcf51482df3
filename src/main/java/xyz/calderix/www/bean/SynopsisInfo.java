/*
 * Holds the synopsis text, read from the key synopsis into the field sign.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 个人简介
 */

public class SynopsisInfo {
    @SerializedName("synopsis")
    private String sign;

    public String getSign() {
        return sign;
    }
}
