/*
 * Connects ChangeAddressActivity's views to its fields and sends clicks on the region row, the
 * back icon and the save button to its onClick. unbind clears the fields and listeners and throws
 * if called a second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  /**
   * The binding keeps its own reference to the activity until unbind; the three View fields are
   * kept so unbind can detach their listeners.
   */
  private ChangeAddressActivity target;

  private View rlChangeAddressView;

  private View ivAddressBackView;

  private View tvAddressSaveView;

  @UiThread
  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    // The decor view is the search root, so this needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // only names the field in that error.
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.ivNameClear = Utils.findRequiredViewAsType(source, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.ivAddressEnter = Utils.findRequiredViewAsType(source, R.id.iv_address_enter, "field 'ivAddressEnter'", ImageView.class);
    // These three views are never stored on the activity. Their only job is to call onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_change_address, "method 'onClick'");
    rlChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_back, "method 'onClick'");
    ivAddressBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_save, "method 'onClick'");
    tvAddressSaveView = view;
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
    ChangeAddressActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here, not on the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressName = null;
    target.ivNameClear = null;
    target.etAddressPhone = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.ivAddressEnter = null;

    // Removing the listeners drops their references to the activity.
    rlChangeAddressView.setOnClickListener(null);
    rlChangeAddressView = null;
    ivAddressBackView.setOnClickListener(null);
    ivAddressBackView = null;
    tvAddressSaveView.setOnClickListener(null);
    tvAddressSaveView = null;
  }
}
