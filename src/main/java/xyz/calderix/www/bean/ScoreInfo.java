/*
 * Holds one points record (event, num, flag and time), each a String parsed by Gson and read
 * through getters.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 积分明细
 */

public class ScoreInfo {
    private String event;
    private String num;
    private String flag;
    private String time;

    public String getEvent() {
        return event;
    }

    public String getNum() {
        return num;
    }

    public String getFlag() {
        return flag;
    }

    public String getTime() {
        return time;
    }
}
