/*
 * Lists the circle posts of one class, identified by the "classId" extra, in a paged RecyclerView
 * with pull-to-refresh and a no-data label. CircleListPresenter loads posts and calls back through
 * showCircles or onLoadFailed. Each callback finishes the spring state, updates the footer or
 * scroll paging, and toggles the no-data label. Adapter callbacks open a video popup or an image
 * popup, or send a praise request, and the menu button opens a posting popup for the class. A
 * result with request code 1013 and RESULT_OK reloads the list, and the video popup is paused and
 * resumed along with the activity.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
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
import xyz.calderix.www.adapter.CircleAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.contract.CircleView;
import xyz.calderix.www.presenter.CircleListPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.SendPopup;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

public class ClassCircleActivity extends BaseActivity implements CircleView {
    @BindView(R.id.tb_circle)
    TitleBar tbCircle;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.tv_circle_nodata)
    TextView tvNodata;
    @BindView(R.id.sv_circle)
    SpringView svCircle;

    /**
     * Null if the intent lacks the extra; it is passed unchanged to every load and to the posting
     * popup.
     */
    private String classId;
    /**
     * Created on the first menu tap and reused after that.
     */
    private SendPopup classPopup;
    /**
     * Created once in initData and reused for every image tap.
     */
    private WebImagePopup postPopup;
    /**
     * Replaced on each video tap; onPause and onResume act only on the latest one.
     */
    private VideoPopup audioPopup;
    private CircleAdapter adapter;
    private CircleListPresenter presenter;
    private LoadMoreScrollListener loadMoreHelper;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_class_circle);
        tbCircle.setOnTitleBarListener(this);
        classId = getIntent().getStringExtra("classId");
    }

    @Override
    protected void initData() {
        // The adapter must exist before bindAdapterCallbacks sets its listener. The refresh
        // handler set here reads presenter only when the user pulls, by which time it has been
        // assigned.
        initRecyclerView();
        presenter = new CircleListPresenter(context, this, appHelper);
        presenter.loadCircles(classId, true);
        postPopup = new WebImagePopup(context);
        bindAdapterCallbacks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with RESULT_OK reloads from the first page; all other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1013) {
            presenter.loadCircles(classId, true);
        }
    }

    private void bindAdapterCallbacks() {
        adapter.setListener(new CircleAdapter.CircleListener() {
            @Override
            public void onVideoClicked(View view, String url) {
                audioPopup = new VideoPopup(context, url);
                audioPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onZanClicked(String circleId) {
                presenter.praiseCircle(circleId);
            }

            @Override
            public void onImageClicked(String url) {
                // Taps that arrive while the image popup is already showing are ignored.
                if (postPopup != null && !postPopup.isShowing()) {
                    postPopup.showImage(url, true);
                    // Anchored at the bottom of the layout root, with no offset.
                    postPopup.showAtLocation((View) findViewById(R.id.activity_class_circle), Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCircle.setLayoutManager(manager);
        adapter = new CircleAdapter(context, appHelper.getString("userId", null));
        rvCircle.setAdapter(adapter);
        svCircle.setHeader(new LoadHeaderView(context));
        svCircle.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCircles(classId, true);
            }

            // Pull-up is unused; later pages are requested through the scroll listener armed in
            // showCircles.
            @Override
            public void onLoadmore() {
            }
        });
        loadMoreHelper = new LoadMoreScrollListener(context);
    }

    @OnClick(R.id.iv_circle_menu)
    public void onClick() {
        if (classPopup == null) {
            classPopup = new SendPopup(context, classId, true);
        }
        if (!classPopup.isShowing()) {
            classPopup.showAtLocation((View) findViewById(R.id.activity_class_circle), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showCircles(List<CircleInfo> circleInfoList, boolean isRefresh, boolean hasMore) {
        // The spring state is finished before the items are added; isRefresh decides between
        // replacing and appending.
        svCircle.onFinishFreshAndLoad();
        adapter.addItems(circleInfoList, isRefresh);
        // While hasMore is true, the scroll listener is re-armed to fetch the next page with
        // refresh false. When it is false, a footer marks the end of the list.
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvCircle, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadCircles(classId, false);
                }
            });
        } else {
            svCircle.setFooter(new FooterView(context));
        }
        updateEmptyView();
    }

    @Override
    public void onLoadFailed() {
        svCircle.onFinishFreshAndLoad();
        // A failure also shows the footer and checks for an empty list, so a failed first load
        // shows the no-data label.
        svCircle.setFooter(new FooterView(context));
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The label is visible only when the adapter holds zero items, for example after a refresh
        // that returns an empty list.
        if (adapter != null && adapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the latest video popup even if it was dismissed; onResume resumes it only while
        // it is still showing.
        if (audioPopup != null)
            audioPopup.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioPopup != null && audioPopup.isShowing())
            audioPopup.resumeVideo();
    }
}
