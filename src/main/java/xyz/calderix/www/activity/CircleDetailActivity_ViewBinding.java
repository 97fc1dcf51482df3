/*
 * Fills CircleDetailActivity's fifteen view fields from a root view and sends clicks on the author
 * avatar and on the comment area to the activity's onClick through debouncing listeners, which
 * suppress rapid repeated clicks. The one-argument constructor binds against the window's decor
 * view. Every lookup is required, so a layout without any of these ids fails at binding time.
 * unbind nulls all the fields and removes both listeners, and it may run only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are gone.
   */
  private View viewIvCircleHeader;

  private View viewRlCircleComment;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tbCircleDetail = Utils.findRequiredViewAsType(source, R.id.tb_circle_detail, "field 'tbCircleDetail'", TitleBar.class);
    // One lookup serves both the avatar field and its click handler; the message names both in
    // case the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_circle_header, "field 'ivCircleHeader' and method 'onClick'");
    target.ivCircleHeader = Utils.castView(view, R.id.iv_circle_header, "field 'ivCircleHeader'", ImageView.class);
    viewIvCircleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are display-only, so each is found and cast in one step with no
    // listener.
    target.ivCircleIdentity = Utils.findRequiredViewAsType(source, R.id.iv_circle_identity, "field 'ivCircleIdentity'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_time, "field 'tvCircleTime'", TextView.class);
    target.tvCircleDesc = Utils.findRequiredViewAsType(source, R.id.tv_circle_desc, "field 'tvCircleDesc'", TextView.class);
    target.rvCircleGrid = Utils.findRequiredViewAsType(source, R.id.rv_circle_grid, "field 'rvCircleGrid'", RecyclerView.class);
    target.ivCircleImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'ivCircleImg'", ImageView.class);
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.rlMediaVideo = Utils.findRequiredViewAsType(source, R.id.rl_media_video, "field 'rlMediaVideo'", RelativeLayout.class);
    target.rlCircleMedia = Utils.findRequiredViewAsType(source, R.id.rl_circle_media, "field 'rlCircleMedia'", RelativeLayout.class);
    target.tvCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'tvCircleNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.svCircle = Utils.findRequiredViewAsType(source, R.id.sv_circle, "field 'svCircle'", SpringView.class);
    // The comment area is bound only for clicks; the activity has no field for it, so this binding
    // holds the only reference needed for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_circle_comment, "method 'onClick'");
    viewRlCircleComment = view;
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
    CircleDetailActivity target = this.target;
    // The target reference doubles as a bound flag, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbCircleDetail = null;
    target.ivCircleHeader = null;
    target.ivCircleIdentity = null;
    target.tvCircleName = null;
    target.tvCircleTime = null;
    target.tvCircleDesc = null;
    target.rvCircleGrid = null;
    target.ivCircleImg = null;
    target.ivVideoImg = null;
    target.rlMediaVideo = null;
    target.rlCircleMedia = null;
    target.tvCircleNum = null;
    target.rvComment = null;
    target.tvNodata = null;
    target.svCircle = null;

    // Removing the listeners keeps the views from calling onClick on an activity whose fields have
    // already been nulled.
    viewIvCircleHeader.setOnClickListener(null);
    viewIvCircleHeader = null;
    viewRlCircleComment.setOnClickListener(null);
    viewRlCircleComment = null;
  }
}
