/*
 * Connects OtherWorkFragment's list and no-data views from an inflated layout, and releases them
 * on unbind.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class OtherWorkFragment_ViewBinding implements Unbinder {
  private OtherWorkFragment target;

  @UiThread
  public OtherWorkFragment_ViewBinding(OtherWorkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // define both ids.
    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rvRecycler'", RecyclerView.class);
    target.tvClassNodata = Utils.findRequiredViewAsType(source, R.id.tv_class_nodata, "field 'tvClassNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherWorkFragment target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecycler = null;
    target.tvClassNodata = null;
  }
}
