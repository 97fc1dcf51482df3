/*
 * Connects the free-course screen's title bar and list to the activity's fields by id, casting
 * each view to its declared type, and clears them on unbind. The stored target also acts as a
 * guard: unbind nulls it before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class BuyCourseFreeActivity_ViewBinding implements Unbinder {
  private BuyCourseFreeActivity target;

  @UiThread
  public BuyCourseFreeActivity_ViewBinding(BuyCourseFreeActivity target) {
    // The one-argument form searches from the window's decor view, so it only works after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseFreeActivity_ViewBinding(BuyCourseFreeActivity target, View source) {
    this.target = target;

    target.tbFreeCourse = Utils.findRequiredViewAsType(source, R.id.tb_free_course, "field 'tbFreeCourse'", TitleBar.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbFreeCourse = null;
    target.rvFreeCourse = null;
  }
}
