/*
 * Binds the note screen's views into the activity's fields and routes clicks on the thumbnail and
 * the course row to its onClick(View), which tells them apart by view ID.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class SendNoteActivity_ViewBinding implements Unbinder {
  private SendNoteActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewRlChooseCourse;

  private View viewIvNoteImg;

  @UiThread
  public SendNoteActivity_ViewBinding(SendNoteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNoteActivity_ViewBinding(final SendNoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or of another type.
    target.tbSendNote = Utils.findRequiredViewAsType(source, R.id.tb_send_note, "field 'tbSendNote'", TitleBar.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.etNoteDesc = Utils.findRequiredViewAsType(source, R.id.et_note_desc, "field 'etNoteDesc'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note_img, "field 'ivNoteImg' and method 'onClick'");
    target.ivNoteImg = Utils.castView(view, R.id.iv_note_img, "field 'ivNoteImg'", ImageView.class);
    viewIvNoteImg = view;
    // The debouncing listener ignores further clicks until the first is handled, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_course, "method 'onClick'");
    viewRlChooseCourse = view;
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
    SendNoteActivity target = this.target;
    // A second unbind throws instead of running again; after the first, every bound field and
    // stored listener reference is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSendNote = null;
    target.tvCourseName = null;
    target.etNoteDesc = null;
    target.tvInputNum = null;
    target.ivNoteImg = null;

    viewIvNoteImg.setOnClickListener(null);
    viewIvNoteImg = null;
    viewRlChooseCourse.setOnClickListener(null);
    viewRlChooseCourse = null;
  }
}
