/*
 * Binds MainActivity's radio group and three tab buttons from a view tree and sends clicks on each
 * button to MainActivity.onClick through a debouncing listener. The constructor looks up every
 * view by id, keeping the button views so that unbind can detach their listeners later. unbind
 * clears the activity's bound fields and the listeners, and it may run only once per binding.
 */
package xyz.calderix.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewFindLayout;

  private View viewCourseLayout;

  private View viewMineLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType throw if the id is missing or has the
    // wrong type; the description string names the field in that error.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.find_layout, "field 'findLayout' and method 'onClick'");
    target.findLayout = Utils.castView(view, R.id.find_layout, "field 'findLayout'", RadioButton.class);
    viewFindLayout = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_layout, "field 'courseLayout' and method 'onClick'");
    target.courseLayout = Utils.castView(view, R.id.course_layout, "field 'courseLayout'", RadioButton.class);
    viewCourseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout, "field 'mineLayout' and method 'onClick'");
    target.mineLayout = Utils.castView(view, R.id.mine_layout, "field 'mineLayout'", RadioButton.class);
    viewMineLayout = view;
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
    MainActivity target = this.target;
    // A second unbind call throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.findLayout = null;
    target.courseLayout = null;
    target.mineLayout = null;

    // Removing the listeners drops their references to the activity, so the views no longer point
    // at it.
    viewFindLayout.setOnClickListener(null);
    viewFindLayout = null;
    viewCourseLayout.setOnClickListener(null);
    viewCourseLayout = null;
    viewMineLayout.setOnClickListener(null);
    viewMineLayout = null;
  }
}
