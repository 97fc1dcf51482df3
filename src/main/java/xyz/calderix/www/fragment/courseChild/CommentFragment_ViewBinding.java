/*
 * Connects CommentFragment to its layout. The constructor finds the rating bar, score and count
 * texts, label row, comment list and no-data text by id, casts each to its field type, and fails
 * if any is missing. unbind nulls the target and every field, and a second call throws.
 */
package xyz.calderix.www.fragment.courseChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.llCommentLabel = Utils.findRequiredViewAsType(source, R.id.ll_comment_label, "field 'llCommentLabel'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvCommentNodata = Utils.findRequiredViewAsType(source, R.id.tv_comment_nodata, "field 'tvCommentNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvCommentScore = null;
    target.llCommentLabel = null;
    target.tvCommentNum = null;
    target.rvComment = null;
    target.tvCommentNodata = null;
  }
}
