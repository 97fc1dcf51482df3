/*
 * Binds a SendTextActivity's character-count label and text field from a view tree, and sends
 * clicks on the back icon and the send-text view to the activity's onClick. unbind reverses this.
 * It clears the fields, detaches both listeners and drops the stored views, so the activity is no
 * longer referenced.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class SendTextActivity_ViewBinding implements Unbinder {
    private SendTextActivity target;
    private View viewIvSendBack;
    /**
     * Views that received listeners are kept so unbind can detach them; the two fields are reached
     * again through target instead.
     */
    private View viewTvSendText;

    @UiThread
    public SendTextActivity_ViewBinding(SendTextActivity target) {
        // Using the window's decor view as root lets lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendTextActivity_ViewBinding(final SendTextActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw if the id is missing or the view has the wrong
        // type, so a layout change fails here rather than later.
        target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field \'tvSendNum\'", TextView.class);
        target.etSendText = Utils.findRequiredViewAsType(source, R.id.et_send_text, "field \'etSendText\'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_send_back, "method \'onClick\'");
        viewIvSendBack = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_text, "method \'onClick\'");
        viewTvSendText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendTextActivity target = this.target;
        // A second unbind throws; clearing target first makes any later call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendNum = null;
        target.etSendText = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous listeners.
        viewIvSendBack.setOnClickListener(null);
        viewIvSendBack = null;
        viewTvSendText.setOnClickListener(null);
        viewTvSendText = null;
    }
}
