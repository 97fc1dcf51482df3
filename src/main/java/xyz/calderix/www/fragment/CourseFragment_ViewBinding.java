/*
 * Connects CourseFragment to its inflated layout. The constructor looks up each annotated view by
 * id inside source, stores it in the matching fragment field and routes clicks from the four
 * clickable views to CourseFragment.onClick. It keeps references to those four clickable views so
 * that unbind can detach their listeners later. unbind then nulls every field it set, letting the
 * fragment drop its views once its layout is gone. The constructor runs on the UI thread and must
 * finish before the fragment touches any bound field.
 */
package xyz.calderix.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View viewCourseMessage;

  private View viewCourseFilter;

  private View viewHead;

  private View viewSearch;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.ivCourseHead = Utils.findRequiredViewAsType(source, R.id.iv_course_head, "field 'ivCourseHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_message, "field 'ivCourseMessage' and method 'onClick'");
    target.ivCourseMessage = Utils.castView(view, R.id.iv_course_message, "field 'ivCourseMessage'", ImageView.class);
    viewCourseMessage = view;
    // DebouncingOnClickListener drops further clicks that arrive while a click is being handled,
    // so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_filter, "field 'tvCourseFilter' and method 'onClick'");
    target.tvCourseFilter = Utils.castView(view, R.id.tv_course_filter, "field 'tvCourseFilter'", TextView.class);
    viewCourseFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlCourseMenu = Utils.findRequiredViewAsType(source, R.id.rl_course_menu, "field 'rlCourseMenu'", RelativeLayout.class);
    target.viewRedPoint = Utils.findRequiredView(source, R.id.view_red_point, "field 'viewRedPoint'");
    // tv_search and rl_head only get click handling, with no fragment field, so they are kept only
    // in this class for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    viewHead = view;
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
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseHead = null;
    target.ivCourseMessage = null;
    target.tabCourse = null;
    target.tvCourseFilter = null;
    target.viewPager = null;
    target.rlCourseMenu = null;
    target.viewRedPoint = null;

    // Removing the listeners stops the anonymous classes, which refer to the fragment, from
    // keeping it alive through the views.
    viewCourseMessage.setOnClickListener(null);
    viewCourseMessage = null;
    viewCourseFilter.setOnClickListener(null);
    viewCourseFilter = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
