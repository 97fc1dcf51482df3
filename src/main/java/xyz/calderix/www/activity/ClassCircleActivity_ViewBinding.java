/*
 * Binds ClassCircleActivity's four view fields and its menu click handler to views under a root
 * view, and releases them on unbind. Each field's view is looked up by ID and cast to its type.
 * The menu icon, referenced only here, gets a debounced listener that calls target.onClick() with
 * no argument. unbind nulls the activity's fields and detaches the menu listener, and it throws if
 * called a second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class ClassCircleActivity_ViewBinding implements Unbinder {
    private ClassCircleActivity target;

    private View viewCircleMenu;

    @UiThread
    public ClassCircleActivity_ViewBinding(ClassCircleActivity target) {
        // With no explicit root, lookups run against the decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassCircleActivity_ViewBinding(final ClassCircleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the ID is absent or the view has a
        // different type.
        target.tbCircle = Utils.findRequiredViewAsType(source, R.id.tb_circle, "field 'tbCircle'", TitleBar.class);
        target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_circle_nodata, "field 'tvNodata'", TextView.class);
        target.svCircle = Utils.findRequiredViewAsType(source, R.id.sv_circle, "field 'svCircle'", SpringView.class);
        // The menu icon has no field on the activity, so this object keeps it to be able to remove
        // its listener in unbind.
        view = Utils.findRequiredView(source, R.id.iv_circle_menu, "method 'onClick'");
        viewCircleMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassCircleActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbCircle = null;
        target.rvCircle = null;
        target.tvNodata = null;
        target.svCircle = null;

        viewCircleMenu.setOnClickListener(null);
        viewCircleMenu = null;
    }
}
