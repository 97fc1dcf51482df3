/*
 * Shows one circle post, passed in the intent under "circleInfo", with its author, identity badge,
 * time, text and media (one image, an image grid or a video), followed by a paged list of comments
 * loaded through CirclePostPresenter. Pulling the SpringView down reloads from the start. While
 * showCircles reports more pages, LoadMoreScrollListener on the comment list asks for the next
 * one. Tapping the comment area opens SendCommentDialogFragment, whose text goes to replyPost.
 * hideLoading then shows a toast, reloads the comments from the start and bumps a task counter.
 * Every step after initView dereferences circleInfo.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CircleCommentAdapter;
import xyz.calderix.www.adapter.CircleImageAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.contract.CircleListView;
import xyz.calderix.www.dialog.SendCommentDialogFragment;
import xyz.calderix.www.presenter.CirclePostPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

public class CircleDetailActivity extends BaseActivity implements CircleListView {

    @BindView(R.id.tb_circle_detail)
    TitleBar tbCircleDetail;

    @BindView(R.id.iv_circle_header)
    ImageView ivCircleHeader;
    @BindView(R.id.iv_circle_identity)
    ImageView ivCircleIdentity;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_time)
    TextView tvCircleTime;
    @BindView(R.id.tv_circle_desc)
    TextView tvCircleDesc;
    @BindView(R.id.rv_circle_grid)
    RecyclerView rvCircleGrid;

    @BindView(R.id.iv_circle_img)
    ImageView ivCircleImg;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.rl_media_video)
    RelativeLayout rlMediaVideo;
    @BindView(R.id.rl_circle_media)
    RelativeLayout rlCircleMedia;

    @BindView(R.id.tv_circle_num)
    TextView tvCircleNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.sv_circle)
    SpringView svCircle;

    private CirclePostPresenter circlePresenter;
    private CircleCommentAdapter commentAdapter;
    private LoadMoreScrollListener loadMoreHelper;

    private WebImagePopup imagePreviewPopup;
    private VideoPopup videoPopup;
    private SendCommentDialogFragment commentDialog;

    private CircleInfo circleInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_circle_detail);

        tbCircleDetail.setOnTitleBarListener(this);
        // The launching intent must carry a CircleInfo under this key; getSerializableExtra
        // returns null otherwise, and bindCircleInfo and loadPosts use the value without a check.
        circleInfo = (CircleInfo) getIntent().getSerializableExtra("circleInfo");
    }

    @Override
    protected void initData() {
        // The preview popup is created before bindCircleInfo, because the image click handlers set
        // up there only open it when it is non-null.
        imagePreviewPopup = new WebImagePopup(context);
        bindCircleInfo();

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        // The adapter receives the current user's id as stored in appHelper, which may be null.
        commentAdapter = new CircleCommentAdapter(context, appHelper.getString("userId", null));
        rvComment.setAdapter(commentAdapter);

        circlePresenter = new CirclePostPresenter(context, this, appHelper);
        // true asks for a fresh load that replaces the comments; the load-more callback passes
        // false to append the next page.
        circlePresenter.loadPosts(circleInfo.getCircleId(),true);

        // Created once here, but attached to rvComment only when a result reports more pages.
        loadMoreHelper = new LoadMoreScrollListener(context);

        svCircle.setHeader(new LoadHeaderView(context));
        svCircle.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                circlePresenter.loadPosts(circleInfo.getCircleId(),true);
            }

            // Left empty: further pages come from the scroll listener on rvComment, not from
            // pulling the footer.
            @Override
            public void onLoadmore() {
            }
        });

        commentAdapter.setOnZanListener(new CircleCommentAdapter.OnZanListener() {
            @Override
            public void onZan(String postId) {
                // A like on a comment goes to the presenter with that comment's post id.
                circlePresenter.praisePost(postId);
            }
        });
    }

    @OnClick({R.id.iv_circle_header, R.id.rl_circle_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_circle_header:
                // Tapping the author's avatar opens the user's own page when the ids match, and
                // the author's page otherwise; a null stored id never matches a non-null author
                // id.
                if (TextUtils.equals(appHelper.getString("userId", null), circleInfo.getUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, circleInfo.getUserId());
                }
                break;
            case R.id.rl_circle_comment:
                // The fragment is created once and reused on later taps.
                if (commentDialog == null) {
                    commentDialog = new SendCommentDialogFragment();
                }
                // It is shown only when it has no dialog yet or its dialog is hidden, so rapid
                // taps cannot show it twice; the send listener is set again on each show.
                if (commentDialog.getDialog() == null || !commentDialog.getDialog().isShowing()) {
                    commentDialog.show(getSupportFragmentManager(), "comment");
                    commentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
                        @Override
                        public void onCommentSent(String content) {
                            circlePresenter.replyPost(circleInfo.getCircleId(),
                                    appHelper.getString("userId", null), content);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showCircles(List<CircleInfo> circleList, boolean mShouldRefresh, boolean hasMore) {
        // The refresh or load animation is ended before the adapter is updated, whether the result
        // is the first page or a later one.
        svCircle.onFinishFreshAndLoad();
        commentAdapter.updateComments(circleList, mShouldRefresh);

        // Each result that reports more pages sets up the scroll listener and its callback again;
        // once none remain, a footer view replaces further paging.
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvComment, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    circlePresenter.loadPosts(circleInfo.getCircleId(),false);
                }
            });
        } else {
            svCircle.setFooter(new FooterView(context));
        }

        // The empty label is recomputed after every result, so it follows both refreshes and
        // appended pages.
        if (commentAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed load also ends the animation and sets the footer, and the empty label reflects
        // whatever comments are already shown.
        svCircle.onFinishFreshAndLoad();
        svCircle.setFooter(new FooterView(context));
        if (commentAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        ToastUtils.show(context, "发布成功,请等待审核");
        // After a comment is sent, the list is reloaded from the start so it reflects the server's
        // state.
        circlePresenter.loadPosts(circleInfo.getCircleId(),true);

        // Adds one to the stored "taskComment" counter for each successful send.
        appHelper.incrementTaskCount("taskComment");
    }

    private void bindCircleInfo() {
        dialogHelper.loadHeadImage(ivCircleHeader, circleInfo.getHeadImg());
        tvCircleName.setText(circleInfo.getNickName());
        tvCircleTime.setText(TimeUtils2.formatTime(circleInfo.getTime()));
        tvCircleDesc.setText(circleInfo.getDesc());
        // The count is taken from circleInfo as passed in, so it does not change when new comments
        // load.
        tvCircleNum.setText(circleInfo.getReplyNum() + "个评论");

        // Identity "1" gets the artist badge; any other value, including null, gets the fan badge,
        // since TextUtils.equals accepts null.
        if (TextUtils.equals(circleInfo.getIdentity(), "1")) {
            ivCircleIdentity.setImageResource(R.drawable.ic_artist);
        } else {
            ivCircleIdentity.setImageResource(R.drawable.ic_fans);
        }

        // A switch on a String throws on null, so the post must have a type; only "1" (text only),
        // "2" (images) and "4" (video) change the media views, and any other value leaves them as
        // the layout set them.
        switch (circleInfo.getType()) {
            case "1":
                rlCircleMedia.setVisibility(View.GONE);
                break;
            case "2":
                rlCircleMedia.setVisibility(View.VISIBLE);
                rlMediaVideo.setVisibility(View.GONE);

                // several image urls are joined with '|'
                if (circleInfo.getValue().contains("|")) {
                    ivCircleImg.setVisibility(View.GONE);
                    rvCircleGrid.setVisibility(View.VISIBLE);
                    // The '|' is escaped because split takes a regex; trailing empty pieces are
                    // dropped, so "a|b|" gives two URLs.
                    String[] images = circleInfo.getValue().split("\\|");
                    // Example: "a|b|c|d" splits into four and is laid out 2 by 2, while "a|b" or
                    // "a|b|c|d|e" use three columns.
                    if (images.length == 4) {
                        GridLayoutManager manager = new GridLayoutManager(context, 2);
                        rvCircleGrid.setLayoutManager(manager);
                        // New params replace the grid's existing ones, so the four-image grid
                        // wraps its content instead of using the layout's sizing.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rvCircleGrid.setLayoutParams(params);
                    } else {
                        GridLayoutManager manager = new GridLayoutManager(context, 3);
                        rvCircleGrid.setLayoutManager(manager);
                    }
                    CircleImageAdapter imageAdapter = new CircleImageAdapter(context, images);
                    rvCircleGrid.setAdapter(imageAdapter);
                    imageAdapter.setOnImageClickListener(new CircleImageAdapter.OnImageClickListener() {
                        @Override
                        public void onImageClick(String url) {
                            // The preview opens only if it is not already showing, anchored at the
                            // bottom of the root layout.
                            if (imagePreviewPopup != null && !imagePreviewPopup.isShowing()) {
                                imagePreviewPopup.showImage(url, true);
                                imagePreviewPopup.showAtLocation((View) findViewById(R.id.activity_circle_detail), Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                } else {
                    ivCircleImg.setVisibility(View.VISIBLE);
                    rvCircleGrid.setVisibility(View.GONE);
                    // A single image is loaded directly, and tapping it previews the same URL.
                    dialogHelper.loadImage(circleInfo.getValue(), ivCircleImg);
                    ivCircleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imagePreviewPopup != null && !imagePreviewPopup.isShowing()) {
                                imagePreviewPopup.showImage(circleInfo.getValue(), true);
                                imagePreviewPopup.showAtLocation((View) findViewById(R.id.activity_circle_detail), Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
                }
                break;
            case "4":
                rlCircleMedia.setVisibility(View.VISIBLE);
                rlMediaVideo.setVisibility(View.VISIBLE);
                ivCircleImg.setVisibility(View.GONE);
                rvCircleGrid.setVisibility(View.GONE);
                // For a video, value holds the video address and videoImg its cover image.
                dialogHelper.loadImage(circleInfo.getVideoImg(), ivVideoImg);
                rlMediaVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is created on each tap, and the field keeps only the latest
                        // one.
                        videoPopup = new VideoPopup(context, circleInfo.getValue());
                        videoPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }
                });
                break;
        }
    }
}
