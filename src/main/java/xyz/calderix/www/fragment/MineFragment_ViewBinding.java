/*
 * Wires MineFragment to its layout: the constructor looks up eleven views by id and stores them in
 * the fragment's fields, and attaches a click listener to twenty-one views, each of which forwards
 * to the fragment's single onClick method. Three views, the sign, task and card images, are both
 * stored and clickable. The clickable views are also kept in this object's own fields so that
 * unbind can detach every listener later. unbind may run once; afterwards the fragment's bound
 * fields and this object's view references are all null.
 */
package xyz.calderix.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

/**
 * Holds the fragment as target between construction and unbind; a null target marks a binding that
 * has already been cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these View fields keeps one clickable view only so that unbind can remove its
   * listener, whether or not the fragment also stores it.
   */
  private View ivMineSettingView;

  private View ivWebSignView;

  private View ivWebTaskView;

  private View ivWebCardView;

  private View ivMineMessageView;

  private View tvMineHomepageView;

  private View llMineAttentionView;

  private View llMineFansView;

  private View tvMineOrderView;

  private View tvMineCourseView;

  private View tvMineCouponView;

  private View tvMineScoreView;

  private View rlMineTaskView;

  private View llMineScoreView;

  private View llMineCollectView;

  private View llTaskInviteView;

  private View llTaskPunchView;

  private View llTaskSignView;

  private View llTaskNewView;

  private View llTaskHelpView;

  private View ivDailyHelpView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup so the same reference can be cast, stored and
    // given a listener.
    View view;
    // Plain field bindings: findRequiredViewAsType finds and casts in one step, and a view of the
    // wrong class fails here as well.
    target.ivMineHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'ivMineHeader'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_score_num, "field 'tvMineScoreNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // For views that are both a field and a click target, the lookup runs once and castView then
    // narrows it to ImageView, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_web_sign, "field 'ivWebSign' and method 'onClick'");
    target.ivWebSign = Utils.castView(view, R.id.iv_web_sign, "field 'ivWebSign'", ImageView.class);
    ivWebSignView = view;
    // DebouncingOnClickListener filters out a repeated click that arrives before the previous one
    // has been handled, then calls doClick; every listener here passes the clicked view on, so the
    // fragment's onClick has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_task, "field 'ivWebTask' and method 'onClick'");
    target.ivWebTask = Utils.castView(view, R.id.iv_web_task, "field 'ivWebTask'", ImageView.class);
    ivWebTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_card, "field 'ivWebCard' and method 'onClick'");
    target.ivWebCard = Utils.castView(view, R.id.iv_web_card, "field 'ivWebCard'", ImageView.class);
    ivWebCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvDailyTask = Utils.findRequiredViewAsType(source, R.id.rv_daily_task, "field 'rvDailyTask'", RecyclerView.class);
    target.ivMineVip = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip, "field 'ivMineVip'", ImageView.class);
    // From here on the views are only click targets: the description names just the method and
    // nothing is written to the fragment, but each is still kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onClick'");
    ivMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_message, "method 'onClick'");
    ivMineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_homepage, "method 'onClick'");
    tvMineHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_attention, "method 'onClick'");
    llMineAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fans, "method 'onClick'");
    llMineFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onClick'");
    tvMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "method 'onClick'");
    tvMineCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onClick'");
    tvMineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_score, "method 'onClick'");
    tvMineScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_task, "method 'onClick'");
    rlMineTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_score, "method 'onClick'");
    llMineScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_collect, "method 'onClick'");
    llMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_invite, "method 'onClick'");
    llTaskInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_punch, "method 'onClick'");
    llTaskPunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_sign, "method 'onClick'");
    llTaskSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_new, "method 'onClick'");
    llTaskNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_help, "method 'onClick'");
    llTaskHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last of the twenty-one click targets; any new one needs a matching field, lookup and release
    // in unbind to keep the two lists in step.
    view = Utils.findRequiredView(source, R.id.iv_daily_help, "method 'onClick'");
    ivDailyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Copies target to a local and clears this.target before releasing anything, so a second call
   * hits the null check and throws instead of touching fields already nulled. Subclasses that
   * override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy; fragment
    // code that reads them after this sees null.
    target.ivMineHeader = null;
    target.tvMineName = null;
    target.tvMineScoreNum = null;
    target.tvCollectNum = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.ivWebSign = null;
    target.ivWebTask = null;
    target.ivWebCard = null;
    target.rvDailyTask = null;
    target.ivMineVip = null;

    // Each listener is removed before its view reference is dropped; the anonymous listeners
    // captured target, so leaving them set would keep the fragment reachable from the views.
    ivWebSignView.setOnClickListener(null);
    ivWebSignView = null;
    ivWebTaskView.setOnClickListener(null);
    ivWebTaskView = null;
    ivWebCardView.setOnClickListener(null);
    ivWebCardView = null;
    ivMineSettingView.setOnClickListener(null);
    ivMineSettingView = null;
    ivMineMessageView.setOnClickListener(null);
    ivMineMessageView = null;
    tvMineHomepageView.setOnClickListener(null);
    tvMineHomepageView = null;
    llMineAttentionView.setOnClickListener(null);
    llMineAttentionView = null;
    llMineFansView.setOnClickListener(null);
    llMineFansView = null;
    tvMineOrderView.setOnClickListener(null);
    tvMineOrderView = null;
    tvMineCourseView.setOnClickListener(null);
    tvMineCourseView = null;
    tvMineCouponView.setOnClickListener(null);
    tvMineCouponView = null;
    tvMineScoreView.setOnClickListener(null);
    tvMineScoreView = null;
    rlMineTaskView.setOnClickListener(null);
    rlMineTaskView = null;
    llMineScoreView.setOnClickListener(null);
    llMineScoreView = null;
    llMineCollectView.setOnClickListener(null);
    llMineCollectView = null;
    llTaskInviteView.setOnClickListener(null);
    llTaskInviteView = null;
    llTaskPunchView.setOnClickListener(null);
    llTaskPunchView = null;
    llTaskSignView.setOnClickListener(null);
    llTaskSignView = null;
    llTaskNewView.setOnClickListener(null);
    llTaskNewView = null;
    llTaskHelpView.setOnClickListener(null);
    llTaskHelpView = null;
    ivDailyHelpView.setOnClickListener(null);
    ivDailyHelpView = null;
  }
}
