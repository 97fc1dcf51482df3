/*
 * Fills MineClassActivity's four view fields from a root view and nulls them in unbind, with no
 * click listeners involved. The one-argument constructor uses the window's decor view as the root.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class MineClassActivity_ViewBinding implements Unbinder {
  private MineClassActivity target;

  @UiThread
  public MineClassActivity_ViewBinding(MineClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineClassActivity_ViewBinding(MineClassActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // is not the expected type.
    target.tbMineCourse = Utils.findRequiredViewAsType(source, R.id.tb_mine_course, "field 'tbMineCourse'", TitleBar.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.svChild = Utils.findRequiredViewAsType(source, R.id.sv_child, "field 'svChild'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineClassActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMineCourse = null;
    target.rvChild = null;
    target.svChild = null;
    target.tvNodata = null;
  }
}
