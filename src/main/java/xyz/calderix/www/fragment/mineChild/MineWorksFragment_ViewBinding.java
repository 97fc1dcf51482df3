/*
 * Binds MineWorksFragment's list and SpringView fields to views found by id under a root view, and
 * sets them to null again in unbind.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class MineWorksFragment_ViewBinding implements Unbinder {
  private MineWorksFragment target;

  @UiThread
  public MineWorksFragment_ViewBinding(MineWorksFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.svChild = Utils.findRequiredViewAsType(source, R.id.sv_child, "field 'svChild'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWorksFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChild = null;
    target.svChild = null;
  }
}
