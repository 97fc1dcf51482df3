/*
 * Handles a single note: fetching its details, adding a comment to it and liking it. Each method
 * is an independent request with its own subscriber, and no fields are kept. A successful add
 * shows a toast and raises the stored "taskNote" count through appHelper.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.contract.NoteView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.ToastUtils;

public class NotePresenter extends BasePresenter<NoteView>{

    public NotePresenter(Context context, NoteView view, AppPreferences appPreferences) {
        super(context, view, appPreferences);
    }

    /**
     * The note arrives unwrapped by HttpResultFunc and goes straight to showNote.
     */
    public void loadNote(String noteId) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<NoteInfo>() {
            @Override
            public void onSuccess(NoteInfo info) {
                model.showNote(info);
            }
        }, context, false);
        subscribe(ApiFactory.create(ClassService.class)
               .getNoteInfo(noteId)
                .map(new HttpResultFunc()), subscriber);
    }

    public void addNote(String noteId, String content) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<Object>() {
            @Override
            public void onSuccess(Object httpResult) {
                ToastUtils.show(context, "添加成功");
                // The count is raised only after the server accepts the comment, so a failed
                // request leaves it unchanged.
                appHelper.incrementTaskCount("taskNote");
            }
        }, context, false);
        // Sends the user id and the note id through commentNote; a refusal shows its message.
        subscribe(ApiFactory.create(ClassService.class)
                .commentNote(noteId, content).map(new HttpResultFunc()), subscriber);
    }

    /**
     * This calls likeNote with the note id and tells the view showNoteLiked on success.
     */
    public void likeNote(String noteId) {
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                model.showNoteLiked();
            }
        }, context, false);
        // No HttpResultFunc is applied, so the listener receives the HttpResult itself.
        subscribe(ApiFactory.create(ClassService.class)
                .likeNote(noteId), subscriber);
    }
}
