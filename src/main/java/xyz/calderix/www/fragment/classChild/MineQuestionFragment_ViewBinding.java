/*
 * Assigns the user-question fragment's list, SpringView and no-data text from the inflated view by
 * id. unbind clears those fields once. No click handling is bound here.
 */
package xyz.calderix.www.fragment.classChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class MineQuestionFragment_ViewBinding implements Unbinder {
  private MineQuestionFragment target;

  @UiThread
  public MineQuestionFragment_ViewBinding(MineQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field.
    target.rvMineQuestion = Utils.findRequiredViewAsType(source, R.id.rv_mine_question, "field 'rvMineQuestion'", RecyclerView.class);
    target.svMineQuestion = Utils.findRequiredViewAsType(source, R.id.sv_mine_question, "field 'svMineQuestion'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQuestionFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views.
    target.rvMineQuestion = null;
    target.svMineQuestion = null;
    target.tvNodata = null;
  }
}
