/*
 * Connects FeedbackActivity's text field, counter label, back icon and commit button to its
 * layout, and disconnects them in unbind. Both clickable views go to the same onClick(View), which
 * tells them apart by id. Each one is kept in a field so that unbind can remove its listener.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSendBack;

  private View viewFeedbackCommit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_back, "method 'onClick'");
    viewSendBack = view;
    // The debouncing listener ignores extra taps that arrive within the same frame, so a fast
    // double tap on commit does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_commit, "method 'onClick'");
    viewFeedbackCommit = view;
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
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.tvFeedbackNum = null;

    // Clearing the listeners drops the views' references to the activity through the captured
    // target.
    viewSendBack.setOnClickListener(null);
    viewSendBack = null;
    viewFeedbackCommit.setOnClickListener(null);
    viewFeedbackCommit = null;
  }
}
