/*
 * Binds three views of QuesAnswerMoreActivity by id and clears them in unbind. No click listeners
 * are set here, so unbind has only fields to clear.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class QuesAnswerMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind to mark the binding as cleared.
   */
  private QuesAnswerMoreActivity target;

  @UiThread
  public QuesAnswerMoreActivity_ViewBinding(QuesAnswerMoreActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesAnswerMoreActivity_ViewBinding(QuesAnswerMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.tbQuesMore = Utils.findRequiredViewAsType(source, R.id.tb_ques_more, "field 'tbQuesMore'", TitleBar.class);
    target.rvQuesMore = Utils.findRequiredViewAsType(source, R.id.rv_ques_more, "field 'rvQuesMore'", RecyclerView.class);
    target.svQuesMore = Utils.findRequiredViewAsType(source, R.id.sv_ques_more, "field 'svQuesMore'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesAnswerMoreActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.tbQuesMore = null;
    target.rvQuesMore = null;
    target.svQuesMore = null;
  }
}
