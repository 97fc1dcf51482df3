/*
 * Binds OtherNoteDetailActivity's title bar, avatar, badge, text views and note image from the
 * layout, and connects three views to the activity's onClick(View): the avatar and the add and
 * like containers. Only the avatar is also a field; the two containers are looked up just to
 * attach listeners and are kept for unbind(). unbind() nulls every field and detaches all three
 * listeners, and a second call throws.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class OtherNoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null here means the bindings are already gone.
   */
  private OtherNoteDetailActivity target;

  private View noteHeaderView;

  private View noteAddView;

  private View noteZanView;

  @UiThread
  public OtherNoteDetailActivity_ViewBinding(OtherNoteDetailActivity target) {
    // The root is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherNoteDetailActivity_ViewBinding(final OtherNoteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tbNoteDetail = Utils.findRequiredViewAsType(source, R.id.tb_note_detail, "field 'tbNoteDetail'", TitleBar.class);
    // One lookup serves both the field and the listener. A missing id or a type mismatch throws,
    // with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_note_header, "field 'ivNoteHeader' and method 'onClick'");
    target.ivNoteHeader = Utils.castView(view, R.id.iv_note_header, "field 'ivNoteHeader'", ImageView.class);
    noteHeaderView = view;
    // The debounced listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNoteIdentity = Utils.findRequiredViewAsType(source, R.id.iv_note_identity, "field 'ivNoteIdentity'", ImageView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tvNoteName'", TextView.class);
    target.tvNoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_note_desc, "field 'tvNoteDesc'", TextView.class);
    target.ivNoteImg = Utils.findRequiredViewAsType(source, R.id.iv_note_img, "field 'ivNoteImg'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvQuesTime = Utils.findRequiredViewAsType(source, R.id.tv_ques_time, "field 'tvQuesTime'", TextView.class);
    target.tvNoteZan = Utils.findRequiredViewAsType(source, R.id.tv_note_zan, "field 'tvNoteZan'", TextView.class);
    // These two views are listener-only and have no activity field, so the reference stored next
    // is unbind()'s only way to reach them.
    view = Utils.findRequiredView(source, R.id.ll_note_add, "method 'onClick'");
    noteAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note_zan, "method 'onClick'");
    noteZanView = view;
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
    OtherNoteDetailActivity target = this.target;
    // Nulling target first makes a repeated call fail here, before it would reach the
    // already-cleared listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNoteDetail = null;
    target.ivNoteHeader = null;
    target.ivNoteIdentity = null;
    target.tvNoteName = null;
    target.tvNoteDesc = null;
    target.ivNoteImg = null;
    target.tvClassName = null;
    target.tvQuesTime = null;
    target.tvNoteZan = null;

    // Removing each listener releases the anonymous listener that captures the activity.
    noteHeaderView.setOnClickListener(null);
    noteHeaderView = null;
    noteAddView.setOnClickListener(null);
    noteAddView = null;
    noteZanView.setOnClickListener(null);
    noteZanView = null;
  }
}
