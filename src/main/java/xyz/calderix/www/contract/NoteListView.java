/*
 * Paged note list callbacks with refresh and has-more flags, and a separate integer count.
 */
package xyz.calderix.www.contract;

import java.util.List;

import xyz.calderix.www.bean.NoteInfo;

public interface NoteListView {
    public void showNotes(List<NoteInfo> notes, boolean isRefresh, boolean isHasMore);
    public void showCount(int count);
}
