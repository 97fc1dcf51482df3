/*
 * Binds StudyFragment to its layout: the constructor stores the SpringView and RecyclerView in the
 * fragment and routes clicks on the search and message icons to its onClick, and unbind undoes
 * both, once.
 */
package xyz.calderix.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  private View ivStudySearchView;

  private View ivStudyMessageView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.svStudy = Utils.findRequiredViewAsType(source, R.id.sv_study, "field 'svStudy'", SpringView.class);
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_study_search, "method 'onClick'");
    ivStudySearchView = view;
    // Both icons pass through the debouncing listener to the same onClick, which tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_message, "method 'onClick'");
    ivStudyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; removing the listeners releases the fragment
   * that the anonymous listeners captured.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svStudy = null;
    target.rvStudy = null;

    ivStudySearchView.setOnClickListener(null);
    ivStudySearchView = null;
    ivStudyMessageView.setOnClickListener(null);
    ivStudyMessageView = null;
  }
}
