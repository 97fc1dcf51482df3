/*
 * Shows a single note and signals that the note was liked.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.NoteInfo;

public interface NoteView {
    public void showNote(NoteInfo note);
    public void showNoteLiked();
}
