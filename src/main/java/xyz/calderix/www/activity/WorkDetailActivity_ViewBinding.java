/*
 * Connects WorkDetailActivity's bound fields and its onClick method to views in the layout, and
 * clears them again. The constructor looks up each view by id, throwing if one is missing, casts
 * it to the field's type and assigns it. The avatar and the comment bar get debouncing click
 * listeners that forward to target.onClick. unbind nulls the fields and detaches both listeners,
 * and may be called only once.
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

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private WorkDetailActivity target;

  /**
   * Holds the avatar view so unbind can remove its click listener.
   */
  private View view2131689776;

  /**
   * Holds the comment bar view so unbind can remove its click listener.
   */
  private View view2131689763;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run for the views
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tbCircleDetail = Utils.findRequiredViewAsType(source, R.id.tb_circle_detail, "field 'tbCircleDetail'", TitleBar.class);
    // The avatar is both a field and a click target, so it is found untyped, then cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_circle_header, "field 'ivCircleHeader' and method 'onClick'");
    target.ivCircleHeader = Utils.castView(view, R.id.iv_circle_header, "field 'ivCircleHeader'", ImageView.class);
    view2131689776 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The comment bar has no field, only the click binding, so it is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_circle_comment, "method 'onClick'");
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second call finds target already null and throws.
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

    // Detaching the listeners drops their references to the activity.
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
  }
}
