/*
 * Holds punch statistics as Strings: allPunchDay, punchDays, lastPunchDay and allTime are bound to
 * lower-case JSON keys through @SerializedName, plus a separate time field.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

public class PunchInfo {

    @SerializedName("allpunchday")
    private String allPunchDay;
    @SerializedName("punchdays")
    private String punchDays;
    @SerializedName("lastpunchday")
    private String lastPunchDay;
    @SerializedName("alltime")
    private String allTime;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPunchDays() {
        return punchDays;
    }

    public void setPunchDays(String punchDays) {
        this.punchDays = punchDays;
    }

    public String getAllPunchDay() {
        return allPunchDay;
    }

    public void setAllPunchDay(String allPunchDay) {
        this.allPunchDay = allPunchDay;
    }

    public String getLastPunchDay() {
        return lastPunchDay;
    }

    public void setLastPunchDay(String lastPunchDay) {
        this.lastPunchDay = lastPunchDay;
    }

    public String getAllTime() {
        return allTime;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }
}
