/*
 * Fills ClassPageActivity's bound fields from a root view and sends taps on the class circle and
 * classmate rows to its onClick. Views with listeners are kept here so unbind can clear them, and
 * unbind may run only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class ClassPageActivity_ViewBinding implements Unbinder {
  private ClassPageActivity target;

  private View viewClassCircle;

  private View viewClassmate;

  /**
   * The default root is the window's decor view.
   */
  @UiThread
  public ClassPageActivity_ViewBinding(ClassPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassPageActivity_ViewBinding(final ClassPageActivity target, View source) {
    this.target = target;

    View view;
    // Each field lookup is required and fails with the field's name if the id is absent or the
    // view has another type.
    target.tbClassPage = Utils.findRequiredViewAsType(source, R.id.tb_class_page, "field 'tbClassPage'", TitleBar.class);
    target.tvClassLabel = Utils.findRequiredViewAsType(source, R.id.tv_class_label, "field 'tvClassLabel'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_class_circle_num, "field 'tvClassCircleNum'", TextView.class);
    target.tvClassStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_class_study_time, "field 'tvClassStudyTime'", TextView.class);
    target.tvClassPeople = Utils.findRequiredViewAsType(source, R.id.tv_class_people, "field 'tvClassPeople'", TextView.class);
    target.tvClassTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_class_total_num, "field 'tvClassTotalNum'", TextView.class);
    target.rvClassPage = Utils.findRequiredViewAsType(source, R.id.rv_class_page, "field 'rvClassPage'", RecyclerView.class);
    // The rows have no field of their own; the view is held only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.ll_class_circle, "method 'onClick'");
    viewClassCircle = view;
    // Debounced, so a quick second tap on a row is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classmate, "method 'onClick'");
    viewClassmate = view;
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
    ClassPageActivity target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind.
    target.tbClassPage = null;
    target.tvClassLabel = null;
    target.tvClassTitle = null;
    target.tvClassDesc = null;
    target.tvClassNum = null;
    target.tvClassTime = null;
    target.tvClassCircleNum = null;
    target.tvClassStudyTime = null;
    target.tvClassPeople = null;
    target.tvClassTotalNum = null;
    target.rvClassPage = null;

    // Listeners are cleared before the views are dropped, since each listener refers to the
    // activity.
    viewClassCircle.setOnClickListener(null);
    viewClassCircle = null;
    viewClassmate.setOnClickListener(null);
    viewClassmate = null;
  }
}
