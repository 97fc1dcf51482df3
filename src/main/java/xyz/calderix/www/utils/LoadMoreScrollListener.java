/*
 * Adds a RecyclerView scroll listener that calls a LoadMoreCallback when the last item becomes
 * visible and the total item count differs from the one at the previous trigger. It also pauses
 * Glide requests while the list is dragged or settling, and resumes them when it goes idle. Until
 * setLoadMoreCallback is called, end-of-list events still update previousTotal but notify no one,
 * so the first page is not requested again later.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class LoadMoreScrollListener {
    private Context context;
    LoadMoreCallback loadMoreCallback;
    /**
     * Item count at the last trigger, starting at 0. It blocks another trigger until the adapter's
     * count changes, so repeated scrolls at the end of an unchanged list fire once.
     */
    private int previousTotal;
    private int lastVisiblePosition;
    int childCount;
    int totalItemCount;

    /**
     * Stores only the context; setupScrollListener must be called before any scroll events are
     * handled.
     */
    public LoadMoreScrollListener(Context context) {
        this.context = context;
    }

    public LoadMoreScrollListener(Context context, RecyclerView recyclerView, boolean canLoadMore, boolean isLinearLayout) {
        this.context = context;
        setupScrollListener(recyclerView, canLoadMore, isLinearLayout);
    }

    public void setupScrollListener(final RecyclerView recyclerView, final boolean canLoadMore, final boolean isLinearLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isLinearLayout) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    childCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                } else {
                    // When isLinearLayout is false, the manager must be a GridLayoutManager, or
                    // this cast throws ClassCastException. The true branch accepts any
                    // LinearLayoutManager, grids included.
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    childCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                }

                // Example: with 20 items, position 19 visible and previousTotal 0, this fires and
                // sets previousTotal to 20. Nothing more happens until the count grows, say to 40,
                // and position 39 is reached. childCount > 0 rules out an empty layout, where
                // position -1 equals 0 - 1. When canLoadMore is false, this never fires.
                if (childCount > 0
                        && lastVisiblePosition == totalItemCount - 1
                        && previousTotal != totalItemCount
                        && canLoadMore) {

                    previousTotal = totalItemCount;
                    if (loadMoreCallback != null) {
                        loadMoreCallback.onLoadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Glide.with can throw for a destroyed activity context; any such
                        // exception is printed and ignored so scrolling carries on.
                        try {
                            if (context != null) {
                                Glide.with(context).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (context != null) {
                                Glide.with(context).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    public void setLoadMoreCallback(LoadMoreCallback callback) {
        this.loadMoreCallback = callback;
    }

    public interface LoadMoreCallback {
        void onLoadMore();
    }
}
