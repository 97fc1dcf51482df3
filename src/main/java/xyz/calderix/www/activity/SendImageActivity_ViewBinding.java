/*
 * Binds SendImageActivity's text field and image grid to views found under a root view, which is
 * the window's decor view by default. Clicks on the back icon and the send text go to onClick
 * through debouncing listeners, and these pass the view so onClick can switch on its id. unbind
 * clears the fields and listeners, and it throws if run a second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class SendImageActivity_ViewBinding implements Unbinder {
  private SendImageActivity activity;

  /**
   * Both click sources are kept only so that unbind can detach their listeners.
   */
  private View viewSendBack;

  private View viewSendImg;

  @UiThread
  public SendImageActivity_ViewBinding(SendImageActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SendImageActivity_ViewBinding(final SendImageActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.etSendImg = Utils.findRequiredViewAsType(source, R.id.et_send_img, "field 'etSendImg'", EditText.class);
    activity.rvSendImg = Utils.findRequiredViewAsType(source, R.id.rv_send_img, "field 'rvSendImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_back, "method 'onClick'");
    viewSendBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_img, "method 'onClick'");
    viewSendImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendImageActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etSendImg = null;
    activity.rvSendImg = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewSendBack.setOnClickListener(null);
    viewSendBack = null;
    viewSendImg.setOnClickListener(null);
    viewSendImg = null;
  }
}
