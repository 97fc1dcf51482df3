package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

/**
 * Wires the bound fields and click listeners for OtherPageActivity. Every listener forwards to
 * onViewClicked, which tells the views apart by id.
 */
public class OtherPageActivity_ViewBinding implements Unbinder {
    private OtherPageActivity target;

    /**
     * References kept so unbind can detach the listeners it attached.
     */
    private View viewBack;
    private View viewPageClass;
    private View viewPageTeachClass;
    private View viewPageWork;
    private View viewShare;
    private View viewMessage;
    private View viewFollowStatus;

    @UiThread
    public OtherPageActivity_ViewBinding(OtherPageActivity target) {
        // With no root given, views are looked up from the whole window decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherPageActivity_ViewBinding(final OtherPageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout
        // change fails here at bind time.
        target.tvOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tvOtherTitle'", TextView.class);
        target.ivOtherHeader = Utils.findRequiredViewAsType(source, R.id.iv_other_header, "field 'ivOtherHeader'", ImageView.class);
        target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
        target.ivPageIdentity = Utils.findRequiredViewAsType(source, R.id.iv_page_identity, "field 'ivPageIdentity'", ImageView.class);
        target.tvOtherAttention = Utils.findRequiredViewAsType(source, R.id.tv_other_attention, "field 'tvOtherAttention'", TextView.class);
        target.tvOtherFans = Utils.findRequiredViewAsType(source, R.id.tv_other_fans, "field 'tvOtherFans'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_page_teach_class, "field 'rbPageTeachClass' and method 'onViewClicked'");
        target.rbPageTeachClass = Utils.castView(view, R.id.rb_page_teach_class, "field 'rbPageTeachClass'", RadioButton.class);
        viewPageTeachClass = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after another click, across
        // all debounced views, which stops double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_page_class, "field 'rbPageClass' and method 'onViewClicked'");
        target.rbPageClass = Utils.castView(view, R.id.rb_page_class, "field 'rbPageClass'", RadioButton.class);
        viewPageClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_page_work, "field 'rbPageWork' and method 'onViewClicked'");
        target.rbPageWork = Utils.castView(view, R.id.rb_page_work, "field 'rbPageWork'", RadioButton.class);
        viewPageWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View because only its visibility changes.
        target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
        target.vpOtherPage = Utils.findRequiredViewAsType(source, R.id.vp_other_page, "field 'vpOtherPage'", ViewPager.class);
        target.tvPageDesc = Utils.findRequiredViewAsType(source, R.id.tv_page_desc, "field 'tvPageDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_other_follow_status, "field 'tvOtherFollowStatus' and method 'onViewClicked'");
        target.tvOtherFollowStatus = Utils.castView(view, R.id.tv_other_follow_status, "field 'tvOtherFollowStatus'", TextView.class);
        viewFollowStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only views; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.iv_other_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The share id has no case in onViewClicked, so its clicks reach the default branch.
        view = Utils.findRequiredView(source, R.id.iv_other_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
        viewMessage = view;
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
        OtherPageActivity target = this.target;
        // A second unbind call fails here rather than silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above catches a repeat call even if a later line throws.
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvOtherTitle = null;
        target.ivOtherHeader = null;
        target.tvOtherName = null;
        target.ivPageIdentity = null;
        target.tvOtherAttention = null;
        target.tvOtherFans = null;
        target.rbPageTeachClass = null;
        target.rbPageClass = null;
        target.rbPageWork = null;
        target.viewLineOne = null;
        target.vpOtherPage = null;
        target.tvPageDesc = null;
        target.tvOtherFollowStatus = null;

        // Detaching the listeners breaks the view-to-binding reference chain. After this the
        // cached views are dropped.
        viewPageTeachClass.setOnClickListener(null);
        viewPageTeachClass = null;
        viewPageClass.setOnClickListener(null);
        viewPageClass = null;
        viewPageWork.setOnClickListener(null);
        viewPageWork = null;
        viewFollowStatus.setOnClickListener(null);
        viewFollowStatus = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
