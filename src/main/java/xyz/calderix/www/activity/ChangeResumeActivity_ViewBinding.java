/*
 * Finds ChangeResumeActivity's title bar, text field and counter by id and stores them in the
 * activity. No click listeners are wired, so unbind only clears the three fields and throws if
 * called a second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class ChangeResumeActivity_ViewBinding implements Unbinder {
  private ChangeResumeActivity target;

  @UiThread
  public ChangeResumeActivity_ViewBinding(ChangeResumeActivity target) {
    // The decor view is the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeResumeActivity_ViewBinding(ChangeResumeActivity target, View source) {
    this.target = target;

    target.tbChangeResume = Utils.findRequiredViewAsType(source, R.id.tb_change_resume, "field 'tbChangeResume'", TitleBar.class);
    target.etChange = Utils.findRequiredViewAsType(source, R.id.et_change, "field 'etChange'", EditText.class);
    target.tvChangeNum = Utils.findRequiredViewAsType(source, R.id.tv_change_num, "field 'tvChangeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeResumeActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbChangeResume = null;
    target.etChange = null;
    target.tvChangeNum = null;
  }
}
