/*
 * Holds a column name, a style and its list of ClassInfo items, all parsed together by Gson.
 */
package xyz.calderix.www.bean;

import java.util.List;

/**
 * 描述: 推荐栏目及其课程
 */

public class RecommendInfo {
    private String columnName;
    private String style;
    private List<ClassInfo> classInfoList;

    public String getColumnName() {
        return columnName;
    }

    public String getStyle() {
        return style;
    }

    public List<ClassInfo> getClassInfoList() {
        return classInfoList;
    }
}
