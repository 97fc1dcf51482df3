/*
 * Binds OrderPayActivity's title bar, both payment radio buttons, the pay button and the amount
 * text. Clicks on the radio buttons and on the pay button all go to the activity's onClick(View).
 * References to these three clicked views are kept so that unbind() can detach their listeners,
 * and unbind() may run only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(), and it also serves as the marker that bindings are
   * already cleared.
   */
  private OrderPayActivity target;

  private View buyAlipayView;

  private View buyWechatView;

  private View payView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.tbOrderPay = Utils.findRequiredViewAsType(source, R.id.tb_order_pay, "field 'tbOrderPay'", TitleBar.class);
    // Each radio button is both a field and a click target, so it is fetched once and then cast; a
    // missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.rb_buy_alipay, "field 'rbBuyAlipay' and method 'onClick'");
    target.rbBuyAlipay = Utils.castView(view, R.id.rb_buy_alipay, "field 'rbBuyAlipay'", RadioButton.class);
    buyAlipayView = view;
    // A second tap that lands before the debouncing listener's posted re-enable runs is ignored
    // and never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_buy_wechat, "field 'rbBuyWechat' and method 'onClick'");
    target.rbBuyWechat = Utils.castView(view, R.id.rb_buy_wechat, "field 'rbBuyWechat'", RadioButton.class);
    buyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five bound fields are cleared; the activity's presenter, order data and other state
    // are left as they are.
    target.tbOrderPay = null;
    target.rbBuyAlipay = null;
    target.rbBuyWechat = null;
    target.tvPay = null;
    target.tvPayMoney = null;

    buyAlipayView.setOnClickListener(null);
    buyAlipayView = null;
    buyWechatView.setOnClickListener(null);
    buyWechatView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
