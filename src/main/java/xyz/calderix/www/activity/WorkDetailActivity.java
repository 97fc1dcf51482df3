/*
 * Shows one posted work (author, time, text, images or video) above a paged list of its comments,
 * which the user can refresh, extend, like and add to. initView reads the post from the intent and
 * initData then draws it once through bindBlogInfo, so initView must run first. The comment list
 * is driven by WorkCommentPresenter, which reports back through showWorkComments, showLoadError
 * and hideLoading. A first page is requested with refresh true and later pages with false, and
 * that flag is passed on to the adapter.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CircleImageAdapter;
import xyz.calderix.www.adapter.WorkCommentAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.contract.WorkCommentView;
import xyz.calderix.www.dialog.SendCommentDialogFragment;
import xyz.calderix.www.presenter.WorkCommentPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.VideoPopup;
import xyz.calderix.www.view.WebImagePopup;

public class WorkDetailActivity extends BaseActivity implements WorkCommentView {


    @BindView(R.id.iv_circle_header)
    ImageView ivCircleHeader;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.iv_circle_identity)
    ImageView ivCircleIdentity;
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
    @BindView(R.id.tb_circle_detail)
    TitleBar tbCircleDetail;

    @BindView(R.id.sv_circle)
    SpringView svCircle;
    @BindView(R.id.tv_circle_num)
    TextView tvCircleNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private WorkCommentPresenter presenter;
    private LoadMoreScrollListener loadMoreHelper;
    private WorkCommentAdapter commentAdapter;
    /**
     * The post shown on this screen, set in initView; its blog id drives every comment load and
     * post, and its user id decides which profile page the avatar opens.
     */
    private BlogInfo blogInfo;
    private WebImagePopup imagePopup;
    private VideoPopup videoPopup;
    /**
     * Created on the first tap of the comment bar and reused afterwards, so later taps show the
     * same fragment again.
     */
    private SendCommentDialogFragment commentDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_work_detail);
        // Expects the caller to pass a BlogInfo under the "blogInfo" key; any other type there
        // fails the cast.
        blogInfo = (BlogInfo) getIntent().getExtras().get("blogInfo");
        tbCircleDetail.setOnTitleBarListener(this);

    }

    @Override
    protected void initData() {
        // Created before bindBlogInfo because the image click listeners installed there check this
        // popup for null before showing it.
        imagePopup = new WebImagePopup(context);
        bindBlogInfo();

        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        // The adapter receives the stored user id, which is null when none has been saved.
        commentAdapter = new WorkCommentAdapter(context, appHelper.getString("userId",null));
        rvComment.setAdapter(commentAdapter);
        presenter = new WorkCommentPresenter(context,this,appHelper);
        // Requests the first page with refresh true as soon as the list is ready.
        presenter.loadWorkComments(blogInfo.getBlogId(),true);

        //设置加载更多
        loadMoreHelper = new LoadMoreScrollListener(context);
        svCircle.setHeader(new LoadHeaderView(context));
        // Pull-down reloads the first page; the pull-up callback is left empty because further
        // pages are requested by loadMoreHelper's scroll callback, set up in showWorkComments.
        svCircle.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadWorkComments(blogInfo.getBlogId(),true);
            }

            @Override
            public void onLoadmore() {

            }
        });

        // A like on a comment is passed to the presenter by that comment's id.
        commentAdapter.setZanListener(new WorkCommentAdapter.WorkCommentZanListener() {
            @Override
            public void onZanClick(String commentId) {
                presenter.likeWork(commentId);
            }
        });


    }

    @OnClick({R.id.iv_circle_header, R.id.rl_circle_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_circle_header:
                // Opens the user's own page when the post's author id matches the stored user id,
                // otherwise the author's page; TextUtils.equals also counts two nulls as equal.
                if (TextUtils.equals(appHelper.getString("userId",null),blogInfo.getUserId())){
                    IntentLauncher.openPersonalPage(context);
                }else {
                    IntentLauncher.openOtherPage(context,blogInfo.getUserId());
                }
                break;
            case R.id.rl_circle_comment:
                if (commentDialog==null){
                    commentDialog = new SendCommentDialogFragment();
                }
                // Shows the dialog only when it has no dialog yet or its dialog is hidden, so
                // repeated taps do not show it twice. The send listener is set again on each show,
                // and each sent text goes to commentWork with the blog id and stored user id.
                if (commentDialog.getDialog()==null||!commentDialog.getDialog().isShowing()){
                    commentDialog.show(getSupportFragmentManager(),"comment");
                    commentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
                        @Override
                        public void onCommentSent(String comment) {
                            presenter.commentWork(blogInfo.getBlogId(),
                                    appHelper.getString("userId",null),comment);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showWorkComments(List<WorkCommentInfo> comments, boolean refresh, boolean hasMore) {
        // Stops the refresh animation first, for both first-page and next-page results.
        svCircle.onFinishFreshAndLoad();
        commentAdapter.addComments(comments,refresh);
        // While more pages exist, the scroll listener is set up again with a callback that loads
        // the next page with refresh false; once none remain, a FooterView is attached instead.
        if (hasMore){
            loadMoreHelper.setupScrollListener(rvComment,hasMore,true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadWorkComments(blogInfo.getBlogId(),false);
                }
            });
        }else {
            svCircle.setFooter(new FooterView(context));
        }
        // The empty text depends on the adapter's count after the update, so a refresh that
        // returns no comments shows it.
        if (commentAdapter.getItemCount()==0){
            tvNodata.setVisibility(View.VISIBLE);
        }else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        // On failure the spinner stops and the footer is set just as on the last page; comments
        // already in the list stay visible.
        svCircle.onFinishFreshAndLoad();
        svCircle.setFooter(new FooterView(context));
        if (commentAdapter.getItemCount()==0){
            tvNodata.setVisibility(View.VISIBLE);
        }else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Shows a toast saying the comment was posted and is awaiting review, reloads the first
        // page so the list is up to date, and increments the "taskComment" counter in appHelper.
        ToastUtils.show(context,"发布成功,请等待审核");
        presenter.loadWorkComments(blogInfo.getBlogId(),true);
        appHelper.incrementTaskCount("taskComment");
    }

    /**
     * Fills the header from blogInfo and picks the media layout by type: "1" hides the media area,
     * "2" shows one or more images, "4" shows a video cover. Any other type leaves the media views
     * as the layout sets them.
     */
    private void bindBlogInfo(){
        dialogHelper.loadHeadImage(ivCircleHeader, blogInfo.getHeadImg());
        tvCircleName.setText(blogInfo.getNickName());
        tvCircleTime.setText(TimeUtils2.formatTime(blogInfo.getTime()));
        tvCircleDesc.setText(blogInfo.getBlogText());
        tvCircleNum.setText(blogInfo.getReplyNum()+"个评论");
        // Identity "1" gets the artist badge; any other value, null included, gets the fan badge.
        if (TextUtils.equals(blogInfo.getIdentity(),"1")){
            ivCircleIdentity.setImageResource(R.drawable.ic_artist);
        }else {
            ivCircleIdentity.setImageResource(R.drawable.ic_fans);
        }
        switch (blogInfo.getType()){
            case "1"://文本状态
                rlCircleMedia.setVisibility(View.GONE);
                break;
            case "2"://图片
                rlCircleMedia.setVisibility(View.VISIBLE);
                rlMediaVideo.setVisibility(View.GONE);
                // A value containing "|" holds several image URLs joined by "|"; split takes a
                // regex, so the bar is escaped. For example "a|b|c|d" gives four URLs in a
                // two-column wrap-content grid, while "a|b|c" gives three URLs in a three-column
                // grid.
                if (blogInfo.getValue().contains("|")){
                    ivCircleImg.setVisibility(View.GONE);
                    rvCircleGrid.setVisibility(View.VISIBLE);
                    String[] imageUrls = blogInfo.getValue().split("\\|");
                    if (imageUrls.length==4){
                        GridLayoutManager manager = new GridLayoutManager(context,2);
                        rvCircleGrid.setLayoutManager(manager);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rvCircleGrid.setLayoutParams(params);
                    }else {
                        GridLayoutManager manager = new GridLayoutManager(context,3);
                        rvCircleGrid.setLayoutManager(manager);
                    }
                    CircleImageAdapter imageAdapter = new CircleImageAdapter(context,imageUrls);
                    rvCircleGrid.setAdapter(imageAdapter);
                    imageAdapter.setOnImageClickListener(new CircleImageAdapter.OnImageClickListener() {
                        @Override
                        public void onImageClick(String url) {
                            // Opens the full-image popup for the tapped URL at the bottom of the
                            // root layout, but only when it is not already showing.
                            if (imagePopup!=null&&!imagePopup.isShowing()){
                                imagePopup.showImage(url,true);
                                imagePopup.showAtLocation((View) findViewById(R.id.activity_work_detail),Gravity.BOTTOM,0,0);
                            }
                        }
                    });

                }else {
                    // Without a "|", the whole value is one image URL, shown in the single image
                    // view and opened in the same popup on tap.
                    ivCircleImg.setVisibility(View.VISIBLE);
                    rvCircleGrid.setVisibility(View.GONE);
                    dialogHelper.loadImage(blogInfo.getValue(),ivCircleImg);
                    ivCircleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imagePopup!=null&&!imagePopup.isShowing()){
                                imagePopup.showImage(blogInfo.getValue(),true);
                                imagePopup.showAtLocation((View) findViewById(R.id.activity_work_detail),Gravity.BOTTOM,0,0);
                            }
                        }
                    });
                }
                break;
            case "4"://视频状态
                rlCircleMedia.setVisibility(View.VISIBLE);
                rlMediaVideo.setVisibility(View.VISIBLE);
                ivCircleImg.setVisibility(View.GONE);
                rvCircleGrid.setVisibility(View.GONE);
                dialogHelper.loadImage(blogInfo.getVideoImg(),ivVideoImg);
                // Each tap builds a new VideoPopup for the video URL held in getValue and shows it
                // at the bottom of the tapped view.
                rlMediaVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPopup = new VideoPopup(context,blogInfo.getValue());
                        videoPopup.showAtLocation(v,Gravity.BOTTOM,0,0);
                    }
                });
                break;
        }
    }

}
