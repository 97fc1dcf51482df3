/*
 * Looks up the note detail screen's title bar, four text views and image view in a view tree and
 * stores them in the activity's fields. The image view and the like count view also get click
 * listeners that forward to the activity's onClick, and these two are kept in this object so
 * unbind can detach them. Every lookup is required, so the layout must already be set when this is
 * built. Unbind clears the fields and listeners and may run only once.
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

public class MineNoteDetailActivity_ViewBinding implements Unbinder {
    private MineNoteDetailActivity target;

    /**
     * Kept apart from the activity fields so unbind can still reach these views after nulling the
     * fields.
     */
    private View ivNoteImgView;
    private View tvNoteZanView;

    @UiThread
    public MineNoteDetailActivity_ViewBinding(MineNoteDetailActivity target) {
        // The window's decor view is the search root, covering the whole activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineNoteDetailActivity_ViewBinding(final MineNoteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tbNoteDetail = Utils.findRequiredViewAsType(source, R.id.tb_note_detail, "field 'tbNoteDetail'", TitleBar.class);
        target.tvNoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_note_desc, "field 'tvNoteDesc'", TextView.class);
        // One lookup feeds both the field and the listener; the description names both so a
        // missing view reports each use.
        view = Utils.findRequiredView(source, R.id.iv_note_img, "field 'ivNoteImg' and method 'onClick'");
        target.ivNoteImg = Utils.castView(view, R.id.iv_note_img, "field 'ivNoteImg'", ImageView.class);
        ivNoteImgView = view;
        // The debouncing listener passes one click and drops others until the main thread has
        // handled it, so a double tap on the image opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_note_zan, "field 'tvNoteZan' and method 'onClick'");
        target.tvNoteZan = Utils.castView(view, R.id.tv_note_zan, "field 'tvNoteZan'", TextView.class);
        tvNoteZanView = view;
        // Debounced like the image listener, so a quick double tap on the like count asks the
        // presenter to like only once.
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
        MineNoteDetailActivity target = this.target;
        // Target is cleared on the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbNoteDetail = null;
        target.tvNoteDesc = null;
        target.ivNoteImg = null;
        target.tvCourseName = null;
        target.tvNoteTime = null;
        target.tvNoteZan = null;

        // Clearing the listeners stops the views from keeping the anonymous listeners, which hold
        // the activity.
        ivNoteImgView.setOnClickListener(null);
        ivNoteImgView = null;
        tvNoteZanView.setOnClickListener(null);
        tvNoteZanView = null;
    }
}
