/*
 * Binds WorkListActivity's list, refresh view and empty-text fields to the layout, and binds the
 * publish button and the back icon to onClick through debouncing listeners. unbind nulls the
 * fields and detaches both listeners, and may be called only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class WorkListActivity_ViewBinding implements Unbinder {
  private WorkListActivity target;

  /**
   * Holds the publish button so unbind can remove its listener.
   */
  private View view2131690073;

  /**
   * Holds the back icon so unbind can remove its listener.
   */
  private View view2131690142;

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    // Searches from the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
    this.target = target;

    View view;
    target.rvBlog = Utils.findRequiredViewAsType(source, R.id.rv_blog, "field 'rvBlog'", RecyclerView.class);
    target.svBlog = Utils.findRequiredViewAsType(source, R.id.sv_blog, "field 'svBlog'", SpringView.class);
    target.tvWorkNodata = Utils.findRequiredViewAsType(source, R.id.tv_work_nodata, "field 'tvWorkNodata'", TextView.class);
    // The publish button and the back icon have no fields; each is found only to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.tv_send_img, "method 'onClick'");
    view2131690073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wrok_back, "method 'onClick'");
    view2131690142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlog = null;
    target.svBlog = null;
    target.tvWorkNodata = null;

    // Removing the listeners drops their references to the activity.
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
    view2131690142.setOnClickListener(null);
    view2131690142 = null;
  }
}
