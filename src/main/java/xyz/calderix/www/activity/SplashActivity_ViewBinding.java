/*
 * Connects SplashActivity's annotated fields to its layout by looking up each required view by id
 * and casting it to the field's type. It attaches no click listeners, because the activity sets
 * its own in code. The single-argument constructor searches the window's decor view, so the
 * content view must be set first. unbind clears every field once and throws if called again.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from the layout, and the quoted field name
    // appears in the error.
    target.rlSplashDefault = Utils.findRequiredViewAsType(source, R.id.rl_splash_default, "field 'rlSplashDefault'", RelativeLayout.class);
    target.rlSplashFestival = Utils.findRequiredViewAsType(source, R.id.rl_splash_festival, "field 'rlSplashFestival'", RelativeLayout.class);
    target.activitySplash = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'activitySplash'", RelativeLayout.class);
    target.ivSplashImg = Utils.findRequiredViewAsType(source, R.id.iv_splash_img, "field 'ivSplashImg'", ImageView.class);
    target.rlSplashAds = Utils.findRequiredViewAsType(source, R.id.rl_splash_ads, "field 'rlSplashAds'", RelativeLayout.class);
    target.tvSplashPass = Utils.findRequiredViewAsType(source, R.id.tv_splash_pass, "field 'tvSplashPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSplashDefault = null;
    target.rlSplashFestival = null;
    target.activitySplash = null;
    target.ivSplashImg = null;
    target.rlSplashAds = null;
    target.tvSplashPass = null;
  }
}
