/*
 * Connects ClassmateActivity's list, refresh container and empty-text fields to views in its
 * layout, and sends clicks on the back and add buttons to its onClick. The constructor looks up
 * each id and stops with an exception if a view is missing or has the wrong type. unbind reverses
 * all of this and may run only once.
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

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class ClassmateActivity_ViewBinding implements Unbinder {
  private ClassmateActivity target;

  private View viewClassmateBack;

  private View viewClassmateAdd;

  @UiThread
  public ClassmateActivity_ViewBinding(ClassmateActivity target) {
    // With no root given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassmateActivity_ViewBinding(final ClassmateActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // type does not match.
    target.rvClassmate = Utils.findRequiredViewAsType(source, R.id.rv_classmate, "field 'rvClassmate'", RecyclerView.class);
    target.svClassmate = Utils.findRequiredViewAsType(source, R.id.sv_classmate, "field 'svClassmate'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_classmate_back, "method 'onClick'");
    viewClassmateBack = view;
    // The debouncing listener drops extra taps that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classmate_add, "method 'onClick'");
    viewClassmateAdd = view;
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
    ClassmateActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassmate = null;
    target.svClassmate = null;
    target.tvNodata = null;

    // Removing the listeners stops the kept views from still reaching the activity after unbind.
    viewClassmateBack.setOnClickListener(null);
    viewClassmateBack = null;
    viewClassmateAdd.setOnClickListener(null);
    viewClassmateAdd = null;
  }
}
