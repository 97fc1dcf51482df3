/*
 * Connects ChildCourseFragment to its layout. The constructor finds the list, refresh container
 * and no-data text by id and assigns them to the fragment's fields, failing if any is missing or
 * of the wrong type. unbind clears them again and may be called only once.
 */
package xyz.calderix.www.fragment.courseChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class ChildCourseFragment_ViewBinding implements Unbinder {
  private ChildCourseFragment target;

  @UiThread
  public ChildCourseFragment_ViewBinding(ChildCourseFragment target, View source) {
    this.target = target;

    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.svCourseChild = Utils.findRequiredViewAsType(source, R.id.sv_course_child, "field 'svCourseChild'", SpringView.class);
    target.tvCourseNodata = Utils.findRequiredViewAsType(source, R.id.tv_course_nodata, "field 'tvCourseNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseList = null;
    target.svCourseChild = null;
    target.tvCourseNodata = null;
  }
}
