/*
 * Holds one reward with its day, score and status, all of which can be set.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 连续签到奖励
 */

public class SignScoreInfo {
    /**
     * day and score are ints, so they read 0 until they are set or parsed.
     */
    private int day;
    private int score;
    private String status;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
