/*
 * ViewPager whose finger swiping stays off until setScanScroll(true). scrollEnabled gates both
 * touch interception and touch handling. Programmatic page changes through setCurrentItem and
 * scrollTo still pass straight to ViewPager either way.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPaper extends ViewPager {
    /**
     * Defaults to false, so a new pager ignores swipes until enabled.
     */
    private boolean scrollEnabled = false;

    public NoScrollViewPaper(Context context) {
        super(context);
    }

    public NoScrollViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以滑动，默认false，不可以
     *
     * @param scroll 是否可以滑动
     */
    public void setScanScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the touch unconsumed, so it passes back to the parent instead of
        // moving pages.
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Swiping between pages is only allowed when scrolling is enabled
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting here means child views inside the pages still receive their own
        // touches.
        return false;
    }
}
