/*
 * Assigns the note fragment's list, SpringView and no-data text from the inflated view by id. It
 * also sends clicks on rl_add_note to the fragment's onClick. unbind clears the fields and the
 * listener and refuses a second call.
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

public class MineNoteFragment_ViewBinding implements Unbinder {
  private MineNoteFragment target;

  /**
   * Held so that unbind can detach the listener it set.
   */
  private View rlAddNoteView;

  @UiThread
  public MineNoteFragment_ViewBinding(final MineNoteFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has a different type; the quoted text
    // names the field in that message.
    target.rvMineNote = Utils.findRequiredViewAsType(source, R.id.rv_mine_note, "field 'rvMineNote'", RecyclerView.class);
    target.svMineNote = Utils.findRequiredViewAsType(source, R.id.sv_mine_note, "field 'svMineNote'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_note, "method 'onClick'");
    rlAddNoteView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled, so the editor opens once.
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
    MineNoteFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of writing to the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineNote = null;
    target.svMineNote = null;
    target.tvNodata = null;

    // Detaching the listener removes the view's path back to the fragment through the anonymous
    // class.
    rlAddNoteView.setOnClickListener(null);
    rlAddNoteView = null;
  }
}
