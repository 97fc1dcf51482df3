/*
 * Binds ChangeSexActivity's title bar and its male and female radio buttons from a root view, and
 * sends clicks on both buttons to the activity's single onClick. The one-argument constructor
 * binds against the window's decor view. Each lookup is required, so a layout without one of these
 * ids fails when binding. unbind clears the activity's fields and both click listeners, and it may
 * run only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class ChangeSexActivity_ViewBinding implements Unbinder {
  private ChangeSexActivity target;

  /**
   * Kept so unbind can detach this button's listener after the activity's field has been cleared.
   */
  private View viewRbMale;

  private View viewRbFemale;

  @UiThread
  public ChangeSexActivity_ViewBinding(ChangeSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSexActivity_ViewBinding(final ChangeSexActivity target, View source) {
    this.target = target;

    View view;
    target.tbChangeSex = Utils.findRequiredViewAsType(source, R.id.tb_change_sex, "field 'tbChangeSex'", TitleBar.class);
    // One lookup serves both the field and the click handler, so the field and the listener refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'onClick'");
    target.rbMale = Utils.castView(view, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    viewRbMale = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick, which
    // tells the two buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onClick'");
    target.rbFemale = Utils.castView(view, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    viewRbFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSexActivity target = this.target;
    // The target reference doubles as a bound flag, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbChangeSex = null;
    target.rbMale = null;
    target.rbFemale = null;

    viewRbMale.setOnClickListener(null);
    viewRbMale = null;
    viewRbFemale.setOnClickListener(null);
    viewRbFemale = null;
  }
}
