/*
 * Connects PunchCardActivity's annotated view fields and its onClick handler to views in the
 * layout, and undoes this in unbind. The constructor looks up each id under a source view and
 * throws if a required view is missing or has the wrong type. It keeps the four clickable views so
 * that their listeners can be removed later, and routes their clicks through
 * DebouncingOnClickListener to target.onClick. unbind may be called once, and a second call
 * throws.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class PunchCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as cleared.
   */
  private PunchCardActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners.
   */
  private View viewPunchCard;

  private View viewCardBack;

  private View viewPunchGet;

  private View viewCardRule;

  @UiThread
  public PunchCardActivity_ViewBinding(PunchCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchCardActivity_ViewBinding(final PunchCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_punch_card, "field 'tvPunchCard' and method 'onClick'");
    // castView checks that the found view really is a TextView before assigning it.
    target.tvPunchCard = Utils.castView(view, R.id.tv_punch_card, "field 'tvPunchCard'", TextView.class);
    viewPunchCard = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and type-checked in one call, and get no listener.
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.tvPunchDays = Utils.findRequiredViewAsType(source, R.id.tv_punch_days, "field 'tvPunchDays'", TextView.class);
    target.tvPunchDay = Utils.findRequiredViewAsType(source, R.id.tv_punch_day, "field 'tvPunchDay'", TextView.class);
    target.tvPunchMinute = Utils.findRequiredViewAsType(source, R.id.tv_punch_minute, "field 'tvPunchMinute'", TextView.class);
    target.tvPunchScore = Utils.findRequiredViewAsType(source, R.id.tv_punch_score, "field 'tvPunchScore'", TextView.class);
    target.tvTextFen = Utils.findRequiredViewAsType(source, R.id.tv_text_fen, "field 'tvTextFen'", TextView.class);
    target.tvPunchStatus = Utils.findRequiredViewAsType(source, R.id.tv_punch_status, "field 'tvPunchStatus'", TextView.class);
    target.tvPunchScore7 = Utils.findRequiredViewAsType(source, R.id.tv_punch_score7, "field 'tvPunchScore7'", TextView.class);
    target.tvTextFen7 = Utils.findRequiredViewAsType(source, R.id.tv_text_fen7, "field 'tvTextFen7'", TextView.class);
    target.tvPunchStatus7 = Utils.findRequiredViewAsType(source, R.id.tv_punch_status7, "field 'tvPunchStatus7'", TextView.class);
    // tv_punch_get is both a bound field and a click source, like tv_punch_card.
    view = Utils.findRequiredView(source, R.id.tv_punch_get, "field 'tvPunchGet' and method 'onClick'");
    target.tvPunchGet = Utils.castView(view, R.id.tv_punch_get, "field 'tvPunchGet'", TextView.class);
    viewPunchGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPunchPlus = Utils.findRequiredViewAsType(source, R.id.tv_punch_plus, "field 'tvPunchPlus'", TextView.class);
    target.tvPunchPlus7 = Utils.findRequiredViewAsType(source, R.id.tv_punch_plus7, "field 'tvPunchPlus7'", TextView.class);
    // The back and rules views have no field in the activity, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.iv_card_back, "method 'onClick'");
    viewCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_rule, "method 'onClick'");
    viewCardRule = view;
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
    // Copied to a local variable before the field is cleared, so the remaining steps can still
    // reach the activity.
    PunchCardActivity target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.tvPunchCard = null;
    target.tvStudyTime = null;
    target.tvPunchDays = null;
    target.tvPunchDay = null;
    target.tvPunchMinute = null;
    target.tvPunchScore = null;
    target.tvTextFen = null;
    target.tvPunchStatus = null;
    target.tvPunchScore7 = null;
    target.tvTextFen7 = null;
    target.tvPunchStatus7 = null;
    target.tvPunchGet = null;
    target.tvPunchPlus = null;
    target.tvPunchPlus7 = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    viewPunchCard.setOnClickListener(null);
    viewPunchCard = null;
    viewPunchGet.setOnClickListener(null);
    viewPunchGet = null;
    viewCardBack.setOnClickListener(null);
    viewCardBack = null;
    viewCardRule.setOnClickListener(null);
    viewCardRule = null;
  }
}
