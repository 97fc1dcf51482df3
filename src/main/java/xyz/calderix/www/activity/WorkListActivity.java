/*
 * Lists posted works in a pull-to-refresh list with paging, and lets the user publish a new work,
 * like or forward a work and view its images or videos. initData creates BlogPresenter2 and
 * CircleBlogAdapter and requests the first page. The presenter answers through showBlogs or
 * onLoadFailed, and both end in updateEmptyView. Taps inside list items are routed by
 * setAdapterListener either to the presenter or to popups.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CircleBlogAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.contract.BlogListView;
import xyz.calderix.www.presenter.BlogPresenter2;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.SendPopup;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

public class WorkListActivity extends BaseActivity implements BlogListView {

    @BindView(R.id.rv_blog)
    RecyclerView rvBlog;
    @BindView(R.id.sv_blog)
    SpringView svBlog;
    @BindView(R.id.tv_work_nodata)
    TextView tvWorkNodata;
    private BlogPresenter2 presenter;
    private CircleBlogAdapter blogAdapter;
    private LoadMoreScrollListener loadMoreHelper;
    private WebImagePopup imagePopup;
    private VideoPopup videoPopup;
    private SendPopup publishPopup;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_work_list);
    }

    @Override
    protected void initData() {
        presenter = new BlogPresenter2(context,this,appHelper);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvBlog.setLayoutManager(manager);
        // The adapter receives the stored user id, which is null when none is saved; the boolean
        // flags are passed as they stand.
        blogAdapter = new CircleBlogAdapter(context, false,appHelper.getString("userId",null),false);

        rvBlog.setAdapter(blogAdapter);
        // First page with refresh true; the same call backs the pull-down refresh below, while
        // further pages come from loadMoreHelper.
        presenter.loadBlogs(true);

        svBlog.setHeader(new LoadHeaderView(context));
        svBlog.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBlogs(true);
            }

            @Override
            public void onLoadmore() {

            }
        });

        // The image popup and the scroll helper are both created here, before any tap or showBlogs
        // call that uses them.
        imagePopup = new WebImagePopup(context);
        loadMoreHelper = new LoadMoreScrollListener(context);

        setAdapterListener();

    }

    @OnClick({R.id.tv_send_img, R.id.iv_wrok_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_img:
                // The publish popup is built on the first tap and reused; it is shown at the
                // bottom of the root layout only when it is not already visible.
                if (publishPopup==null){
                    publishPopup = new SendPopup(context,"",false);
                }
                if (!publishPopup.isShowing()){
                    publishPopup.showAtLocation((View) findViewById(R.id.activity_work_list), Gravity.BOTTOM,0,0);
                }
                break;
            case R.id.iv_wrok_back:
                finish();
                break;
        }
    }

    //设置作品监听
    private void setAdapterListener() {
        blogAdapter.setListener(new CircleBlogAdapter.BlogActionListener() {
            @Override
            public void onVideoClick(View v, String url) {
                // Each video tap builds a new popup for that URL, anchored to the tapped view.
                videoPopup = new VideoPopup(context,url);
                videoPopup.showAtLocation(v, Gravity.BOTTOM,0,0);
            }

            @Override
            public void onZanClick(String blogId) {
                presenter.praiseBlog(blogId);
            }

            @Override
            public void onImageClick(String url) {
                // A tapped image opens in the shared popup unless it is already showing.
                if (imagePopup!=null&&!imagePopup.isShowing()){
                    imagePopup.showImage(url,true);
                    imagePopup.showAtLocation((View) findViewById(R.id.activity_work_list),Gravity.BOTTOM,0,0);
                }
            }

            @Override
            public void onForwardClick(String blogId) {
                // Forwarding sends the stored user id together with the work's id.
                presenter.forwardBlog(appHelper.getString("userId",null),blogId);
            }
        });
    }

    @Override
    public void showBlogs(List<BlogInfo> blogs, boolean refresh, boolean hasMore) {
        // New works go to the adapter before the spinner stops. While more pages exist, the scroll
        // listener is set up again with a callback loading the next page with refresh false; no
        // footer is set here when paging ends.
        blogAdapter.addBlogs(blogs,refresh);
        svBlog.onFinishFreshAndLoad();
        if (hasMore){
            loadMoreHelper.setupScrollListener(rvBlog,hasMore,true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadBlogs(false);
                }
            });
        }
        updateEmptyView();
    }

    @Override
    public void onLoadFailed() {
        // A failed load only stops the spinner and rechecks the empty state; items already listed
        // remain.
        svBlog.onFinishFreshAndLoad();
        updateEmptyView();
    }

    /**
     * With a null or empty adapter it shows the empty text and attaches a FooterView; otherwise it
     * only hides the text. The footer is therefore set here only when the list is empty.
     */
    public void updateEmptyView() {
        if (blogAdapter == null || blogAdapter.getItemCount() == 0) {
            svBlog.setFooter(new FooterView(context));
            tvWorkNodata.setVisibility(View.VISIBLE);
        } else {
            tvWorkNodata.setVisibility(View.GONE);
        }
    }


}
