/*
 * Binds the cropper screen through Butter Knife: it fills the image and layout fields from the
 * given root and routes both buttons to the activity's single onClick, which picks the action by
 * view id. The button views are kept here only so unbind can remove their listeners; unbind nulls
 * the fields and throws if the binding was already released.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.photoview.PhotoView;

public class CropperActivity_ViewBinding implements Unbinder {
    private CropperActivity target;
    private View viewBtnCancel;
    private View viewBtnUsephoto;

    @UiThread
    public CropperActivity_ViewBinding(CropperActivity target) {
        // Searches the activity's whole decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropperActivity_ViewBinding(final CropperActivity target, View source) {
        this.target = target;

        View view;
        target.cropperImage = Utils.findRequiredViewAsType(source, R.id.cropper_image, "field 'cropperImage'", PhotoView.class);
        target.cropperLayout = Utils.findRequiredViewAsType(source, R.id.cropper_layout, "field 'cropperLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_usephoto, "method 'onClick'");
        viewBtnUsephoto = view;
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
        CropperActivity target = this.target;
        // A null target marks a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropperImage = null;
        target.cropperLayout = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnUsephoto.setOnClickListener(null);
        viewBtnUsephoto = null;
    }
}
