/*
 * Binds SendWorkActivity's title bar, title and description fields, description counter and photo
 * RecyclerView from a view tree. It sets no click listeners. unbind nulls those five fields and
 * throws if called a second time.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.view.TitleBar;

public class SendWorkActivity_ViewBinding implements Unbinder {
    private SendWorkActivity target;

    @UiThread
    public SendWorkActivity_ViewBinding(SendWorkActivity target) {
        // Without an explicit root the window's decor view is searched, covering the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendWorkActivity_ViewBinding(SendWorkActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or of another type, naming the field in
        // the error.
        target.tbSendWork = Utils.findRequiredViewAsType(source, R.id.tb_send_work, "field \'tbSendWork\'", TitleBar.class);
        target.etWorkTitle = Utils.findRequiredViewAsType(source, R.id.et_work_title, "field \'etWorkTitle\'", EditText.class);
        target.etWorkDesc = Utils.findRequiredViewAsType(source, R.id.et_work_desc, "field \'etWorkDesc\'", EditText.class);
        target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field \'tvDescNum\'", TextView.class);
        target.rvWorkImg = Utils.findRequiredViewAsType(source, R.id.rv_work_img, "field \'rvWorkImg\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendWorkActivity target = this.target;
        // target is cleared before the fields, so any repeat call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbSendWork = null;
        target.etWorkTitle = null;
        target.etWorkDesc = null;
        target.tvDescNum = null;
        target.rvWorkImg = null;
    }
}
