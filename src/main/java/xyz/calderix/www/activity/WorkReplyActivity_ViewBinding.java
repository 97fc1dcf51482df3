/*
 * Connects the activity's annotated view fields to views found by id under a root view, and sends
 * clicks on the head, like count, like icon and write views to the activity's single onClick. It
 * keeps those four clickable views so that unbind can detach their listeners and clear every field
 * it assigned.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class WorkReplyActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that is how a second unbind is detected.
   */
  private WorkReplyActivity target;

  private View viewCommentHead;

  private View viewZanNum;

  private View viewCommentZan;

  /**
   * The write button has no field on the activity, so this is the only reference to it and unbind
   * needs it to remove its listener.
   */
  private View viewCommentWrite;

  @UiThread
  public WorkReplyActivity_ViewBinding(WorkReplyActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReplyActivity_ViewBinding(final WorkReplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or of the wrong type. The quoted text
    // names the field for that error.
    target.tbComment = Utils.findRequiredViewAsType(source, R.id.tb_comment, "field 'tbComment'", TitleBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_head, "field 'ivCommentHead' and method 'onClick'");
    target.ivCommentHead = Utils.castView(view, R.id.iv_comment_head, "field 'ivCommentHead'", ImageView.class);
    viewCommentHead = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.ivCommentIdentity = Utils.findRequiredViewAsType(source, R.id.iv_comment_identity, "field 'ivCommentIdentity'", ImageView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentDesc = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'tvCommentDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum' and method 'onClick'");
    target.tvZanNum = Utils.castView(view, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    viewZanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.svReply = Utils.findRequiredViewAsType(source, R.id.sv_reply, "field 'svReply'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_zan, "field 'ivCommentZan' and method 'onClick'");
    target.ivCommentZan = Utils.castView(view, R.id.iv_comment_zan, "field 'ivCommentZan'", ImageView.class);
    viewCommentZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the listener is bound here. No activity field is set for this view.
    view = Utils.findRequiredView(source, R.id.tv_comment_write, "method 'onClick'");
    viewCommentWrite = view;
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
    WorkReplyActivity target = this.target;
    // Clearing target first makes any second unbind throw here, not null out fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbComment = null;
    target.rvComment = null;
    target.ivCommentHead = null;
    target.tvCommentName = null;
    target.ivCommentIdentity = null;
    target.tvCommentTime = null;
    target.tvCommentDesc = null;
    target.tvZanNum = null;
    target.svReply = null;
    target.ivCommentZan = null;

    // The listeners capture the activity, so removing them stops the views from holding on to it
    // after unbind.
    viewCommentHead.setOnClickListener(null);
    viewCommentHead = null;
    viewZanNum.setOnClickListener(null);
    viewZanNum = null;
    viewCommentZan.setOnClickListener(null);
    viewCommentZan = null;
    viewCommentWrite.setOnClickListener(null);
    viewCommentWrite = null;
  }
}
