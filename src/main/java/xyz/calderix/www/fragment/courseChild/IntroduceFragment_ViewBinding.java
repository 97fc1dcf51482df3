/*
 * Connects IntroduceFragment to its layout. The constructor finds the ten text, image and WebView
 * fields by id and routes clicks on the author row to onClick through a debouncing listener, which
 * ignores rapid repeat taps. unbind nulls the fields, detaches the click listener and can run only
 * once.
 */
package xyz.calderix.www.fragment.courseChild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View courseAuthorView;

  @UiThread
  public IntroduceFragment_ViewBinding(final IntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_course_study_num, "field 'tvCourseStudyNum'", TextView.class);
    target.tvCourseZanNum = Utils.findRequiredViewAsType(source, R.id.tv_course_zan_num, "field 'tvCourseZanNum'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.ivAuthorHeader = Utils.findRequiredViewAsType(source, R.id.iv_author_header, "field 'ivAuthorHeader'", ImageView.class);
    target.ivAuthorIdentity = Utils.findRequiredViewAsType(source, R.id.iv_author_identity, "field 'ivAuthorIdentity'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'tvAuthorDesc'", TextView.class);
    target.wvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_course_introduce, "field 'wvCourseIntroduce'", WebView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    // The author row is looked up as a plain View, because it is needed only for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_course_author, "method 'onClick'");
    courseAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final, so this listener calls the fragment it was bound to.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTitle = null;
    target.tvCourseStudyNum = null;
    target.tvCourseZanNum = null;
    target.tvCourseNum = null;
    target.ivAuthorHeader = null;
    target.ivAuthorIdentity = null;
    target.tvAuthorName = null;
    target.tvAuthorDesc = null;
    target.wvCourseIntroduce = null;
    target.tvCoursePrice = null;

    // Removing the listener breaks the reference from the row back to this binding and its
    // fragment.
    courseAuthorView.setOnClickListener(null);
    courseAuthorView = null;
  }
}
