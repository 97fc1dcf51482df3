/*
 * Connects CollectNewsFragment's list, refresh container and empty-state text to the views of its
 * inflated layout. unbind releases them by setting each field back to null.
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

public class CollectNewsFragment_ViewBinding implements Unbinder {
  private CollectNewsFragment target;

  @UiThread
  public CollectNewsFragment_ViewBinding(CollectNewsFragment target, View source) {
    this.target = target;

    // A lookup throws, naming the field, when the id is not found under source or the view has
    // another type.
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.svChild = Utils.findRequiredViewAsType(source, R.id.sv_child, "field 'svChild'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectNewsFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChild = null;
    target.svChild = null;
    target.tvNodata = null;
  }
}
