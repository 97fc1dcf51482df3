// Stand-in for the SpringView pull-to-refresh container (com.liaoinstan.springview, no served
// package). A FrameLayout holding one content child: pulling down past the header's height calls
// the listener's onRefresh, pulling up past the footer's height calls onLoadmore; the header or
// footer stays shown until onFinishFreshAndLoad() is called.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    /** What SpringView asks of a header or footer while the user drags. */
    public interface DragHander {
        /** Builds the view; the view group passed is the header's or footer's own holder. */
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** A drag is about to move the header or footer into sight. */
        void onPreDrag(View rootView);

        /** The drag moved; dy is the distance pulled, positive down, negative up. */
        void onDropAnim(View rootView, int dy);

        /** The drag crossed the refresh limit: true going past it, false coming back under it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAG = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_LOADMORE = 3;

    private final int touchSlop;
    private OnFreshListener listener;
    private BaseHeader header;
    private BaseFooter footer;
    private FrameLayout headerHolder;
    private FrameLayout footerHolder;
    private View headerView;
    private View footerView;
    private int state = STATE_IDLE;
    private boolean pastLimit;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        if (headerHolder != null) removeView(headerHolder);
        this.header = header;
        headerHolder = new FrameLayout(getContext());
        addView(headerHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerView = header.getView(LayoutInflater.from(getContext()), headerHolder);
    }

    public void setFooter(BaseFooter footer) {
        if (footerHolder != null) removeView(footerHolder);
        this.footer = footer;
        footerHolder = new FrameLayout(getContext());
        addView(footerHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerView = footer.getView(LayoutInflater.from(getContext()), footerHolder);
    }

    /** Shows the header and starts a refresh as if the user had pulled it down. */
    public void callFresh() {
        if (header == null || state == STATE_REFRESH || state == STATE_LOADMORE) return;
        header.onPreDrag(headerView);
        startRefresh();
    }

    /** Ends a refresh or a load: the header or footer stops its animation and slides away. */
    public void onFinishFreshAndLoad() {
        if (state == STATE_REFRESH && header != null) header.onFinishAnim();
        if (state == STATE_LOADMORE && footer != null) footer.onFinishAnim();
        state = STATE_IDLE;
        pastLimit = false;
        animateTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerHolder && child != footerHolder) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (headerHolder != null) {
            headerHolder.layout(0, -headerHolder.getMeasuredHeight(), width, 0);
        }
        if (footerHolder != null) {
            footerHolder.layout(0, height, width, height + footerHolder.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A touch while the header or footer is springing back takes over the drag.
                if (state == STATE_IDLE && getScrollY() != 0) {
                    stopAnimation();
                    state = STATE_DRAG;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tryBeginDrag(ev)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return header != null || footer != null || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_DRAG) {
                    tryBeginDrag(ev);
                    return true;
                }
                float y = ev.getY();
                int target = (int) (getScrollY() - (y - lastY) * DRAG_RATE);
                lastY = y;
                if (header == null && target < 0) target = 0;
                if (footer == null && target > 0) target = 0;
                scrollTo(0, target);
                onDragMoved();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAG) onDragReleased();
                return true;
        }
        return true;
    }

    /** Starts a drag once the finger moved past the slop where the content can scroll no further. */
    private boolean tryBeginDrag(MotionEvent ev) {
        if (state != STATE_IDLE) return false;
        float dy = ev.getY() - downY;
        View content = content();
        if (dy > touchSlop && header != null && (content == null || !content.canScrollVertically(-1))) {
            beginDrag(ev.getY(), true);
            return true;
        }
        if (dy < -touchSlop && footer != null && (content == null || !content.canScrollVertically(1))) {
            beginDrag(ev.getY(), false);
            return true;
        }
        return false;
    }

    private void beginDrag(float y, boolean down) {
        stopAnimation();
        state = STATE_DRAG;
        pastLimit = false;
        lastY = y;
        if (down) {
            header.onPreDrag(headerView);
        } else {
            footer.onPreDrag(footerView);
        }
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void onDragMoved() {
        int scrollY = getScrollY();
        if (scrollY < 0 && header != null) {
            header.onDropAnim(headerView, -scrollY);
            // The refresh limit here is always the holder's measured height, and the drag has no
            // maximum, unlike the SpringView library, whose header and footer can set their own
            // limit and maximum drag heights.
            checkLimit(header, headerView, -scrollY >= headerHolder.getHeight());
        } else if (scrollY > 0 && footer != null) {
            footer.onDropAnim(footerView, -scrollY);
            checkLimit(footer, footerView, scrollY >= footerHolder.getHeight());
        }
    }

    private void checkLimit(DragHander hander, View rootView, boolean past) {
        if (past != pastLimit) {
            pastLimit = past;
            hander.onLimitDes(rootView, past);
        }
    }

    private void onDragReleased() {
        int scrollY = getScrollY();
        if (scrollY < 0 && header != null && -scrollY >= headerHolder.getHeight() && headerHolder.getHeight() > 0) {
            startRefresh();
        } else if (scrollY > 0 && footer != null && scrollY >= footerHolder.getHeight() && footerHolder.getHeight() > 0) {
            state = STATE_LOADMORE;
            animateTo(footerHolder.getHeight());
            footer.onStartAnim();
            if (listener != null) listener.onLoadmore();
        } else {
            state = STATE_IDLE;
            pastLimit = false;
            animateTo(0);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESH;
        animateTo(-headerHolder.getHeight());
        header.onStartAnim();
        if (listener != null) listener.onRefresh();
    }

    private void animateTo(int scrollY) {
        stopAnimation();
        if (getScrollY() == scrollY) return;
        animator = ValueAnimator.ofInt(getScrollY(), scrollY);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
