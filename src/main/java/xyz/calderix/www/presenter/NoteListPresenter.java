/*
 * Loads notes for a member within a class and category, twenty at a time. A page counter lets
 * later calls continue after the last successful page. A refresh resets the counter before the
 * request, and success increments it and tells the view whether a full page arrived.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.NoteInfo;
import xyz.calderix.www.contract.NoteListView;
import xyz.calderix.www.net.ApiFactory;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class NoteListPresenter extends BasePresenter<NoteListView>{

    private int page = 0;

    public NoteListPresenter(Context context, NoteListView view) {
        super(context, view);
    }

    public void loadNoteList(String memberId, String classId, String category, final boolean refresh) {
        if (refresh) {
            page = 0;
        }
        ApiSubscriber subscriber = new ApiSubscriber<>(new SuccessListener<List<NoteInfo>>() {
            @Override
            public void onSuccess(List<NoteInfo> list) {
                page++;
                model.showNotes(list, refresh, list.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String msg) {
                model.showCount(page);
            }
        });

        // Arguments go as member id, class id, offset, then category. For example, page 2 sends
        // offset 40.
        subscribe(ApiFactory.create(ClassService.class)
                .getNotes(memberId, classId, page * 20, category)
                .map(new HttpResultFunc()), subscriber);
    }
}
