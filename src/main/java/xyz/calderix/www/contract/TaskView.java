/*
 * Shows a task object and, separately, an integer count.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.TaskInfo;

public interface TaskView {
    public void showTask(TaskInfo taskInfo);
    public void showCount(int count);
}
