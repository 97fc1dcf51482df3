/*
 * Wires the personal page layout's views into PersonalPageActivity and routes their taps to its
 * onClick. The constructor looks up eight views by id into the activity's fields. It also puts a
 * debouncing click listener on seven views, three of which are also stored as activity fields.
 * Each clicked view is kept in a private field of this binder so unbind can later detach its
 * listener. unbind then nulls the activity's fields and may run only once.
 */
package xyz.calderix.www.activity;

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

public class PersonalPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PersonalPageActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other View fields
   * below.
   */
  private View viewPersonalFollow;

  private View viewPersonalFans;

  private View viewPersonalBack;

  private View viewPersonalUploadIcon;

  private View viewPersonalShare;

  private View viewPersonalProfile;

  private View viewPersonalUploadText;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalPageActivity_ViewBinding(final PersonalPageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field when there is one,
    // remembered for unbind, then given a listener.
    View view;
    // Lookups throw IllegalStateException naming the quoted field when the id is absent from
    // source or the view has another type, so the layout must contain every id bound here.
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.tvPersonalIdentity = Utils.findRequiredViewAsType(source, R.id.tv_personal_identity, "field 'tvPersonalIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_follow, "field 'tvPersonalFollow' and method 'onClick'");
    target.tvPersonalFollow = Utils.castView(view, R.id.tv_personal_follow, "field 'tvPersonalFollow'", TextView.class);
    viewPersonalFollow = view;
    // The debouncing listener drops rapid repeat taps, then forwards to the activity's single
    // onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_fans, "field 'tvPersonalFans' and method 'onClick'");
    target.tvPersonalFans = Utils.castView(view, R.id.tv_personal_fans, "field 'tvPersonalFans'", TextView.class);
    viewPersonalFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPersonalHeader = Utils.findRequiredViewAsType(source, R.id.iv_personal_header, "field 'ivPersonalHeader'", ImageView.class);
    target.rvPersonalWorks = Utils.findRequiredViewAsType(source, R.id.rv_personal_works, "field 'rvPersonalWorks'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_personal_upload, "field 'ivPersonalUpload' and method 'onClick'");
    target.ivPersonalUpload = Utils.castView(view, R.id.iv_personal_upload, "field 'ivPersonalUpload'", ImageView.class);
    viewPersonalUploadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPersonalSign = Utils.findRequiredViewAsType(source, R.id.tv_personal_sign, "field 'tvPersonalSign'", TextView.class);
    // The back, share, profile and upload-text views are bound for clicks only and get no activity
    // field.
    view = Utils.findRequiredView(source, R.id.iv_personal_back, "method 'onClick'");
    viewPersonalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_share, "method 'onClick'");
    viewPersonalShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_profile, "method 'onClick'");
    viewPersonalProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_upload, "method 'onClick'");
    viewPersonalUploadText = view;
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
    // Reading target into a local and nulling the field first makes a second call throw instead of
    // touching views that are already cleared.
    PersonalPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonalName = null;
    target.tvPersonalIdentity = null;
    target.tvPersonalFollow = null;
    target.tvPersonalFans = null;
    target.ivPersonalHeader = null;
    target.rvPersonalWorks = null;
    target.ivPersonalUpload = null;
    target.tvPersonalSign = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity, before the binder forgets the view.
    viewPersonalFollow.setOnClickListener(null);
    viewPersonalFollow = null;
    viewPersonalFans.setOnClickListener(null);
    viewPersonalFans = null;
    viewPersonalUploadIcon.setOnClickListener(null);
    viewPersonalUploadIcon = null;
    viewPersonalBack.setOnClickListener(null);
    viewPersonalBack = null;
    viewPersonalShare.setOnClickListener(null);
    viewPersonalShare = null;
    viewPersonalProfile.setOnClickListener(null);
    viewPersonalProfile = null;
    viewPersonalUploadText.setOnClickListener(null);
    viewPersonalUploadText = null;
  }
}
