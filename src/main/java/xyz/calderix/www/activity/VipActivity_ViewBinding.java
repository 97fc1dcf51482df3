/*
 * Binds VipActivity. The constructor fills six TextView fields and attaches debounced listeners to
 * three views that all call onViewClicked. unbind reverses both steps. The three clicked views are
 * tracked only here, since the activity holds no field for them. Binding needs every one of these
 * ids in the hierarchy, and unbind works once and throws if called again.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to mark the bindings as already cleared.
   */
  private VipActivity target;

  private View ivVipBackView;

  private View tvBuyView;

  private View tvVipDetailView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Searching from the decor view covers the window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.tvVipScore = Utils.findRequiredViewAsType(source, R.id.tv_vip_score, "field 'tvVipScore'", TextView.class);
    target.tvVipBuy = Utils.findRequiredViewAsType(source, R.id.tv_vip_buy, "field 'tvVipBuy'", TextView.class);
    target.tvVipExpend50 = Utils.findRequiredViewAsType(source, R.id.tv_vip_expend50, "field 'tvVipExpend50'", TextView.class);
    target.tvVipExpend100 = Utils.findRequiredViewAsType(source, R.id.tv_vip_expend100, "field 'tvVipExpend100'", TextView.class);
    target.tvVipCoupon = Utils.findRequiredViewAsType(source, R.id.tv_vip_coupon, "field 'tvVipCoupon'", TextView.class);
    // Bound as plain View because only the click matters here, not the view's type.
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "method 'onViewClicked'");
    ivVipBackView = view;
    // Drops repeat clicks that arrive before the debouncing listener is re-enabled; the anonymous
    // class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail, "method 'onViewClicked'");
    tvVipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second call throws here rather than failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipDate = null;
    target.tvVipScore = null;
    target.tvVipBuy = null;
    target.tvVipExpend50 = null;
    target.tvVipExpend100 = null;
    target.tvVipCoupon = null;

    // Clearing each listener releases the captured activity from that view.
    ivVipBackView.setOnClickListener(null);
    ivVipBackView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvVipDetailView.setOnClickListener(null);
    tvVipDetailView = null;
  }
}
