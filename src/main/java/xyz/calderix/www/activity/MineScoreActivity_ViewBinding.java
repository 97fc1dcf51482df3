/*
 * Looks up the points screen's five views in a view tree and stores them in the activity's fields,
 * then binds clicks on the detail link and the back icon to the activity's onClick. Those two
 * clickable views have no activity fields, so the references kept here are the only ones unbind
 * uses to detach their listeners. Every lookup is required, so the layout must already be set.
 * Unbind may run only once.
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

public class MineScoreActivity_ViewBinding implements Unbinder {
    private MineScoreActivity target;

    /**
     * These are the only references to the two clickable views, since the activity keeps no fields
     * for them.
     */
    private View tvScoreDetailView;
    private View ivScoreBackView;

    @UiThread
    public MineScoreActivity_ViewBinding(MineScoreActivity target) {
        // The window's decor view is the search root, covering the whole activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineScoreActivity_ViewBinding(final MineScoreActivity target, View source) {
        this.target = target;

        View view;
        target.tvScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_score_tip, "field 'tvScoreTip'", TextView.class);
        target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
        target.ivScoreSign = Utils.findRequiredViewAsType(source, R.id.iv_score_sign, "field 'ivScoreSign'", ImageView.class);
        target.rvMineScore = Utils.findRequiredViewAsType(source, R.id.rv_mine_score, "field 'rvMineScore'", RecyclerView.class);
        target.tvScoreNodata = Utils.findRequiredViewAsType(source, R.id.tv_score_nodata, "field 'tvScoreNodata'", TextView.class);
        // Only the click is bound here, so the description names just the method and no field is
        // assigned.
        view = Utils.findRequiredView(source, R.id.tv_score_detail, "method 'onClick'");
        tvScoreDetailView = view;
        // The debouncing listener drops clicks until the main thread has handled the first, so a
        // double tap opens the web page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_score_back, "method 'onClick'");
        ivScoreBackView = view;
        // Same debouncing for the back icon, so a double tap calls finish through onClick once.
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
        MineScoreActivity target = this.target;
        // Target is cleared on the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScoreTip = null;
        target.tvScoreNum = null;
        target.ivScoreSign = null;
        target.rvMineScore = null;
        target.tvScoreNodata = null;

        // Clearing the listeners stops the views from keeping the anonymous listeners, which hold
        // the activity.
        tvScoreDetailView.setOnClickListener(null);
        tvScoreDetailView = null;
        ivScoreBackView.setOnClickListener(null);
        ivScoreBackView = null;
    }
}
