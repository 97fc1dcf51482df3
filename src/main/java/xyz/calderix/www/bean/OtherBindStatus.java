/*
 * Holds the qq and wechat binding flags as Strings parsed by Gson.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 第三方账号绑定状态，"0" 为未绑定
 */

public class OtherBindStatus {
    private String qq;
    private String wechat;

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}
