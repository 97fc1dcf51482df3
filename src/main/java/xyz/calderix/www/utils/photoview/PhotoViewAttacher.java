/*
 * Builds the picture's on-screen matrix as a fixed fit (baseMatrix) followed by the user's zoom
 * and pan (suppMatrix). Pinch, drag, the double-tap animation and setClipTop all edit suppMatrix
 * and then call applyMatrix. applyMatrix works out where the picture would land, moves suppMatrix
 * back into the allowed band and passes the combined result to the ImageView. update rebuilds the
 * fit and clears the user's changes, so it must run whenever the drawable or the view size
 * changes.
 */
package xyz.calderix.www.utils.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Touch handling for a PhotoView: fits the picture inside the view (centered), then applies the
 * user's pinch zoom, double-tap zoom steps and drags on top of that fit, keeping the picture from
 * leaving its bounds. With a clip top set, the vertical bounds are the band between clipTop and
 * the same distance from the bottom (a centered crop frame), so the picture keeps covering the
 * frame wherever it is tall enough.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    /**
     * The fit of the drawable into the view's padded area; only updateBaseMatrix changes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan in view coordinates, applied after the fit. Its scale is the zoom
     * level, where 1 means fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Base followed by supp; this is the matrix passed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, so the rectangle it returns is overwritten by the next call.
     */
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private int clipTop;
    private ValueAnimator zoomAnimator;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at zoom 2.5, a pinch factor of 1.4 would give 3.5, so the factor
                // becomes 3 / 2.5 = 1.2 and the zoom lands exactly on the maximum.
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Pinching stops at the zoom limits.
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                if (scale * factor < MIN_SCALE) factor = MIN_SCALE / scale;
                // Scaling about the fingers' focus keeps the point under them fixed, though
                // applyMatrix may then shift the picture to keep it in bounds.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Two-finger movement is left to the scale detector, so a pinch does not also pan.
                if (scaleDetector.isInProgress()) return false;
                // Scroll distances are the finger's last movement reversed, so they are negated to
                // make the picture follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is only confirmed once no second tap follows, so a double tap does
                // not also count as a click.
                return PhotoViewAttacher.this.imageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Each double tap steps the zoom up (fit, middle, largest) and then back to fit.
                float scale = getScale();
                // The thresholds sit 0.01 below each step so that float drift still counts as
                // having reached it. At 1.0 the target is 1.75; at 1.745 it is 3; from 2.995 up it
                // returns to 1. A pinched zoom such as 2.0 goes to 3.
                float target = scale < MID_SCALE - 0.01f ? MID_SCALE : scale < MAX_SCALE - 0.01f ? MAX_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Sets the top edge of the crop frame, in the view's coordinates; the picture is then kept
     * between that line and the same distance from the bottom.
     */
    public void setClipTop(int clipTop) {
        // An unchanged value skips a needless pass over the matrix.
        if (this.clipTop == clipTop) return;
        this.clipTop = clipTop;
        applyMatrix();
    }

    /** Fits the picture anew and drops the user's zoom; called when the picture or size changes. */
    void update() {
        // A running zoom animation would keep scaling suppMatrix after the reset, so it is stopped
        // first.
        if (zoomAnimator != null) zoomAnimator.cancel();
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private float getScale() {
        // Reads the x scale of suppMatrix alone, which is the user's zoom relative to the fit.
        // This works because only uniform scales and translations are ever posted to it.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the touch is not consumed, so the view's other touch handling
        // applies.
        if (imageView.getDrawable() == null) return false;
        ViewParent parent = v.getParent();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running double-tap zoom, so the finger takes over from the
            // animation.
            if (zoomAnimator != null) zoomAnimator.cancel();
            // Keeps a scrolling parent from taking the gesture until the finger lifts or the
            // gesture is cancelled.
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // Both detectors see every event. The scale detector goes first, so onScroll sees the
        // current pinch state when it checks isInProgress.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomTo(final float target, final float focusX, final float focusY) {
        if (zoomAnimator != null) zoomAnimator.cancel();
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(200);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame posts the ratio of the wanted zoom to the current one, so the steps
                // compound to the animated value. Example, going from 1 to 1.75: a frame at 1.3
                // scales by 1.3, and the next frame at 1.5 scales by 1.5 / 1.3.
                float factor = (Float) animation.getAnimatedValue() / getScale();
                suppMatrix.postScale(factor, factor, focusX, focusY);
                applyMatrix();
            }
        });
        zoomAnimator.start();
    }

    private int viewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        // With no drawable, an unmeasured view or a drawable of unknown size, the fit stays the
        // identity.
        if (drawable == null || viewWidth() <= 0 || viewHeight() <= 0) return;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) return;
        // CENTER scales uniformly so the whole picture fits inside and centers it in the leftover
        // space, so one axis always meets the view's edges.
        baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, viewWidth(), viewHeight()),
                Matrix.ScaleToFit.CENTER);
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return null;
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture inside its bounds, then shows it with the combined matrix. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect(drawMatrix);
        if (rect != null && viewWidth() > 0 && viewHeight() > 0) {
            // The vertical band runs from clipTop down to the same distance above the bottom.
            // clipTop is capped at half the height so the band never inverts; for example, a
            // height of 1000 with clipTop 200 gives a band from 200 to 800.
            float top = Math.max(0, Math.min(clipTop, viewHeight() / 2));
            float dy = shift(rect.top, rect.bottom, top, viewHeight() - top);
            float dx = shift(rect.left, rect.right, 0, viewWidth());
            // The draw matrix is rebuilt only when a correction is needed, so the matrix that is
            // shown already includes the correction.
            if (dx != 0 || dy != 0) {
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(suppMatrix);
            }
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * The move that keeps [start, end] covering [min, max], or centers it there when it is
     * shorter.
     */
    private static float shift(float start, float end, float min, float max) {
        // Examples with min 0 and max 100: the span 20 to 60 (length 40) moves by 30 - 20 = 10 to
        // sit at 30 to 70. The span -50 to 150 is longer than the band and already covers it, so
        // it stays. The span 10 to 210 moves by -10.
        float length = end - start;
        if (length <= max - min) return min + (max - min - length) / 2 - start;
        if (start > min) return min - start;
        if (end < max) return max - end;
        return 0;
    }
}
