/*
 * Column list callbacks split into a first list, further lists through showMoreColumns, and a
 * separate integer count.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.ColumnInfo;

public interface ColumnView {
    public void showCount(int count);
    public void showColumns(List<ColumnInfo> columns);
    public void showMoreColumns(List<ColumnInfo> columns);
}
