/*
 * Binds the settings screen's views into PersonalSettingActivity and sends taps on its eight rows
 * to the activity's onClick. Ten views are fetched by id into the activity's fields, while the
 * clickable rows are kept only in this binder, each behind a debouncing listener. unbind undoes
 * both steps once: it nulls the activity fields, detaches and forgets the row listeners, and
 * throws if called again.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null here marks the bindings as cleared.
   */
  private PersonalSettingActivity target;

  /**
   * Row views are held only to remove their listeners in unbind; none of them is an activity
   * field.
   */
  private View viewSettingHeader;

  private View viewSettingName;

  private View viewSettingSex;

  private View viewSettingAddress;

  private View viewSettingWechat;

  private View viewBindPhone;

  private View viewExit;

  private View viewSettingQq;

  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Searches from the decor view, so setContentView must have run first; otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException quoting the field when the id is missing or the
    // view is not of the given class, so the layout and these types must stay in step with the
    // activity's @BindView declarations.
    target.tbSetting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'tbSetting'", TitleBar.class);
    target.ivSettingHeader = Utils.findRequiredViewAsType(source, R.id.iv_setting_header, "field 'ivSettingHeader'", ImageView.class);
    target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
    target.tvSettingSex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tvSettingSex'", TextView.class);
    target.tvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'tvSettingPhone'", TextView.class);
    target.tvSettingWechat = Utils.findRequiredViewAsType(source, R.id.tv_setting_wechat, "field 'tvSettingWechat'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSettingQq = Utils.findRequiredViewAsType(source, R.id.tv_setting_qq, "field 'tvSettingQq'", TextView.class);
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    target.tvNowPhone = Utils.findRequiredViewAsType(source, R.id.tv_now_phone, "field 'tvNowPhone'", TextView.class);
    // Rows are looked up as plain Views because only their taps are needed; the quoted description
    // appears in the error when a row id is missing.
    view = Utils.findRequiredView(source, R.id.rl_setting_header, "method 'onClick'");
    viewSettingHeader = view;
    // Every row forwards to the same onClick, which switches on the view id, so a row added here
    // needs a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_name, "method 'onClick'");
    viewSettingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_sex, "method 'onClick'");
    viewSettingSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_address, "method 'onClick'");
    viewSettingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_wechat, "method 'onClick'");
    viewSettingWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_qq, "method 'onClick'");
    viewSettingQq = view;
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
    // Copying target to a local before nulling the field lets the method clear the activity's
    // references while making the next call fail.
    PersonalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSetting = null;
    target.ivSettingHeader = null;
    target.tvSettingName = null;
    target.tvSettingSex = null;
    target.tvSettingPhone = null;
    target.tvSettingWechat = null;
    target.tvAddress = null;
    target.tvSettingQq = null;
    target.tvNowVersion = null;
    target.tvNowPhone = null;

    // The listeners hold the activity, so each is detached before its view is dropped to keep the
    // rows from reaching the activity after unbind.
    viewSettingHeader.setOnClickListener(null);
    viewSettingHeader = null;
    viewSettingName.setOnClickListener(null);
    viewSettingName = null;
    viewSettingSex.setOnClickListener(null);
    viewSettingSex = null;
    viewSettingAddress.setOnClickListener(null);
    viewSettingAddress = null;
    viewSettingWechat.setOnClickListener(null);
    viewSettingWechat = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewSettingQq.setOnClickListener(null);
    viewSettingQq = null;
  }
}
