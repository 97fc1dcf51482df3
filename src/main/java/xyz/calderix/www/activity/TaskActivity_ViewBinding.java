/*
 * Connects TaskActivity to its layout. The constructor looks up a RecyclerView and three
 * ImageViews and stores them on the activity. It also gives thirteen clickable views a debounced
 * listener that sends every click to the activity's single onViewClicked method. The clicked views
 * are kept in this binding only so that unbind can detach their listeners. Every id must already
 * exist in the hierarchy when the binding is built, because each lookup throws if its view is
 * absent. unbind works once; a second call throws.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private TaskActivity target;

  /**
   * Kept only so unbind can remove this view's listener; each View field below follows the same
   * pattern.
   */
  private View ivWebSignView;

  private View ivWebTaskView;

  private View ivWebCardView;

  private View ivTaskBackView;

  private View llTaskInviteView;

  private View llTaskPunchView;

  private View llTaskSignView;

  private View llTaskShareView;

  private View llTaskTeamView;

  private View llTaskNewView;

  private View llTaskScoreView;

  private View llTaskHelpView;

  private View ivDailyHelpView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Searches from the window's decor view, so any id in the activity's whole view hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_daily_task is absent or is not a RecyclerView; the description string only
    // feeds that error message.
    target.rvDailyTask = Utils.findRequiredViewAsType(source, R.id.rv_daily_task, "field 'rvDailyTask'", RecyclerView.class);
    // This view backs both a field and the click handler, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_web_sign, "field 'ivWebSign' and method 'onViewClicked'");
    target.ivWebSign = Utils.castView(view, R.id.iv_web_sign, "field 'ivWebSign'", ImageView.class);
    ivWebSignView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly. The anonymous class
    // captures target, which is why unbind has to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so a single handler receives all thirteen sources and
        // can tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_task, "field 'ivWebTask' and method 'onViewClicked'");
    target.ivWebTask = Utils.castView(view, R.id.iv_web_task, "field 'ivWebTask'", ImageView.class);
    ivWebTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_card, "field 'ivWebCard' and method 'onViewClicked'");
    target.ivWebCard = Utils.castView(view, R.id.iv_web_card, "field 'ivWebCard'", ImageView.class);
    ivWebCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are wired only for clicks, so nothing is stored on the activity, only in
    // this binding's own fields.
    view = Utils.findRequiredView(source, R.id.iv_task_back, "method 'onViewClicked'");
    ivTaskBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ll_ ids are bound as plain View without a cast, so any view type works as long as the id
    // exists.
    view = Utils.findRequiredView(source, R.id.ll_task_invite, "method 'onViewClicked'");
    llTaskInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_punch, "method 'onViewClicked'");
    llTaskPunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_sign, "method 'onViewClicked'");
    llTaskSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_share, "method 'onViewClicked'");
    llTaskShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_team, "method 'onViewClicked'");
    llTaskTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_new, "method 'onViewClicked'");
    llTaskNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_score, "method 'onViewClicked'");
    llTaskScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_help, "method 'onViewClicked'");
    llTaskHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_help, "method 'onViewClicked'");
    ivDailyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Fails at once on a second unbind instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views the activity holds as fields are nulled on it; the click-only views
    // never reached the activity.
    target.rvDailyTask = null;
    target.ivWebSign = null;
    target.ivWebTask = null;
    target.ivWebCard = null;

    // Removing each listener drops the path from the view tree back to the activity through the
    // captured target.
    ivWebSignView.setOnClickListener(null);
    ivWebSignView = null;
    ivWebTaskView.setOnClickListener(null);
    ivWebTaskView = null;
    ivWebCardView.setOnClickListener(null);
    ivWebCardView = null;
    ivTaskBackView.setOnClickListener(null);
    ivTaskBackView = null;
    llTaskInviteView.setOnClickListener(null);
    llTaskInviteView = null;
    llTaskPunchView.setOnClickListener(null);
    llTaskPunchView = null;
    llTaskSignView.setOnClickListener(null);
    llTaskSignView = null;
    llTaskShareView.setOnClickListener(null);
    llTaskShareView = null;
    llTaskTeamView.setOnClickListener(null);
    llTaskTeamView = null;
    llTaskNewView.setOnClickListener(null);
    llTaskNewView = null;
    llTaskScoreView.setOnClickListener(null);
    llTaskScoreView = null;
    llTaskHelpView.setOnClickListener(null);
    llTaskHelpView = null;
    ivDailyHelpView.setOnClickListener(null);
    ivDailyHelpView = null;
  }
}
