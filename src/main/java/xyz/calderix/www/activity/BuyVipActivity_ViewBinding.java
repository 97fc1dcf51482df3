/*
 * Connects the VIP purchase screen's views to BuyVipActivity. The constructor finds each view by
 * id under a root view, stores it in a field of the activity, and routes seven clickable views to
 * the activity's single onClick through debouncing listeners. unbind reverses all of this and may
 * run once per binding; a second call throws. The activity therefore holds live view references
 * only between construction and unbind.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  /**
   * The seven View fields hold the clickable views only so that unbind can detach their listeners.
   * The four llVip* views are also stored in the activity's own fields, which unbind clears
   * separately.
   */
  private View llVipMonthView;

  private View llVipQuarterView;

  private View llVipHalfView;

  private View llVipYearView;

  private View ivVipBackView;

  private View tvVipDetailView;

  private View tvVipPayView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found. setContentView must already have run, or the lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and also checks it against the given class. The
    // quoted text only names the field in the error thrown when the id is missing or has the wrong
    // type.
    target.vpVipCard = Utils.findRequiredViewAsType(source, R.id.vp_vip_card, "field 'vpVipCard'", ViewPager.class);
    target.rbVipCard1 = Utils.findRequiredViewAsType(source, R.id.rb_vip_card1, "field 'rbVipCard1'", RadioButton.class);
    target.rbVipCard2 = Utils.findRequiredViewAsType(source, R.id.rb_vip_card2, "field 'rbVipCard2'", RadioButton.class);
    target.rbVipCard3 = Utils.findRequiredViewAsType(source, R.id.rb_vip_card3, "field 'rbVipCard3'", RadioButton.class);
    target.rbVipCard4 = Utils.findRequiredViewAsType(source, R.id.rb_vip_card4, "field 'rbVipCard4'", RadioButton.class);
    target.tvVipMonth = Utils.findRequiredViewAsType(source, R.id.tv_vip_month, "field 'tvVipMonth'", TextView.class);
    target.tvVipQuarter = Utils.findRequiredViewAsType(source, R.id.tv_vip_quarter, "field 'tvVipQuarter'", TextView.class);
    target.tvVipHalf = Utils.findRequiredViewAsType(source, R.id.tv_vip_half, "field 'tvVipHalf'", TextView.class);
    target.tvVipYear = Utils.findRequiredViewAsType(source, R.id.tv_vip_year, "field 'tvVipYear'", TextView.class);
    target.tvVipScore = Utils.findRequiredViewAsType(source, R.id.tv_vip_score, "field 'tvVipScore'", TextView.class);
    target.tvVipBuy = Utils.findRequiredViewAsType(source, R.id.tv_vip_buy, "field 'tvVipBuy'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvVipExpend50 = Utils.findRequiredViewAsType(source, R.id.tv_vip_expend50, "field 'tvVipExpend50'", TextView.class);
    target.tvVipExpend100 = Utils.findRequiredViewAsType(source, R.id.tv_vip_expend100, "field 'tvVipExpend100'", TextView.class);
    target.tvVipCoupon = Utils.findRequiredViewAsType(source, R.id.tv_vip_coupon, "field 'tvVipCoupon'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    // A view that is both a field and a click source is looked up once with findRequiredView and
    // then cast with castView. The same View object then backs the activity's field and the
    // listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_vip_month, "field 'llVipMonth' and method 'onClick'");
    target.llVipMonth = Utils.castView(view, R.id.ll_vip_month, "field 'llVipMonth'", LinearLayout.class);
    llVipMonthView = view;
    // The debouncing listener drops a click that follows another too closely. It passes the
    // clicked view to the activity's one onClick, which must tell the four plan rows and the other
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_quarter, "field 'llVipQuarter' and method 'onClick'");
    target.llVipQuarter = Utils.castView(view, R.id.ll_vip_quarter, "field 'llVipQuarter'", LinearLayout.class);
    llVipQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_half, "field 'llVipHalf' and method 'onClick'");
    target.llVipHalf = Utils.castView(view, R.id.ll_vip_half, "field 'llVipHalf'", LinearLayout.class);
    llVipHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_year, "field 'llVipYear' and method 'onClick'");
    target.llVipYear = Utils.castView(view, R.id.ll_vip_year, "field 'llVipYear'", LinearLayout.class);
    llVipYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, detail and pay get only a click listener, with no activity field. The search text
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "method 'onClick'");
    ivVipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail, "method 'onClick'");
    tvVipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_pay, "method 'onClick'");
    tvVipPayView = view;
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
    BuyVipActivity target = this.target;
    // target is read and nulled first, so a second unbind throws here. Without this, it would run
    // on and hit a null llVipMonthView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpVipCard = null;
    target.rbVipCard1 = null;
    target.rbVipCard2 = null;
    target.rbVipCard3 = null;
    target.rbVipCard4 = null;
    target.tvVipMonth = null;
    target.tvVipQuarter = null;
    target.tvVipHalf = null;
    target.tvVipYear = null;
    target.tvVipScore = null;
    target.tvVipBuy = null;
    target.tvVipType = null;
    target.tvVipExpend50 = null;
    target.tvVipExpend100 = null;
    target.tvVipCoupon = null;
    target.tvVipPrice = null;
    target.llVipMonth = null;
    target.llVipQuarter = null;
    target.llVipHalf = null;
    target.llVipYear = null;

    // Setting each listener to null drops the anonymous listeners, which hold a reference to the
    // activity.
    llVipMonthView.setOnClickListener(null);
    llVipMonthView = null;
    llVipQuarterView.setOnClickListener(null);
    llVipQuarterView = null;
    llVipHalfView.setOnClickListener(null);
    llVipHalfView = null;
    llVipYearView.setOnClickListener(null);
    llVipYearView = null;
    ivVipBackView.setOnClickListener(null);
    ivVipBackView = null;
    tvVipDetailView.setOnClickListener(null);
    tvVipDetailView = null;
    tvVipPayView.setOnClickListener(null);
    tvVipPayView = null;
  }
}
