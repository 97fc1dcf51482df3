/*
 * Connects CircleReplyActivity's annotated view fields and click handler to views found under a
 * root view, and undoes that on unbind. The constructor looks up each required view by ID, casts
 * it to the field's type and stores it on the activity. Four views also get a debounced click
 * listener that forwards to target.onClick. Those four views are kept in fields here, so unbind
 * can detach their listeners after nulling the activity's fields.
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

import com.liaoinstan.springview.widget.SpringView;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class CircleReplyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings were already released.
     */
    private CircleReplyActivity target;

    /**
     * These are held only so unbind can remove the click listeners. tv_comment_write has no field
     * on the activity, so viewCommentWrite is the only reference kept to it.
     */
    private View viewCommentHead;
    private View viewZanNum;
    private View viewCommentZan;
    private View viewCommentWrite;

    @UiThread
    public CircleReplyActivity_ViewBinding(CircleReplyActivity target) {
        // With no explicit root, lookups run against the window's decor view, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleReplyActivity_ViewBinding(final CircleReplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the ID
        // is missing from the layout or the view has another type.
        target.tbComment = Utils.findRequiredViewAsType(source, R.id.tb_comment, "field 'tbComment'", TitleBar.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        // A view that is both a field and a click target is looked up once, then cast, stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_comment_head, "field 'ivCommentHead' and method 'onClick'");
        target.ivCommentHead = Utils.castView(view, R.id.iv_comment_head, "field 'ivCommentHead'", ImageView.class);
        viewCommentHead = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not
        // trigger onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.ivCommentIdentity = Utils.findRequiredViewAsType(source, R.id.iv_comment_identity, "field 'ivCommentIdentity'", ImageView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.tvCommentDesc = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'tvCommentDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum' and method 'onClick'");
        target.tvZanNum = Utils.castView(view, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        viewZanNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // SpringView is a plain field with no click handler, so it is not kept for unbind.
        target.svReply = Utils.findRequiredViewAsType(source, R.id.sv_reply, "field 'svReply'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_zan, "field 'ivCommentZan' and method 'onClick'");
        target.ivCommentZan = Utils.castView(view, R.id.iv_comment_zan, "field 'ivCommentZan'", ImageView.class);
        viewCommentZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for the click only; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_comment_write, "method 'onClick'");
        viewCommentWrite = view;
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
        CircleReplyActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means the check above catches any later call.
        this.target = null;

        target.tbComment = null;
        target.rvComment = null;
        target.ivCommentHead = null;
        target.tvCommentName = null;
        target.ivCommentIdentity = null;
        target.tvCommentTime = null;
        target.tvCommentDesc = null;
        target.tvZanNum = null;
        target.svReply = null;
        target.ivCommentZan = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        viewCommentHead.setOnClickListener(null);
        viewCommentHead = null;
        viewZanNum.setOnClickListener(null);
        viewZanNum = null;
        viewCommentZan.setOnClickListener(null);
        viewCommentZan = null;
        viewCommentWrite.setOnClickListener(null);
        viewCommentWrite = null;
    }
}
