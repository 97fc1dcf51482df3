/*
 * Looks up the question fragment's list, SpringView and no-data text by id and assigns them to its
 * fields. It also sends clicks on the rl_ques view to the fragment's onClick. unbind reverses both
 * steps, and it may run only once per binding.
 */
package xyz.calderix.www.fragment.classChild;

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

public class ClassQuestionFragment_ViewBinding implements Unbinder {
  private ClassQuestionFragment target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View rlQuesView;

  @UiThread
  public ClassQuestionFragment_ViewBinding(final ClassQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in the error.
    target.rvClassQues = Utils.findRequiredViewAsType(source, R.id.rv_class_ques, "field 'rvClassQues'", RecyclerView.class);
    target.svClassQues = Utils.findRequiredViewAsType(source, R.id.sv_class_ques, "field 'svClassQues'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ques, "method 'onClick'");
    rlQuesView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls onClick once.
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
    ClassQuestionFragment target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassQues = null;
    target.svClassQues = null;
    target.tvNodata = null;

    // Removing the listener drops its captured reference to target, so the view no longer keeps
    // the fragment reachable.
    rlQuesView.setOnClickListener(null);
    rlQuesView = null;
  }
}
