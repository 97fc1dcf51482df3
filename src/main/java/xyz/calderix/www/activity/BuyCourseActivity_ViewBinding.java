/*
 * Assigns BuyCourseActivity's nineteen view fields from its layout. It sends clicks on the coupon
 * row, the points icon and the submit button to onViewClicked(View), which branches on the view
 * id. The one-argument constructor searches the window's decor view, so the activity's layout must
 * already be set. Each clickable view gets a debouncing listener and is kept in a field so unbind
 * can remove that listener. unbind clears the fields and listeners, and it throws if it runs a
 * second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class BuyCourseActivity_ViewBinding implements Unbinder {
  private BuyCourseActivity target;

  /**
   * viewCoupon, viewScore and viewOrderCommit exist only so unbind can detach the click listeners
   * set in the constructor.
   */
  private View viewCoupon;

  private View viewScore;

  private View viewOrderCommit;

  @UiThread
  public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
    // The decor view is the window's root, so it contains every view of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseActivity_ViewBinding(final BuyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view is of another type.
    target.tbBuyCourse = Utils.findRequiredViewAsType(source, R.id.tb_buy_course, "field 'tbBuyCourse'", TitleBar.class);
    target.ivBuyImg = Utils.findRequiredViewAsType(source, R.id.iv_buy_img, "field 'ivBuyImg'", ImageView.class);
    target.tvBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_title, "field 'tvBuyTitle'", TextView.class);
    target.tvBuyName = Utils.findRequiredViewAsType(source, R.id.tv_buy_name, "field 'tvBuyName'", TextView.class);
    target.tvBuyLevel = Utils.findRequiredViewAsType(source, R.id.tv_buy_level, "field 'tvBuyLevel'", TextView.class);
    target.tvBuyClass = Utils.findRequiredViewAsType(source, R.id.tv_buy_class, "field 'tvBuyClass'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_course_coupon, "field 'tvCourseCoupon'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.rlBuyOrder = Utils.findRequiredViewAsType(source, R.id.rl_buy_order, "field 'rlBuyOrder'", RelativeLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // viewPay is declared as a plain View, so it needs no cast.
    target.viewPay = Utils.findRequiredView(source, R.id.view_pay, "field 'viewPay'");
    target.tvCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_course_score, "field 'tvCourseScore'", TextView.class);
    // ivScore is both a field and a click target, so one lookup is followed by a checked cast and
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_score, "field 'ivScore' and method 'onViewClicked'");
    target.ivScore = Utils.castView(view, R.id.iv_score, "field 'ivScore'", ImageView.class);
    viewScore = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one, so one
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'tvMineScore'", TextView.class);
    target.llBuyCourse = Utils.findRequiredViewAsType(source, R.id.ll_buy_course, "field 'llBuyCourse'", LinearLayout.class);
    // The coupon row has no field in the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button likewise gets only a listener; its handler creates the order.
    view = Utils.findRequiredView(source, R.id.tv_order_commite, "method 'onViewClicked'");
    viewOrderCommit = view;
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
    BuyCourseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled so the activity holds no views once they are released.
    target.tbBuyCourse = null;
    target.ivBuyImg = null;
    target.tvBuyTitle = null;
    target.tvBuyName = null;
    target.tvBuyLevel = null;
    target.tvBuyClass = null;
    target.tvBuyPrice = null;
    target.tvCoursePrice = null;
    target.tvCourseCoupon = null;
    target.tvRealPay = null;
    target.rlBuyOrder = null;
    target.tvPayPrice = null;
    target.tvPayName = null;
    target.tvPayType = null;
    target.viewPay = null;
    target.tvCourseScore = null;
    target.ivScore = null;
    target.tvMineScore = null;
    target.llBuyCourse = null;

    // Each listener is removed before its holder field is cleared, so the views no longer reach
    // the activity through these listeners.
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewOrderCommit.setOnClickListener(null);
    viewOrderCommit = null;
  }
}
