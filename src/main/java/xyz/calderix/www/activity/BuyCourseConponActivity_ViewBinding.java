/*
 * Connects the coupon screen's four layout views to the activity's fields and clears them again.
 * Each field is looked up by id under the source view and cast to its declared type. unbind nulls
 * the stored target and the fields, so a second call throws IllegalStateException.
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

public class BuyCourseConponActivity_ViewBinding implements Unbinder {
  private BuyCourseConponActivity target;

  @UiThread
  public BuyCourseConponActivity_ViewBinding(BuyCourseConponActivity target) {
    // With no source view given, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseConponActivity_ViewBinding(BuyCourseConponActivity target, View source) {
    this.target = target;

    target.tbBuyCoupon = Utils.findRequiredViewAsType(source, R.id.tb_buy_coupon, "field 'tbBuyCoupon'", TitleBar.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.svConpon = Utils.findRequiredViewAsType(source, R.id.sv_conpon, "field 'svConpon'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseConponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.tbBuyCoupon = null;
    target.rvCoupon = null;
    target.svConpon = null;
    target.tvNodata = null;
  }
}
