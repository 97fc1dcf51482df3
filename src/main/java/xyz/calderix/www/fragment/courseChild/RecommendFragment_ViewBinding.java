/*
 * Connects RecommendFragment's five view fields to the views of its inflated layout and
 * disconnects them again. The constructor looks each view up by resource id under source. unbind
 * sets every field back to null so the fragment no longer holds its views.
 */
package xyz.calderix.www.fragment.courseChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.tmall.ultraviewpager.UltraViewPager;

import xyz.calderix.www.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view has a different type.
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.rvLevelCourse = Utils.findRequiredViewAsType(source, R.id.rv_level_course, "field 'rvLevelCourse'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.svRecommend = Utils.findRequiredViewAsType(source, R.id.sv_recommend, "field 'svRecommend'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultraViewpager = null;
    target.tvRecommendTitle = null;
    target.rvLevelCourse = null;
    target.llRecommend = null;
    target.svRecommend = null;
  }
}
