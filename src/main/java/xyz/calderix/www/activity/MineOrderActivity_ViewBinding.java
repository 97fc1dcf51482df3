/*
 * Looks up the order screen's title bar, two radio buttons and pager in a view tree and stores
 * them in the activity's fields. Clicks on both radio buttons go to the activity's onClick, and
 * those two views are kept in this object so unbind can detach their listeners. Every lookup is
 * required, so the activity's layout must already be set. Unbind clears the fields and listeners
 * and may run only once.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class MineOrderActivity_ViewBinding implements Unbinder {
    private MineOrderActivity target;

    /**
     * Held apart from the activity fields because unbind nulls those first and still needs these
     * views.
     */
    private View rbOrderFinishedView;
    private View rbOrderUnpayView;

    @UiThread
    public MineOrderActivity_ViewBinding(MineOrderActivity target) {
        // The decor view is the search root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tbOrder = Utils.findRequiredViewAsType(source, R.id.tb_order, "field 'tbOrder'", TitleBar.class);
        // One lookup serves the field and the listener, and the description names both so a
        // missing view reports each use.
        view = Utils.findRequiredView(source, R.id.rb_order_finished, "field 'rbOrderFinished' and method 'onClick'");
        target.rbOrderFinished = Utils.castView(view, R.id.rb_order_finished, "field 'rbOrderFinished'", RadioButton.class);
        rbOrderFinishedView = view;
        // The debouncing listener drops clicks until the main thread has handled the first, so a
        // double tap switches the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_order_unpay, "field 'rbOrderUnpay' and method 'onClick'");
        target.rbOrderUnpay = Utils.castView(view, R.id.rb_order_unpay, "field 'rbOrderUnpay'", RadioButton.class);
        rbOrderUnpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderActivity target = this.target;
        // Target is cleared on the first unbind, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbOrder = null;
        target.rbOrderFinished = null;
        target.rbOrderUnpay = null;
        target.vpOrder = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, which
        // hold the activity.
        rbOrderFinishedView.setOnClickListener(null);
        rbOrderFinishedView = null;
        rbOrderUnpayView.setOnClickListener(null);
        rbOrderUnpayView = null;
    }
}
