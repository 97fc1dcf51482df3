/*
 * Binds QuesDetailActivity's view fields by id and routes clicks from the asker header, the
 * question image and the answer entry to target.onClick. A missing view or a wrong type throws
 * while binding. unbind clears the fields, removes the three listeners and may be called once.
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

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class QuesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private QuesDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewAskHeader;

  private View viewQuesImg;

  private View viewQuesAnswer;

  @UiThread
  public QuesDetailActivity_ViewBinding(QuesDetailActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesDetailActivity_ViewBinding(final QuesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tbQuesDetail = Utils.findRequiredViewAsType(source, R.id.tb_ques_detail, "field 'tbQuesDetail'", TitleBar.class);
    // Throws if iv_ask_header is missing, and the message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.iv_ask_header, "field 'ivAskHeader' and method 'onClick'");
    target.ivAskHeader = Utils.castView(view, R.id.iv_ask_header, "field 'ivAskHeader'", ImageView.class);
    viewAskHeader = view;
    // Debounced, so a second click arriving before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAskIdentity = Utils.findRequiredViewAsType(source, R.id.iv_ask_identity, "field 'ivAskIdentity'", ImageView.class);
    target.tvQuesName = Utils.findRequiredViewAsType(source, R.id.tv_ques_name, "field 'tvQuesName'", TextView.class);
    target.tvQuesDesc = Utils.findRequiredViewAsType(source, R.id.tv_ques_desc, "field 'tvQuesDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ques_img, "field 'ivQuesImg' and method 'onClick'");
    target.ivQuesImg = Utils.castView(view, R.id.iv_ques_img, "field 'ivQuesImg'", ImageView.class);
    viewQuesImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvQuesTime = Utils.findRequiredViewAsType(source, R.id.tv_ques_time, "field 'tvQuesTime'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    // The answer entry must be a RelativeLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_ques_answer, "field 'rlQuesAnswer' and method 'onClick'");
    target.rlQuesAnswer = Utils.castView(view, R.id.rl_ques_answer, "field 'rlQuesAnswer'", RelativeLayout.class);
    viewQuesAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the activity's view fields throws NullPointerException.
    target.tbQuesDetail = null;
    target.ivAskHeader = null;
    target.ivAskIdentity = null;
    target.tvQuesName = null;
    target.tvQuesDesc = null;
    target.ivQuesImg = null;
    target.tvClassName = null;
    target.tvQuesTime = null;
    target.tvAnswerNum = null;
    target.rvAnswer = null;
    target.rlQuesAnswer = null;
    target.tvNodata = null;

    // With the listeners removed, the views no longer call into the activity.
    viewAskHeader.setOnClickListener(null);
    viewAskHeader = null;
    viewQuesImg.setOnClickListener(null);
    viewQuesImg = null;
    viewQuesAnswer.setOnClickListener(null);
    viewQuesAnswer = null;
  }
}
