/*
 * Carries the completion state of the nine daily tasks as strings, as returned by
 * OperationApi.getDailyTaskInfo.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 每日任务完成状态，t1 至 t9 依次对应九个任务
 */

public class TaskInfo {
    /**
     * There are no setters, so t1 to t9 are filled only when a response is parsed, and they keep
     * the text the server sent.
     */
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private String t5;
    private String t6;
    private String t7;
    private String t8;
    private String t9;

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }

    public String getT5() {
        return t5;
    }

    public String getT6() {
        return t6;
    }

    public String getT7() {
        return t7;
    }

    public String getT8() {
        return t8;
    }

    public String getT9() {
        return t9;
    }
}
