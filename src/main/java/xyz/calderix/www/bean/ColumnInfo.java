/*
 * Holds one column's id, name and type, plus a checked flag that code can set.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 栏目
 */

public class ColumnInfo {
    private String columnId;
    private String columnName;
    private String type;
    private boolean checked;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getType() {
        return type;
    }

    /**
     * The only setter; checked can also come from a JSON key of that name.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
