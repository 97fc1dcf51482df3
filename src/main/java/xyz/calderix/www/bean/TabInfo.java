/*
 * Holds the name of one tab behind a plain getter and setter.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 标签页
 */

public class TabInfo {
    private String tabName;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
