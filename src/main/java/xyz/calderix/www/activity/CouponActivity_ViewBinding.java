/*
 * Connects CouponActivity's title bar, three radio buttons and pager to views in its layout, and
 * sends clicks on the three radio buttons to its onClick. Each radio button is found once and
 * serves both as a field and as a click source, so its view is also kept to clear the listener
 * later. unbind clears every field and listener and throws if it is called a second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewCouponUnused;

  private View viewCouponUsed;

  private View viewCouponExpired;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With no root given, lookups start at the window's decor view, which needs the content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.tbOrder = Utils.findRequiredViewAsType(source, R.id.tb_order, "field 'tbOrder'", TitleBar.class);
    // The description string covers both the field and the click method, and is used in the
    // exception when the id is not found.
    view = Utils.findRequiredView(source, R.id.rb_coupon_unused, "field 'rbCouponUnused' and method 'onClick'");
    // castView checks that the found view is a RadioButton and throws, naming the field, if it is
    // not.
    target.rbCouponUnused = Utils.castView(view, R.id.rb_coupon_unused, "field 'rbCouponUnused'", RadioButton.class);
    // Kept separately so unbind can still remove the listener after the activity's field has been
    // cleared.
    viewCouponUnused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_coupon_used, "field 'rbCouponUsed' and method 'onClick'");
    target.rbCouponUsed = Utils.castView(view, R.id.rb_coupon_used, "field 'rbCouponUsed'", RadioButton.class);
    viewCouponUsed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_coupon_expired, "field 'rbCouponExpired' and method 'onClick'");
    target.rbCouponExpired = Utils.castView(view, R.id.rb_coupon_expired, "field 'rbCouponExpired'", RadioButton.class);
    viewCouponExpired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is only looked up, not given a listener, so it needs no kept view for unbind.
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // unbind is single-use: once target is cleared, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbOrder = null;
    target.rbCouponUnused = null;
    target.rbCouponUsed = null;
    target.rbCouponExpired = null;
    target.vpCoupon = null;

    // Listeners are removed only after the fields are nulled, using the kept views, which is why
    // those views were stored.
    viewCouponUnused.setOnClickListener(null);
    viewCouponUnused = null;
    viewCouponUsed.setOnClickListener(null);
    viewCouponUsed = null;
    viewCouponExpired.setOnClickListener(null);
    viewCouponExpired = null;
  }
}
