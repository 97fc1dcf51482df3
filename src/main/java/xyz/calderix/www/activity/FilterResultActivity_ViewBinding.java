/*
 * Binds FilterResultActivity's title bar, class list, no-data label and refresh container to the
 * views of its layout, and sets them to null in unbind. Nothing here is clickable, so the binding
 * holds only the activity.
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

public class FilterResultActivity_ViewBinding implements Unbinder {
  private FilterResultActivity target;

  @UiThread
  public FilterResultActivity_ViewBinding(FilterResultActivity target) {
    // The decor view covers the whole window, so each id is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterResultActivity_ViewBinding(FilterResultActivity target, View source) {
    this.target = target;

    target.tbFilter = Utils.findRequiredViewAsType(source, R.id.tb_filter, "field 'tbFilter'", TitleBar.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.tvFilterNodata = Utils.findRequiredViewAsType(source, R.id.tv_filter_nodata, "field 'tvFilterNodata'", TextView.class);
    // Each lookup throws if the id is absent or the view is not of the expected class, such as a
    // view under sv_filter that is not a SpringView.
    target.svFilter = Utils.findRequiredViewAsType(source, R.id.sv_filter, "field 'svFilter'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterResultActivity target = this.target;
    // Guards against unbinding twice by failing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbFilter = null;
    target.rvFilter = null;
    target.tvFilterNodata = null;
    target.svFilter = null;
  }
}
