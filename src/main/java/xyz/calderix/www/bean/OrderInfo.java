/*
 * Holds one order parsed by Gson; Serializable and read-only.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 订单
 */

public class OrderInfo implements Serializable {
    /**
     * oid fills orderId; pid and the other fields use their own names as keys.
     */
    @SerializedName("oid")
    private String orderId;
    private String pid;
    private String orderName;
    private String img;
    private String classNum;
    private String level;
    /**
     * money and realMoney are separate Strings, and nothing here relates them.
     */
    private String money;
    private String realMoney;
    private String score;
    private String time;
    /**
     * startTime and endTime are raw Strings; nothing here parses them into dates.
     */
    private String startTime;
    private String endTime;

    public String getOrderId() {
        return orderId;
    }

    public String getPid() {
        return pid;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getImg() {
        return img;
    }

    public String getClassNum() {
        return classNum;
    }

    public String getLevel() {
        return level;
    }

    public String getMoney() {
        return money;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
