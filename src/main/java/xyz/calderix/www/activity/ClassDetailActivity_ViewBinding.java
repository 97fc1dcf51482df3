/*
 * Connects ClassDetailActivity's view fields to views found by id under a root view and routes
 * four buttons to its onClick. The constructor fills the fields and keeps each clickable view in a
 * field of its own so unbind can clear its listener. unbind nulls everything and may run only
 * once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.CustomTextureView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  private View viewQuesPlus;

  private View viewNotePlus;

  private View viewQuestionMore;

  private View viewNoteMore;

  /**
   * The one-argument form searches the window's decor view, so the activity's content must already
   * be set.
   */
  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, with the field name
    // in the message.
    target.textureClassDetail = Utils.findRequiredViewAsType(source, R.id.texture_class_detail, "field 'textureClassDetail'", CustomTextureView.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    target.rvDetailCourse = Utils.findRequiredViewAsType(source, R.id.rv_detail_course, "field 'rvDetailCourse'", RecyclerView.class);
    target.rvDetailQuestion = Utils.findRequiredViewAsType(source, R.id.rv_detail_question, "field 'rvDetailQuestion'", RecyclerView.class);
    target.rvDetailNote = Utils.findRequiredViewAsType(source, R.id.rv_detail_note, "field 'rvDetailNote'", RecyclerView.class);
    target.llClassOther = Utils.findRequiredViewAsType(source, R.id.ll_class_other, "field 'llClassOther'", LinearLayout.class);
    // The plus icons are both bound fields and click targets, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_ques_plus, "field 'ivQuesPlus' and method 'onClick'");
    target.ivQuesPlus = Utils.castView(view, R.id.iv_ques_plus, "field 'ivQuesPlus'", ImageView.class);
    viewQuesPlus = view;
    // The debouncing listener drops a click that comes right after another, so a double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_plus, "field 'ivNotePlus' and method 'onClick'");
    target.ivNotePlus = Utils.castView(view, R.id.iv_note_plus, "field 'ivNotePlus'", ImageView.class);
    viewNotePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The more buttons have no field; only their view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_question_more, "method 'onClick'");
    viewQuestionMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_more, "method 'onClick'");
    viewNoteMore = view;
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
    ClassDetailActivity target = this.target;
    // A second unbind throws instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureClassDetail = null;
    target.tvClassNum = null;
    target.rvDetailCourse = null;
    target.rvDetailQuestion = null;
    target.rvDetailNote = null;
    target.llClassOther = null;
    target.ivQuesPlus = null;
    target.ivNotePlus = null;
    target.statusBar = null;

    // Listeners are removed so the views no longer hold the activity through them.
    viewQuesPlus.setOnClickListener(null);
    viewQuesPlus = null;
    viewNotePlus.setOnClickListener(null);
    viewNotePlus = null;
    viewQuestionMore.setOnClickListener(null);
    viewQuestionMore = null;
    viewNoteMore.setOnClickListener(null);
    viewNoteMore = null;
  }
}
