/*
 * Wires QuestionActivity's tab layout and pager fields to views found under a root view, which is
 * the window's decor view by default. It also routes back-icon clicks to onClick through a
 * debouncing listener. unbind clears those fields and the listener, and it can run only once.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity activity;

  /**
   * Held so unbind can detach the click listener from the back icon.
   */
  private View viewQuesBack;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tabQuestion = Utils.findRequiredViewAsType(source, R.id.tab_question, "field 'tabQuestion'", TabLayout.class);
    activity.vpQuestion = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vpQuestion'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_ques_back, "method 'onClick'");
    viewQuesBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity activity = this.activity;
    // A second unbind finds activity already null and throws, so callers must unbind at most once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tabQuestion = null;
    activity.vpQuestion = null;

    viewQuesBack.setOnClickListener(null);
    viewQuesBack = null;
  }
}
