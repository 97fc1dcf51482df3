/*
 * Wires LoginActivity's fields and click handlers from a root view and undoes the wiring in
 * unbind. The one-argument constructor uses the window's decor view as that root. Each required
 * lookup throws with the given description if the id is missing or has the wrong type. The seven
 * clickable views are kept in fields so unbind can detach their listeners. Every listener is a
 * DebouncingOnClickListener that forwards to target.onClick. unbind works once: it nulls target
 * first, so a second call throws IllegalStateException.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view* field holds a clickable view apart from the activity's own field. That way unbind
   * can still clear listeners on tv_private_deal, tv_login and tv_cancel, which have no field on
   * LoginActivity.
   */
  private View viewLoginClear;

  private View viewSendCode;

  private View viewLoginWechat;

  private View viewLoginQq;

  private View viewPrivateDeal;

  private View viewLogin;

  private View viewCancel;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    // Lookup and cast are split so the same View instance can be assigned to the activity field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_login_clear, "field 'ivLoginClear' and method 'onClick'");
    target.ivLoginClear = Utils.castView(view, R.id.iv_login_clear, "field 'ivLoginClear'", ImageView.class);
    viewLoginClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat' and method 'onClick'");
    target.ivLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'", ImageView.class);
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onClick'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only get the onClick handler, which is why their description reads "method
    // 'onClick'" and nothing is assigned on target.
    view = Utils.findRequiredView(source, R.id.tv_private_deal, "method 'onClick'");
    viewPrivateDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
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
    LoginActivity target = this.target;
    // The local copy is checked and this.target is cleared before any fields change, which is what
    // makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.ivLoginClear = null;
    target.etLoginCode = null;
    target.tvSendCode = null;
    target.llLogin = null;
    target.ivLoginWechat = null;
    target.ivLoginQq = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and then
    // the stored view reference is released.
    viewLoginClear.setOnClickListener(null);
    viewLoginClear = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewPrivateDeal.setOnClickListener(null);
    viewPrivateDeal = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
