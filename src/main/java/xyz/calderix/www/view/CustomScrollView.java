/*
 * Extends the platform scroll view so that one outside listener hears every scroll-position
 * change. onScrollChanged first lets the base class do its own work, then forwards the new and old
 * offsets unchanged to whichever listener was set last.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public interface ScrollListener {
        void onScrolled(int x, int y, int oldx, int oldy);
    }

    /**
     * At most one listener is held at a time; while it is null, scroll changes are handled by the
     * base class alone.
     */
    private ScrollListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollListener != null) {
            scrollListener.onScrolled(x, y, oldx, oldy);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the forwarding.
     */
    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
