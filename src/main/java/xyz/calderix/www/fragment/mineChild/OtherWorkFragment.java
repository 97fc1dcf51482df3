/*
 * Lists another user's posts vertically and turns taps inside the list into popups or presenter
 * calls. initView reads the userId argument, creates CircleBlogAdapter and BlogPresenter2, starts
 * the first search, and wires the adapter's action listener. Results arrive through showBlogs or
 * onLoadFailed. Each page with more data installs a callback for the next page, and the no-data
 * text is refreshed only when paging ends or loading fails.
 */
package xyz.calderix.www.fragment.mineChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CircleBlogAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.contract.BlogListView;
import xyz.calderix.www.presenter.BlogPresenter2;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

public class OtherWorkFragment extends BaseFragment implements BlogListView {

    @BindView(R.id.rv_recycler)
    RecyclerView rvRecycler;

    @BindView(R.id.tv_class_nodata)
    TextView tvClassNodata;

    private BlogPresenter2 presenter;
    private LoadMoreScrollListener refreshHelper;
    private CircleBlogAdapter adapter;
    /**
     * Replaced by a new popup on every video tap.
     */
    private VideoPopup commentPopup;
    /**
     * Created once in initView and reused for every image tap.
     */
    private WebImagePopup loadingPopup;
    private String userId;

    public static OtherWorkFragment newInstance(String userId) {
        OtherWorkFragment fragment = new OtherWorkFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the course layout, so the same rv_recycler and tv_class_nodata ids are bound.
        return R.layout.fragment_other_course;
    }

    @Override
    protected void initView() {
        userId = getArguments().getString("userId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvRecycler.setLayoutManager(layoutManager);
        // The adapter gets the stored "userId" value from appHelper, which can differ from the
        // userId argument whose posts are listed.
        adapter = new CircleBlogAdapter(context, false, appHelper.getString("userId", null), false);
        rvRecycler.setAdapter(adapter);
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.setFocusable(false);

        presenter = new BlogPresenter2(context, this, appHelper);
        // Called with true here and with false from the load-more callback, which separates the
        // first request from later pages.
        presenter.searchBlogs(userId, true);
        refreshHelper = new LoadMoreScrollListener(context);
        loadingPopup = new WebImagePopup(context);

        adapter.setListener(new CircleBlogAdapter.BlogActionListener() {
            @Override
            public void onVideoClick(View view, String videoPath) {
                commentPopup = new VideoPopup(context, videoPath);
                commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onZanClick(String blogId) {
                presenter.praiseBlog(blogId);
            }

            @Override
            public void onImageClick(String imageURL) {
                // A tap while the image popup is already showing is ignored, so only one image is
                // shown at a time.
                if (loadingPopup != null && !loadingPopup.isShowing()) {
                    loadingPopup.showImage(imageURL, true);
                    loadingPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onForwardClick(String blogId) {
                // Forwarding passes the stored userId from appHelper, not the listed user's id.
                presenter.forwardBlog(appHelper.getString("userId", null), blogId);
            }
        });
    }

    @Override
    public void showBlogs(List<BlogInfo> blogInfos, boolean isReset, boolean hasMore) {
        adapter.addBlogs(blogInfos, isReset);
        if (hasMore) {
            // Always set up in linear mode, matching the LinearLayoutManager above.
            refreshHelper.setupScrollListener(rvRecycler, hasMore, true);
            refreshHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.searchBlogs(userId, false);
                }
            });
        } else {
            updateEmptyView();
        }
    }

    @Override
    public void onLoadFailed() {
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (adapter == null || adapter.getItemCount() == 0) {
            tvClassNodata.setVisibility(View.VISIBLE);
        } else {
            tvClassNodata.setVisibility(View.GONE);
        }
    }
}
