/*
 * Binds GoodsExchangeActivity's text field and attaches a debouncing click listener to each of the
 * back and reward icons, both passing the tapped view to onViewClicked. unbind sets the field to
 * null, removes both listeners and forgets the views.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class GoodsExchangeActivity_ViewBinding implements Unbinder {
  private GoodsExchangeActivity target;

  private View viewExchangeBack;

  private View viewExchangeReward;

  @UiThread
  public GoodsExchangeActivity_ViewBinding(GoodsExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsExchangeActivity_ViewBinding(final GoodsExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.etExchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'etExchange'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange_back, "method 'onViewClicked'");
    viewExchangeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_reward, "method 'onViewClicked'");
    viewExchangeReward = view;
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
    GoodsExchangeActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExchange = null;

    // Removing the listeners drops the reference to the activity that each one held through
    // target.
    viewExchangeBack.setOnClickListener(null);
    viewExchangeBack = null;
    viewExchangeReward.setOnClickListener(null);
    viewExchangeReward = null;
  }
}
