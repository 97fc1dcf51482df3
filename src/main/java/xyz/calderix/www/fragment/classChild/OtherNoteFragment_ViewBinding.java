/*
 * Connects OtherNoteFragment to its layout. The constructor looks up four views by id, casts them
 * to their field types and stores them in the fragment, then forwards clicks on the course row to
 * onClick. unbind reverses all of this and may run only once.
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

public class OtherNoteFragment_ViewBinding implements Unbinder {
  private OtherNoteFragment target;

  private View courseView;

  @UiThread
  public OtherNoteFragment_ViewBinding(final OtherNoteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent from source, so a
    // layout change fails here at bind time.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.rvOtherNote = Utils.findRequiredViewAsType(source, R.id.rv_other_note, "field 'rvOtherNote'", RecyclerView.class);
    target.svOtherNote = Utils.findRequiredViewAsType(source, R.id.sv_other_note, "field 'svOtherNote'", SpringView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_note_course, "method 'onClick'");
    // Kept so that unbind can remove the listener it adds.
    courseView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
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
    OtherNoteFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.rvOtherNote = null;
    target.svOtherNote = null;
    target.tvNodata = null;

    courseView.setOnClickListener(null);
    courseView = null;
  }
}
