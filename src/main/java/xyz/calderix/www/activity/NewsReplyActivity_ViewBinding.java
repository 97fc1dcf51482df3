/*
 * Binds NewsReplyActivity's view fields to views found by id in a layout tree, and sends clicks on
 * four views to the activity's single onClick(View) handler. The constructor looks up each view
 * and assigns it into the activity's fields. It also keeps its own reference to every view it gave
 * a listener, so that unbind() can later detach those listeners and null every field. The
 * constructor must therefore run first, and unbind() only once.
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

public class NewsReplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it; that null is how a second unbind()
   * is detected.
   */
  private NewsReplyActivity target;

  /**
   * The four View fields hold only the views that received a click listener, so unbind() can
   * detach them; views bound to fields alone need no such reference.
   */
  private View commentHeadView;

  private View zanNumView;

  private View commentZanView;

  private View commentWriteView;

  @UiThread
  public NewsReplyActivity_ViewBinding(NewsReplyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReplyActivity_ViewBinding(final NewsReplyActivity target, View source) {
    this.target = target;

    View view;
    target.tbComment = Utils.findRequiredViewAsType(source, R.id.tb_comment, "field 'tbComment'", TitleBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // Lookup and cast are split because one view serves both a field and a listener;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_comment_head, "field 'ivCommentHead' and method 'onClick'");
    target.ivCommentHead = Utils.castView(view, R.id.iv_comment_head, "field 'ivCommentHead'", ImageView.class);
    commentHeadView = view;
    // Butter Knife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run, then passes the clicked view on so onClick can switch on its id.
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
    zanNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.svReply = Utils.findRequiredViewAsType(source, R.id.sv_reply, "field 'svReply'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_zan, "field 'ivCommentZan' and method 'onClick'");
    target.ivCommentZan = Utils.castView(view, R.id.iv_comment_zan, "field 'ivCommentZan'", ImageView.class);
    commentZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewsNodata = Utils.findRequiredViewAsType(source, R.id.tv_news_reply_nodata, "field 'tvNewsNodata'", TextView.class);
    // This view gets a listener but no activity field, so the reference kept here exists only for
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_comment_write, "method 'onClick'");
    commentWriteView = view;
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
    NewsReplyActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind() fail here, before it would
    // touch the already-nulled listener references.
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
    target.tvNewsNodata = null;

    // Detaching each listener drops the anonymous listener that captures the activity.
    commentHeadView.setOnClickListener(null);
    commentHeadView = null;
    zanNumView.setOnClickListener(null);
    zanNumView = null;
    commentZanView.setOnClickListener(null);
    commentZanView = null;
    commentWriteView.setOnClickListener(null);
    commentWriteView = null;
  }
}
