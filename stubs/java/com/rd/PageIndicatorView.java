// Stand-in for the PageIndicatorView library's view (com.rd, no served package): a row of dots, one
// per page, with the current page's dot filled; it follows a ViewPager as it is swiped.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private static final int UNSELECTED_COLOR = 0xFFD0D0D0;
    private static final int SELECTED_COLOR = 0xFF707070;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private AnimationType animationType = AnimationType.NONE;
    private int radius;
    private int spacing;
    private int count;
    private int selected;
    private float offset;
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        radius = (int) (6 * density);
        spacing = (int) (8 * density);
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
        invalidate();
    }

    /** Dot radius in dp. */
    public void setRadius(int radiusDp) {
        radius = (int) (radiusDp * density + 0.5f);
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selected >= this.count) selected = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    /** Follows the pager's swipes; the dot count is taken from its adapter when it has one. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        if (pager == null) return;
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) setCount(pager.getAdapter().getCount());
        selected = pager.getCurrentItem();
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // onPageScrolled reports every position change, including jumps.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * radius * 2 + (count - 1) * spacing : 0);
        int height = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int index) {
        float content = count * radius * 2 + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2f;
        return left + radius + index * (radius * 2 + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(UNSELECTED_COLOR);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
        paint.setColor(SELECTED_COLOR);
        float from = centerX(selected);
        if (animationType == AnimationType.WORM && offset > 0 && selected + 1 < count) {
            // First half of the swipe: the head reaches the next dot; second half: the tail follows.
            float to = centerX(selected + 1);
            float head = from + (to - from) * Math.min(1f, offset * 2);
            float tail = from + (to - from) * Math.max(0f, offset * 2 - 1);
            rect.set(tail - radius, cy - radius, head + radius, cy + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            // Every animation type other than WORM is drawn here as a plain jump to the next dot
            // halfway through the swipe, unlike the library, which animates each type in its own
            // way.
            canvas.drawCircle(offset >= 0.5f && selected + 1 < count ? centerX(selected + 1) : from, cy, radius, paint);
        }
    }
}
