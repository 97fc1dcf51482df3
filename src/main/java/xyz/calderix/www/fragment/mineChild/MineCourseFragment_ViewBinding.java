/*
 * Connects MineCourseFragment's list, SpringView and no-data text fields to views under a root,
 * matched by id. The ids are the list layout's rv_child, sv_child and tv_nodata, while the field
 * names differ from them.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class MineCourseFragment_ViewBinding implements Unbinder {
  private MineCourseFragment target;

  @UiThread
  public MineCourseFragment_ViewBinding(MineCourseFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the view cannot be found or has the
    // wrong type.
    target.rvMineCourse = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvMineCourse'", RecyclerView.class);
    target.svCourseChild = Utils.findRequiredViewAsType(source, R.id.sv_child, "field 'svCourseChild'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCourseFragment target = this.target;
    // target is cleared before the fields, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineCourse = null;
    target.svCourseChild = null;
    target.tvNodata = null;
  }
}
