/*
 * Binds NoteActivity's tab strip and pager fields from the layout, and sends clicks on the back
 * view to the activity's no-argument onClick. unbind() reverses this once by clearing both fields
 * and the back listener.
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

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  private View noteBackView;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    target.tabNote = Utils.findRequiredViewAsType(source, R.id.tab_note, "field 'tabNote'", TabLayout.class);
    target.vpNote = Utils.findRequiredViewAsType(source, R.id.vp_note, "field 'vpNote'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_note_back, "method 'onClick'");
    noteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is dropped here instead of being
        // passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteActivity target = this.target;
    // Because target is nulled first, any second unbind() throws here instead of touching the
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNote = null;
    target.vpNote = null;

    noteBackView.setOnClickListener(null);
    noteBackView = null;
  }
}
