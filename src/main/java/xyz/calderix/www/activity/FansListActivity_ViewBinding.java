/*
 * Wires FansListActivity's bound fields and back-icon click to the views of its layout, and undoes
 * that wiring in unbind. The constructor looks up each view by id in the given root and stores it
 * on the activity. It keeps the back icon so that unbind can detach its listener later.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  private View viewFansBack;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansListActivity_ViewBinding(final FansListActivity target, View source) {
    this.target = target;

    View view;
    target.tabFans = Utils.findRequiredViewAsType(source, R.id.tab_fans, "field 'tabFans'", TabLayout.class);
    target.vpFans = Utils.findRequiredViewAsType(source, R.id.vp_fans, "field 'vpFans'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_fans_back, "method 'onClick'");
    viewFansBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListActivity target = this.target;
    // A second unbind call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFans = null;
    target.vpFans = null;

    viewFansBack.setOnClickListener(null);
    viewFansBack = null;
  }
}
