/*
 * Fills BindPhoneActivity's five view fields from its layout. It sends clicks on the clear icon,
 * the code button and the confirm button to the activity's onClick(View), which tells them apart
 * by id. Each clickable view is kept in its own field so unbind can detach its listener. Lookups
 * throw an exception naming the field or method when a required id is missing or has the wrong
 * type.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners later.
   */
  private View viewClearPhone;

  private View viewBindCode;

  private View viewBindEnsure;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tbBindPhone = Utils.findRequiredViewAsType(source, R.id.tb_bind_phone, "field 'tbBindPhone'", TitleBar.class);
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
    // One lookup serves both the field and the click method; castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    viewClearPhone = view;
    // Butter Knife's debouncing listener ignores a click that comes too soon after the previous
    // one. This keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etBindCode = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'etBindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_code, "field 'tvBindCode' and method 'onClick'");
    target.tvBindCode = Utils.castView(view, R.id.tv_bind_code, "field 'tvBindCode'", TextView.class);
    viewBindCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_bind_ensure, "method 'onClick'");
    viewBindEnsure = view;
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
    BindPhoneActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBindPhone = null;
    target.etBindPhone = null;
    target.ivClearPhone = null;
    target.etBindCode = null;
    target.tvBindCode = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listeners.
    viewClearPhone.setOnClickListener(null);
    viewClearPhone = null;
    viewBindCode.setOnClickListener(null);
    viewBindCode = null;
    viewBindEnsure.setOnClickListener(null);
    viewBindEnsure = null;
  }
}
