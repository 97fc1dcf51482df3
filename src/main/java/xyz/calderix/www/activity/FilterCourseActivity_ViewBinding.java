/*
 * Looks up FilterCourseActivity's title bar, two labels and lesson list by id and stores them on
 * the activity, then clears them in unbind. No click handlers are bound, so only target needs to
 * be remembered.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class FilterCourseActivity_ViewBinding implements Unbinder {
  private FilterCourseActivity target;

  @UiThread
  public FilterCourseActivity_ViewBinding(FilterCourseActivity target) {
    // Searches the whole window's decor view, so the content layout must already hold these ids
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCourseActivity_ViewBinding(FilterCourseActivity target, View source) {
    this.target = target;

    target.tbFilterCourse = Utils.findRequiredViewAsType(source, R.id.tb_filter_course, "field 'tbFilterCourse'", TitleBar.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.rvFilterCourse = Utils.findRequiredViewAsType(source, R.id.rv_filter_course, "field 'rvFilterCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCourseActivity target = this.target;
    // A repeated unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbFilterCourse = null;
    target.tvCourseName = null;
    target.tvCourseNum = null;
    target.rvFilterCourse = null;
  }
}
