/*
 * Connects SignActivity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, casts it into the matching field, and gives the sign, back and
 * detail views debouncing click listeners that all forward to onViewClicked. The single-argument
 * form searches the window's decor view, so the activity's content view must already be set.
 * unbind clears the fields and listeners and may run only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewSignBtn;

  private View viewSignBack;

  private View viewSignDetail;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The sign button is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_sign_btn, "field 'ivSignBtn' and method 'onViewClicked'");
    target.ivSignBtn = Utils.castView(view, R.id.iv_sign_btn, "field 'ivSignBtn'", ImageView.class);
    viewSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvSignScore = Utils.findRequiredViewAsType(source, R.id.rv_sign_score, "field 'rvSignScore'", RecyclerView.class);
    target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'tvSignTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_back, "method 'onViewClicked'");
    viewSignBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_detail, "method 'onViewClicked'");
    viewSignDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSignBtn = null;
    target.tvSignDay = null;
    target.rvDate = null;
    target.rvSignScore = null;
    target.tvSignTip = null;

    // Listeners are removed before the references are dropped, so no click reaches the activity
    // after unbinding.
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewSignBack.setOnClickListener(null);
    viewSignBack = null;
    viewSignDetail.setOnClickListener(null);
    viewSignDetail = null;
  }
}
