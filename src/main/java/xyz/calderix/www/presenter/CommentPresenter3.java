/*
 * Loads a course's comments page by page, and the comment labels of a class, for a course comment
 * view. Comment paging keeps its own counter, which becomes an item offset of 20 per page. The
 * label load is independent and shares no state with it.
 */
package xyz.calderix.www.presenter;

import android.content.Context;

import java.util.List;

import xyz.calderix.www.base.BasePresenter;
import xyz.calderix.www.bean.CommentLabel;
import xyz.calderix.www.bean.CourseComment;
import xyz.calderix.www.contract.CourseCommentView;
import xyz.calderix.www.net.ApiSubscriber;
import xyz.calderix.www.net.ErrorListener;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.SuccessListener;
import xyz.calderix.www.net.api.ClassService;

public class CommentPresenter3 extends BasePresenter<CourseCommentView> {
    private int pageNo = 0;

    public CommentPresenter3(Context context, CourseCommentView model) {
        super(context, model);
    }

    /**
     * With reload true the counter resets to 0, so the request starts at offset 0. Otherwise it
     * continues from the pages already received: after three pages the offset is 3 * 20 = 60.
     */
    public void loadComments(String courseId, final boolean reload) {
        if (reload) {
            pageNo = 0;
        }
        ApiSubscriber<List<CourseComment>> subscriber = new ApiSubscriber<>(new SuccessListener<List<CourseComment>>() {
            @Override
            public void onSuccess(List<CourseComment> list) {
                // The counter moves only when a page arrives. A page shorter than 20 tells the
                // view there is nothing more.
                pageNo++;
                model.showComments(list, reload, list.size() == 20);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
                model.onLoadFailed();
            }
        });

        subscribe(create(ClassService.class).getCourseComments(courseId, pageNo * 20).map(new HttpResultFunc<List<CourseComment>>()),
                subscriber);
    }

    public void loadCommentLabel(String classId) {
        ApiSubscriber<CommentLabel> subscriber = new ApiSubscriber<>(new SuccessListener<CommentLabel>() {
            @Override
            public void onSuccess(CommentLabel label) {
                model.showLabel(label);
            }
        }, context, false, new ErrorListener() {
            @Override
            public void onError(String message) {
            }
        });

        subscribe(create(ClassService.class).getCommentLabels(classId).map(new HttpResultFunc<CommentLabel>()),
                subscriber);
    }
}
