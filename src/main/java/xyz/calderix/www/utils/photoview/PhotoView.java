/*
 * Holds a picture for zooming and panning. Setting the picture in any way, or a change of the
 * view's frame, calls the attacher's update, which refits the picture and discards the user's
 * zoom. The scale type is fixed at MATRIX, so only the attacher's matrix positions the drawable.
 */
package xyz.calderix.www.utils.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted to the view and can then be zoomed with a pinch or a double
 * tap and moved with a drag; a single tap counts as a click. The touch handling lives in the
 * attacher returned by getAttacher().
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called on super because this class's own setScaleType ignores every value.
        super.setScaleType(ScaleType.MATRIX);
        // Created last; the attacher installs itself as the view's touch listener, so a later
        // setOnTouchListener call would take over all touches.
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set an XML drawable before the attacher exists.
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) attacher.update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) attacher.update();
    }

    /** The picture is always placed by the attacher's matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of size or position refits; layout passes that leave the frame
        // unchanged keep the user's zoom.
        if (changed && attacher != null) attacher.update();
        return changed;
    }
}
