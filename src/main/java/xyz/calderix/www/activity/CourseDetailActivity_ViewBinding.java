/*
 * Binds the course detail screen's views to the activity through Butter Knife. The constructor
 * finds each view by id under the given root, casts it into the activity's field and attaches a
 * click listener; unbind later reverses both steps. All nine click listeners forward to the one
 * target.onViewClicked(v), so that method has to tell the views apart by id. Every view that gets
 * a listener is also kept in this class's own fields, because unbind needs it to remove the
 * listener even when the activity has no field for that view. The binding is built after the
 * layout is set and released exactly once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private CourseDetailActivity target;
    /**
     * Each viewXxx field holds a view that received a click listener so unbind can detach it; the
     * back, share and comment icons are held only here, with no matching activity field.
     */
    private View viewRbCourseIntroduce;
    private View viewRbCourseDirectory;
    private View viewRbCourseComment;
    private View viewIvCourseCollect;
    private View viewTvCourseEnter;
    private View viewIvWriteComment;
    private View viewIvCourseBack;
    private View viewIvCourseShare;
    private View viewIvCourseComment;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Searches the window's decor view, so the whole activity content is the root;
        // setContentView must already have run or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent from the layout or the view has another type, so a layout mismatch shows up at
        // binding time and not as a later null.
        target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
        // The description string is used only in the exception message; it names both the field
        // and the click method bound to this view.
        view = Utils.findRequiredView(source, R.id.rb_course_introduce, "field 'rbCourseIntroduce' and method 'onViewClicked'");
        // The lookup and the cast are split so the same view object can also take the listener
        // below.
        target.rbCourseIntroduce = Utils.castView(view, R.id.rb_course_introduce, "field 'rbCourseIntroduce'", RadioButton.class);
        viewRbCourseIntroduce = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after
        // the previous click has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_course_directory, "field 'rbCourseDirectory' and method 'onViewClicked'");
        target.rbCourseDirectory = Utils.castView(view, R.id.rb_course_directory, "field 'rbCourseDirectory'", RadioButton.class);
        viewRbCourseDirectory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_course_comment, "field 'rbCourseComment' and method 'onViewClicked'");
        target.rbCourseComment = Utils.castView(view, R.id.rb_course_comment, "field 'rbCourseComment'", RadioButton.class);
        viewRbCourseComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager, like the toolbar and app bar below, is bound without a listener, so unbind
        // only nulls its field.
        target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_course_collect, "field 'ivCourseCollect' and method 'onViewClicked'");
        target.ivCourseCollect = Utils.castView(view, R.id.iv_course_collect, "field 'ivCourseCollect'", ImageView.class);
        viewIvCourseCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_enter, "field 'tvCourseEnter' and method 'onViewClicked'");
        target.tvCourseEnter = Utils.castView(view, R.id.tv_course_enter, "field 'tvCourseEnter'", TextView.class);
        viewTvCourseEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarCourse = Utils.findRequiredViewAsType(source, R.id.toolbar_course, "field 'toolbarCourse'", Toolbar.class);
        target.appbarCourse = Utils.findRequiredViewAsType(source, R.id.appbar_course, "field 'appbarCourse'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_write_comment, "field 'ivWriteComment' and method 'onViewClicked'");
        target.ivWriteComment = Utils.castView(view, R.id.iv_write_comment, "field 'ivWriteComment'", ImageView.class);
        viewIvWriteComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three ids bind only a click handler and fill no activity field, which is why the
        // message names just the method.
        view = Utils.findRequiredView(source, R.id.iv_course_back, "method 'onViewClicked'");
        viewIvCourseBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_share, "method 'onViewClicked'");
        viewIvCourseShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_comment, "method 'onViewClicked'");
        viewIvCourseComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so the binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree; code running
        // after unbind sees null rather than detached views.
        target.ivCourseImg = null;
        target.rbCourseIntroduce = null;
        target.rbCourseDirectory = null;
        target.rbCourseComment = null;
        target.vpCourse = null;
        target.ivCourseCollect = null;
        target.tvCourseEnter = null;
        target.toolbarCourse = null;
        target.appbarCourse = null;
        target.ivWriteComment = null;

        // Each anonymous listener captures the activity as target, so removing the listeners
        // breaks the view-to-activity reference as well.
        viewRbCourseIntroduce.setOnClickListener(null);
        viewRbCourseIntroduce = null;
        viewRbCourseDirectory.setOnClickListener(null);
        viewRbCourseDirectory = null;
        viewRbCourseComment.setOnClickListener(null);
        viewRbCourseComment = null;
        viewIvCourseCollect.setOnClickListener(null);
        viewIvCourseCollect = null;
        viewTvCourseEnter.setOnClickListener(null);
        viewTvCourseEnter = null;
        viewIvWriteComment.setOnClickListener(null);
        viewIvWriteComment = null;
        viewIvCourseBack.setOnClickListener(null);
        viewIvCourseBack = null;
        viewIvCourseShare.setOnClickListener(null);
        viewIvCourseShare = null;
        viewIvCourseComment.setOnClickListener(null);
        viewIvCourseComment = null;
    }
}
