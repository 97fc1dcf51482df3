/*
 * Binds SendCommentDialogFragment's views. The constructor finds the comment field and two
 * clickable views in the inflated layout, failing if any is missing, and routes clicks on both to
 * the fragment's onClick. unbind undoes every binding and may be called only once.
 */
package xyz.calderix.www.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class SendCommentDialogFragment_ViewBinding implements Unbinder {
    private SendCommentDialogFragment target;

    private View commentSendView;
    private View touchView;

    @UiThread
    public SendCommentDialogFragment_ViewBinding(final SendCommentDialogFragment target, View source) {
        this.target = target;

        View view;
        target.etCommentDesc = Utils.findRequiredViewAsType(source, R.id.et_comment_desc, "field 'etCommentDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_send, "method 'onClick'");
        commentSendView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous click, so a quick double tap sends once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touch, "method 'onClick'");
        touchView = view;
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
        SendCommentDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.etCommentDesc = null;

        // Removing the listeners drops their references to the fragment, so its views no longer
        // hold it.
        commentSendView.setOnClickListener(null);
        commentSendView = null;
        touchView.setOnClickListener(null);
        touchView = null;
    }
}
