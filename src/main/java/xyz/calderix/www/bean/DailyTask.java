/*
 * Holds one daily task: its name, numeric id, target and current counts, score text and finish
 * flag, with plain getters and setters.
 */
package xyz.calderix.www.bean;

public class DailyTask {
    private String taskName;

    private int taskId;
    private int taskTotalNum;
    private String taskScore;
    /**
     * currNum and taskTotalNum start at 0 and are never compared here; isFinish is a separate
     * String set on its own, not derived from the two counts.
     */
    private int currNum;
    //是否完成
    private String isFinish;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskTotalNum() {
        return taskTotalNum;
    }

    public void setTaskTotalNum(int taskTotalNum) {
        this.taskTotalNum = taskTotalNum;
    }

    public String getTaskScore() {
        return taskScore;
    }

    public void setTaskScore(String taskScore) {
        this.taskScore = taskScore;
    }

    public int getCurrNum() {
        return currNum;
    }

    public void setCurrNum(int currNum) {
        this.currNum = currNum;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
