/*
 * Shows one work comment in a header, loaded from the "workCommentInfo" intent extra, with a paged
 * list of its replies below it, and lets the user like the comment or its replies and post new
 * replies. initView must run before initData, because initData and every later handler read
 * commentInfo. CommentPresenter2 does all loading, liking and publishing, keyed by the comment's
 * id. It reports back through the WorkView callbacks here: showWorkComments fills the adapter and
 * sets up paging, showCommentLiked updates the header, and hideLoading confirms a publish.
 * Pull-to-refresh reloads page one, and scrolling to the end asks for the next page.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.NewsReplyAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.constant.Constants;
import xyz.calderix.www.contract.WorkView;
import xyz.calderix.www.dialog.SendCommentDialogFragment;
import xyz.calderix.www.presenter.CommentPresenter2;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

public class WorkReplyActivity extends BaseActivity implements WorkView {

    @BindView(R.id.tb_comment)
    TitleBar tbComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.iv_comment_head)
    ImageView ivCommentHead;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.iv_comment_identity)
    ImageView ivCommentIdentity;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_desc)
    TextView tvCommentDesc;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.sv_reply)
    SpringView svReply;
    @BindView(R.id.iv_comment_zan)
    ImageView ivCommentZan;
    private CommentPresenter2 presenter;
    private NewsReplyAdapter commentAdapter;
    /**
     * The comment shown at the top. Its commentId keys every reply load, like and publish, and
     * showCommentLiked changes its zanNum in place.
     */
    private WorkCommentInfo commentInfo;
    private SendCommentDialogFragment sendCommentDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_circle_reply);
        tbComment.setOnTitleBarListener(this);
        // The extras must exist and hold a WorkCommentInfo under this key, or this line fails and
        // the screen cannot start.
        commentInfo = (WorkCommentInfo) getIntent().getExtras().get("workCommentInfo");
    }

    @Override
    protected void initData() {
        fillCommentViews();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        presenter = new CommentPresenter2(context, this);
        rvComment.setLayoutManager(manager);
        // The adapter gets the stored user id, or null when no id is stored.
        commentAdapter = new NewsReplyAdapter(context, appHelper.getString("userId", null));
        rvComment.setAdapter(commentAdapter);
        // The first load passes true, so the adapter treats it as a fresh list, the same as a
        // pull-to-refresh.
        presenter.loadComments(commentInfo.getCommentId(), true);

        svReply.setHeader(new LoadHeaderView(context));
        svReply.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadComments(commentInfo.getCommentId(), true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @OnClick({R.id.iv_comment_head, R.id.tv_zan_num, R.id.iv_comment_zan, R.id.tv_comment_write})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_head:
                // If the stored id matches the comment's author, the user's own page opens.
                // TextUtils.equals also counts two nulls as a match.
                if (TextUtils.equals(appHelper.getString("userId", null), commentInfo.getCommentUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, commentInfo.getCommentUserId());
                }
                break;
            case R.id.tv_zan_num:
            case R.id.iv_comment_zan:
                // false marks the like as being for the top comment, which makes showCommentLiked
                // update the header views.
                presenter.likeComment(commentInfo.getCommentId(), false);
                break;
            case R.id.tv_comment_write:
                // An empty target gives a plain reply to the top comment, with no "@" prefix.
                showReplyDialog("");
                break;
        }
    }

    @Override
    public void showWorkComments(List<WorkCommentInfo> commentInfos, boolean isRefresh, boolean hasMore) {
        // isRefresh is passed through, so the adapter can tell a first page from an appended one.
        commentAdapter.addReplies(commentInfos, isRefresh);
        // Stops the pull-to-refresh indicator after every load.
        svReply.onFinishFreshAndLoad();
        if (hasMore) {
            // Scrolling to the end of rvComment asks for the next page with isRefresh false.
            LoadMoreScrollListener listener = new LoadMoreScrollListener(context, rvComment, hasMore, true);
            listener.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadComments(commentInfo.getCommentId(), false);
                }
            });
        } else {
            // No more pages, so a footer marks the end of the list.
            svReply.setFooter(new FooterView(context));
        }

        // The listener is replaced on every load, and each time it binds the same presenter and
        // dialog logic.
        commentAdapter.setReplyListener(new NewsReplyAdapter.NewsReplyListener() {
            @Override
            public void onZanClick(String commentId) {
                // true marks the like as being for a reply in the list, so showCommentLiked
                // leaves the header views unchanged.
                presenter.likeComment(commentId, true);
            }

            @Override
            public void onItemClick(String commentId) {
                // The reply's commentId becomes the dialog's target string, so it appears in both
                // the hint and the "@" prefix.
                showReplyDialog(commentId);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        svReply.setFooter(new FooterView(context));
        svReply.onFinishFreshAndLoad();
    }

    @Override
    public void hideLoading() {
        // On this screen, hideLoading is the signal that a reply was published: it shows the
        // pending-review toast and counts one comment task.
        ToastUtils.show(context, "发布成功,请等待审核");
        appHelper.incrementTaskCount(Constants.TASK_COMMENT);
    }

    @Override
    public void showCommentLiked(boolean isReply) {
        // false: the comment shown at the top was liked
        if (!isReply) {
            // zanNum must be a decimal integer string. For example, "12" becomes 13, and the label
            // reads "13赞".
            int zan = Integer.valueOf(commentInfo.getZanNum()) + 1;
            commentInfo.setZanNum(String.valueOf(zan));
            tvZanNum.setText(zan + "赞");
            ivCommentZan.setImageResource(R.drawable.ic_news_zan_select);
            // Both the icon and the count are disabled, so the top comment can be liked only once
            // while the screen is open.
            ivCommentZan.setEnabled(false);
            tvZanNum.setEnabled(false);
        }
        // Counted for a like on either the top comment or a reply.
        appHelper.incrementTaskCount(Constants.TASK_ZAN);
    }

    private void fillCommentViews() {
        dialogHelper.loadHeadImage(ivCommentHead, commentInfo.getHeadImg());
        tvCommentName.setText(commentInfo.getNickName());
        tvCommentTime.setText(TimeUtils2.formatTime(commentInfo.getTime()));
        tvZanNum.setText(commentInfo.getZanNum() + "赞");
        tvCommentDesc.setText(commentInfo.getContent());

        // The artist badge shows only for identity "1". Any other value, including null, gets the
        // fans badge.
        if (TextUtils.equals(commentInfo.getIdentity(), "1")) {
            ivCommentIdentity.setImageResource(R.drawable.ic_identity_artist);
        } else {
            ivCommentIdentity.setImageResource(R.drawable.ic_identity_fans);
        }
    }

    private void showReplyDialog(final String targetName) {
        if (TextUtils.isEmpty(targetName)) {
            sendCommentDialog = new SendCommentDialogFragment();
        } else {
            sendCommentDialog = SendCommentDialogFragment.newInstance("回复@" + targetName);
        }
        // A new fragment is made on each call, so it is shown only when it has no dialog yet or
        // that dialog is not showing.
        if (sendCommentDialog.getDialog() == null || !sendCommentDialog.getDialog().isShowing()) {
            sendCommentDialog.show(getSupportFragmentManager(), "comment");
            sendCommentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
                @Override
                public void onCommentSent(String content) {
                    if (TextUtils.isEmpty(targetName)) {
                        presenter.publishComment(commentInfo.getBlogId(), appHelper.getString("userId", null), commentInfo.getCommentId(), content);
                    } else {
                        // For a target "abc" and the text "hi", the sent content is "@abc：hi",
                        // with a full-width colon. The blog id and the top comment id go along as
                        // context.
                        presenter.publishComment(commentInfo.getBlogId(), appHelper.getString("userId", null), commentInfo.getCommentId(), "@" + targetName + "：" + content);
                    }
                }
            });
        }
    }
}
