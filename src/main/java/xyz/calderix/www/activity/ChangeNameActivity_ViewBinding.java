/*
 * Connects ChangeNameActivity's title bar and text field and sends clicks on the delete icon to
 * its onClick. unbind clears these and throws on a second call.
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
import xyz.calderix.www.view.TitleBar;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View ivChangeDeleteView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.tbChangeName = Utils.findRequiredViewAsType(source, R.id.tb_change_name, "field 'tbChangeName'", TitleBar.class);
    target.etChangeName = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeName'", EditText.class);
    // The delete icon is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_change_delete, "method 'onClick'");
    ivChangeDeleteView = view;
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
    ChangeNameActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbChangeName = null;
    target.etChangeName = null;

    ivChangeDeleteView.setOnClickListener(null);
    ivChangeDeleteView = null;
  }
}
