/*
 * Draws a crop frame over the view. Each draw recomputes the frame from the view's size, the top
 * bar height and the clip ratio. It then dims the four bands around the frame, strokes the border
 * just inside its edge, records where the view sits in the window and notifies the OnDrawListener.
 * Because the window position and the frame are only updated in onDraw, the getters report values
 * from the last draw, so callers should read them after onDrawFinished.
 */
package xyz.calderix.www.utils.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * The crop frame laid over a picture: a clear frame centered in the view (below an optional top
 * bar) with a thin white border, and the rest of the view dimmed. The frame's width is the view's
 * width less a margin on each side, and its height is that width times the clip ratio. The margins
 * it reports are in window coordinates, so they index a snapshot of the window directly.
 */
public class ClipView extends View {

    private static final int DIM_COLOR = 0xAA000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Rect clipRect = new Rect();
    private final int[] windowLocation = new int[2];
    private final int borderWidth;
    private int customTopBarHeight;
    /**
     * Height over width; the default of 1.0 gives a square frame.
     */
    private double clipRatio = 1.0d;
    private OnDrawListener onDrawListener;

    public ClipView(Context context) {
        super(context);
        // One density-independent pixel rounded down, but never less than one pixel, so the border
        // stays visible on low-density screens; getClipTopMargin also skips this width.
        borderWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        dimPaint.setColor(DIM_COLOR);
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /** Height of a bar at the top of this view that is neither dimmed nor used for the frame. */
    public void setCustomTopBarHeight(int height) {
        customTopBarHeight = Math.max(0, height);
        invalidate();
    }

    /** The frame's height divided by its width. */
    public void setClipRatio(double ratio) {
        clipRatio = ratio;
        invalidate();
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    private void updateClipRect() {
        int width = getWidth();
        int area = getHeight() - customTopBarHeight;
        // Example: a 1080 by 1920 view with no top bar and ratio 1 gets a margin of 108 and an 864
        // by 864 frame, whose top is (1920 - 864) / 2 = 528.
        int margin = width / 10;
        int clipWidth = width - margin * 2;
        int clipHeight = (int) (clipWidth * clipRatio);
        // Example: with ratio 3 on that view, 864 * 3 = 2592 exceeds 1920, so the height becomes
        // 1920, the width 640 and the margin (1080 - 640) / 2 = 220.
        if (clipHeight > area) {
            // A frame taller than the space left is shrunk to fit, keeping its ratio.
            clipHeight = Math.max(0, area);
            // When the area was clamped to zero because the top bar is taller than the view, the
            // width also becomes zero and the empty frame is centered.
            clipWidth = (int) (clipHeight / clipRatio);
            margin = (width - clipWidth) / 2;
        }
        // The frame is centered in the space below the top bar, not in the whole view.
        int top = customTopBarHeight + (area - clipHeight) / 2;
        clipRect.set(margin, top, margin + clipWidth, top + clipHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateClipRect();
        // Captured on every draw so that the window-coordinate getters follow the view if it
        // moves; before the first draw they report zero offsets.
        getLocationInWindow(windowLocation);
        int width = getWidth();
        int height = getHeight();
        // The bands above and below span the full width, while the side bands cover only the
        // frame's height, so no area is dimmed twice and the top bar stays clear.
        canvas.drawRect(0, customTopBarHeight, width, clipRect.top, dimPaint);
        canvas.drawRect(0, clipRect.bottom, width, height, dimPaint);
        canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, dimPaint);
        canvas.drawRect(clipRect.right, clipRect.top, width, clipRect.bottom, dimPaint);
        // The stroke is centered on its line, so it is inset by half its width to stay inside.
        float half = borderWidth / 2f;
        canvas.drawRect(clipRect.left + half, clipRect.top + half, clipRect.right - half,
                clipRect.bottom - half, borderPaint);
        if (onDrawListener != null) {
            // Fired after every draw, once the frame and the window position are current, so the
            // getters are safe to read from here.
            onDrawListener.onDrawFinished();
        }
    }

    /** The frame's outer edges, border included, in this view's coordinates. */
    public Rect getClipRect() {
        // Returns a copy, so callers cannot move the rectangle that drawing uses.
        return new Rect(clipRect);
    }

    /** The frame's left edge in window coordinates; the border lies to its right. */
    public int getClipLeftMargin() {
        return windowLocation[0] + clipRect.left;
    }

    /** The top of the picture inside the frame (below the border) in window coordinates. */
    public int getClipTopMargin() {
        return windowLocation[1] + clipRect.top + borderWidth;
    }

    /** The frame's width, border included. */
    public int getClipWidth() {
        return clipRect.width();
    }

    /** The frame's height, border included. */
    public int getClipHeight() {
        return clipRect.height();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public interface OnDrawListener {
        void onDrawFinished();
    }
}
