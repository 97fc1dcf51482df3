/*
 * Looks up the welfare screen's title bar, list and SpringView in a view tree and stores them in
 * the activity's fields. No clicks are bound, so unbind only clears those three fields. Every
 * lookup is required, so the layout must already be set, and a second unbind throws.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class NewWelfareActivity_ViewBinding implements Unbinder {
    private NewWelfareActivity target;

    @UiThread
    public NewWelfareActivity_ViewBinding(NewWelfareActivity target) {
        // The decor view is the search root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWelfareActivity_ViewBinding(NewWelfareActivity target, View source) {
        this.target = target;

        target.tbNewWelfare = Utils.findRequiredViewAsType(source, R.id.tb_new_welfare, "field 'tbNewWelfare'", TitleBar.class);
        target.rvWelfare = Utils.findRequiredViewAsType(source, R.id.rv_welfare, "field 'rvWelfare'", RecyclerView.class);
        target.svWelfare = Utils.findRequiredViewAsType(source, R.id.sv_welfare, "field 'svWelfare'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWelfareActivity target = this.target;
        // Target is cleared on the first unbind, so any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbNewWelfare = null;
        target.rvWelfare = null;
        target.svWelfare = null;
    }
}
