/*
 * Looks up the collection screen's title bar, two radio buttons and pager in a view tree and
 * stores them in the activity's fields, and routes clicks on both radio buttons to the activity's
 * onClick. The two clickable views are also kept in this object so unbind can detach their
 * listeners later. Each lookup is required and fails when its id is missing, so construction must
 * come after the activity's layout is set. Unbind may run only once.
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

public class MineCollectActivity_ViewBinding implements Unbinder {
    private MineCollectActivity target;

    /**
     * The clickable views are held here, apart from the activity fields, because unbind nulls
     * those fields and still needs these references to clear the listeners.
     */
    private View rbCollectCourseView;
    private View rbCollectNewsView;

    @UiThread
    public MineCollectActivity_ViewBinding(MineCollectActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // hierarchy are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
        this.target = target;

        View view;
        target.tbCollect = Utils.findRequiredViewAsType(source, R.id.tb_collect, "field 'tbCollect'", TitleBar.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses so a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.rb_collect_course, "field 'rbCollectCourse' and method 'onClick'");
        target.rbCollectCourse = Utils.castView(view, R.id.rb_collect_course, "field 'rbCollectCourse'", RadioButton.class);
        rbCollectCourseView = view;
        // The debouncing listener lets one click through and drops further clicks until the main
        // thread has handled it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_collect_news, "field 'rbCollectNews' and method 'onClick'");
        target.rbCollectNews = Utils.castView(view, R.id.rb_collect_news, "field 'rbCollectNews'", RadioButton.class);
        rbCollectNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vpCollect'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCollectActivity target = this.target;
        // The first unbind clears target, so any second call fails here instead of touching
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbCollect = null;
        target.rbCollectCourse = null;
        target.rbCollectNews = null;
        target.vpCollect = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, which hold
        // the activity.
        rbCollectCourseView.setOnClickListener(null);
        rbCollectCourseView = null;
        rbCollectNewsView.setOnClickListener(null);
        rbCollectNewsView = null;
    }
}
