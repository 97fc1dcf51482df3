/*
 * Shows one comment at the top with its replies in a refreshable list, and lets the user like the
 * comment or a reply, open the author's page, or write a reply. CommentPresenter does the loading
 * and posting and reports back through the CommentView callbacks. showComments and showLoadError
 * finish list loads. hideLoading handles a posted reply, and showEmpty raises the top comment's
 * like count. Either of the last two sets dataChanged, and leaving the screen then returns
 * RESULT_OK.
 */
package xyz.calderix.www.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import xyz.calderix.www.adapter.ReplyAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.contract.CommentView;
import xyz.calderix.www.dialog.SendCommentDialogFragment;
import xyz.calderix.www.presenter.CommentPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

public class NewsReplyActivity extends BaseActivity implements CommentView {
    @BindView(R.id.tb_comment)
    TitleBar tbComment;
    @BindView(R.id.iv_comment_head)
    ImageView ivCommentHead;
    @BindView(R.id.iv_comment_identity)
    ImageView ivCommentIdentity;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.iv_comment_zan)
    ImageView ivCommentZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_comment_desc)
    TextView tvCommentDesc;
    @BindView(R.id.sv_reply)
    SpringView svReply;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_news_reply_nodata)
    TextView tvNewsNodata;

    private CommentInfo comment;
    private ReplyAdapter commentAdapter;
    private SendCommentDialogFragment commentDialog;
    private CommentPresenter presenter;
    //评论数据(点赞、回复数)是否发生变化
    private boolean dataChanged;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news_comment);
        tbComment.setOnTitleBarListener(this);
        // The starting intent must carry a CommentInfo under "commentInfo", because every later
        // step reads its ids and counts.
        comment = (CommentInfo) getIntent().getExtras().get("commentInfo");
    }

    @Override
    protected void initData() {
        bindCommentInfo();
        LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        presenter = new CommentPresenter(context, this, appHelper);
        rvComment.setLayoutManager(manager);
        commentAdapter = new ReplyAdapter(context, appHelper.getString("userId", null));
        rvComment.setAdapter(commentAdapter);
        // The first load passes true, the same flag that pull-to-refresh uses. The load-more
        // callback in showComments passes false to fetch further pages.
        presenter.loadCommentList(comment.getCommentId(), true);
        svReply.setHeader(new LoadHeaderView(context));
        svReply.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCommentList(comment.getCommentId(), true);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @OnClick({R.id.iv_comment_head, R.id.iv_comment_zan, R.id.tv_zan_num, R.id.tv_comment_write})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_head:
                // Tapping your own avatar opens the personal page, and anyone else's opens their
                // page by sender id. With no stored userId the comparison is false unless the
                // sender id is also null.
                if (TextUtils.equals(appHelper.getString("userId", null), comment.getSendUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, comment.getSendUserId());
                }
                break;
            // The count and the icon both like the top comment. The third argument is false here
            // and true for likes on replies in the list.
            case R.id.tv_zan_num:
            case R.id.iv_comment_zan:
                presenter.likeComment(appHelper.getString("userId", null), comment.getCommentId(), false);
                break;
            case R.id.tv_comment_write:
                showCommentDialog("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showComments(List<CommentInfo> list, boolean isRefresh, boolean canLoadMore) {
        // Passes the page and its refresh flag to the adapter, then closes the spring view's
        // refresh indicator after every result.
        commentAdapter.addComments(list, isRefresh);
        svReply.onFinishFreshAndLoad();
        // While more pages exist, a scroll listener requests the next page with false. Once none
        // remain, a footer is shown instead.
        if (canLoadMore) {
            LoadMoreScrollListener listener =new LoadMoreScrollListener(context, rvComment, canLoadMore,true);
            listener.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadCommentList(comment.getCommentId(), false);
                }
            });
        } else {
            svReply.setFooter(new FooterView(context));
        }
        updateNoDataView();
        // The adapter listener is set again on each result. Tapping a reply's name opens the
        // dialog addressed to that name.
        commentAdapter.setListener(new ReplyAdapter.ReplyListener() {
            @Override
            public void onZanClick(String commentId) {
                presenter.likeComment(appHelper.getString("userId", null), commentId, true);
            }

            @Override
            public void onNameClick(String replyName) {
                showCommentDialog(replyName);
            }
        });
    }

    @Override
    public void showLoadError() {
        // On a failed load the footer is shown and the indicator is closed so the list stops
        // waiting. The empty text then reflects whatever the adapter already holds.
        svReply.setFooter(new FooterView(context));
        svReply.onFinishFreshAndLoad();
        updateNoDataView();
    }

    @Override
    public void hideLoading() {
        ToastUtils.show(context, "发布成功,请等待审核");
        // Counts the post toward "taskComment", raises the stored reply count and reloads from the
        // first page. getReplyNum must hold a decimal integer string; for example, "4" becomes
        // "5".
        appHelper.incrementTaskCount("taskComment");
        dataChanged =true;
        int count=Integer.valueOf(comment.getReplyNum())+1;
        comment.setReplyNum(String.valueOf(count));
        presenter.loadCommentList(comment.getCommentId(), true);
    }

    @Override
    public void showEmpty() {
        // Adds one to the top comment's likes and switches to the selected icon; for example, "12"
        // becomes "13" and is shown as "13赞".
        int count = Integer.valueOf(comment.getZanNum()) + 1;
        tvZanNum.setText(count + "赞");
        comment.setZanNum(String.valueOf(count));
        dataChanged =true;
        ivCommentZan.setImageResource(R.drawable.ic_news_zan_select);
    }

    private void bindCommentInfo() {
        dialogHelper.loadHeadImage(ivCommentHead, comment.getHeadImg());
        tvCommentName.setText(comment.getNickname());
        tvCommentTime.setText(TimeUtils2.formatTime(comment.getSendTime()));
        tvZanNum.setText(comment.getZanNum() + "赞");
        tvCommentDesc.setText(comment.getCommentContent());
        // Identity "1" gets the artist badge; any other value, including null, gets the fans
        // badge.
        if (TextUtils.equals(comment.getIdentity(), "1")) {
            ivCommentIdentity.setImageResource(R.drawable.ic_identity_artist);
        } else {
            ivCommentIdentity.setImageResource(R.drawable.ic_identity_fans);
        }
    }

    private void showCommentDialog(final String replyName) {
        // An empty name replies to the top comment. Otherwise the dialog is titled "回复@name"
        // (reply to @name) and the sent text gets the prefix "@name：". Both kinds are posted under
        // the top comment's id.
        if (TextUtils.isEmpty(replyName)) {
            commentDialog = new SendCommentDialogFragment();
        } else {
            commentDialog = SendCommentDialogFragment.newInstance("回复@" + replyName);
        }
        if (commentDialog.getDialog() == null || !commentDialog.getDialog().isShowing()) {
            commentDialog.show(getSupportFragmentManager(), "comment");
            commentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
                @Override
                public void onCommentSent(String content) {
                    if (TextUtils.isEmpty(replyName)) {
                        presenter.addComment(comment.getNewsId(), appHelper.getString("userId", null), content, comment.getCommentId());
                    } else {
                        presenter.addComment(comment.getNewsId(), appHelper.getString("userId", null), "@" + replyName + "："
                                + content, comment.getCommentId());
                    }
                }
            });
        }
    }

    private void updateNoDataView() {
        // The text stays hidden while commentAdapter is null and is shown only when the list is
        // empty.
        if (commentAdapter != null && commentAdapter.getItemCount() == 0) {
            tvNewsNodata.setVisibility(View.VISIBLE);
        } else {
            tvNewsNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackClick() {
        // The title bar's back button goes through onBackPressed, so it reports the result too.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK only after a like or a reply on this screen; otherwise the result
        // stays at its default.
        if (dataChanged){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
