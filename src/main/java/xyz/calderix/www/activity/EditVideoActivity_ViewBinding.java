/*
 * Binds the video screen through Butter Knife, filling only the cameraView field from the given
 * root and throwing if the view is missing or of another type; unbind nulls it and throws if
 * called twice. No listeners are attached, so there is nothing else to release.
 */
package xyz.calderix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;

import xyz.calderix.www.R;

public class EditVideoActivity_ViewBinding implements Unbinder {
    private EditVideoActivity target;

    @UiThread
    public EditVideoActivity_ViewBinding(EditVideoActivity target) {
        // With the decor view as root, setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
        this.target = target;

        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", JCameraView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraView = null;
    }
}
