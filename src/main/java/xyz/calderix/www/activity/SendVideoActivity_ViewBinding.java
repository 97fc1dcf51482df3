/*
 * Binds SendVideoActivity's text field, counter label and cover ImageView. It sends clicks on the
 * cover, the back icon and the send-video view to the activity's onClick. unbind clears the three
 * fields, detaches the three listeners and drops the stored views; a second call throws.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
    private SendVideoActivity target;
    /**
     * One stored view per clicked id, so unbind can remove each listener.
     */
    private View viewIvVideoImg;
    private View viewIvSendBack;
    private View viewTvSendVideo;

    @UiThread
    public SendVideoActivity_ViewBinding(SendVideoActivity target) {
        // With no root given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent or the type differs, naming the field in
        // the message.
        target.etSendText = Utils.findRequiredViewAsType(source, R.id.et_send_text, "field \'etSendText\'", EditText.class);
        target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field \'tvSendNum\'", TextView.class);
        // The cover view serves as both a field and a click source. It is found once, then cast to
        // ImageView with castView, which throws on a type mismatch.
        view = Utils.findRequiredView(source, R.id.iv_video_img, "field \'ivVideoImg\' and method \'onClick\'");
        target.ivVideoImg = Utils.castView(view, R.id.iv_video_img, "field \'ivVideoImg\'", ImageView.class);
        viewIvVideoImg = view;
        // Debouncing drops a click that comes before the previous one is handled, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_back, "method \'onClick\'");
        viewIvSendBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_video, "method \'onClick\'");
        viewTvSendVideo = view;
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
        SendVideoActivity target = this.target;
        // Guards against unbinding twice; target is nulled right after so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSendText = null;
        target.tvSendNum = null;
        target.ivVideoImg = null;

        // Detaching listeners removes the views' references to the activity held by the anonymous
        // listeners.
        viewIvVideoImg.setOnClickListener(null);
        viewIvVideoImg = null;
        viewIvSendBack.setOnClickListener(null);
        viewIvSendBack = null;
        viewTvSendVideo.setOnClickListener(null);
        viewTvSendVideo = null;
    }
}
