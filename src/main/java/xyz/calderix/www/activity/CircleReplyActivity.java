/*
 * Shows one circle post (author, time, text and praise count) in a header, and lists its replies
 * below in a paged RecyclerView. CircleMemberPresenter loads replies by circle ID and calls back
 * through the CircleDetailView methods. showCircles feeds the adapter and sets up paging.
 * hideLoading shows a notice, bumps the reply count and reloads. showEmpty bumps the praise count
 * and disables the praise controls. Both count updates write into the shared circleInfo and set
 * dataChanged, which onBackPressed turns into RESULT_OK for the caller.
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
import xyz.calderix.www.adapter.ReplyAdapter2;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.contract.CircleDetailView;
import xyz.calderix.www.dialog.SendCommentDialogFragment;
import xyz.calderix.www.presenter.CircleMemberPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

public class CircleReplyActivity extends BaseActivity implements CircleDetailView {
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

    /**
     * Comes from the launching intent. The header, the counts and every presenter call are keyed
     * on it, and the reply and praise handlers update its counts in place.
     */
    private CircleInfo circleInfo;
    private CircleMemberPresenter replyPresenter;
    private ReplyAdapter2 commentAdapter;
    private LoadMoreScrollListener loadMoreHelper;
    private SendCommentDialogFragment commentDialog;
    /**
     * Set once the reply or praise handlers run; read only in onBackPressed.
     */
    private boolean dataChanged;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_circle_reply);
        tbComment.setOnTitleBarListener(this);
        // Precondition: the intent must carry extras with a CircleInfo under "circleInfo". Without
        // extras this throws NullPointerException, and a value of another type throws
        // ClassCastException. initData relies on this field already being set.
        circleInfo = (CircleInfo) getIntent().getExtras().get("circleInfo");
    }

    @Override
    protected void initData() {
        // Fills the header from circleInfo, so it must run after initView has read the extra.
        bindCircleInfo();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        replyPresenter = new CircleMemberPresenter(context, this, appHelper);
        rvComment.setLayoutManager(manager);
        // The adapter receives the stored user ID, or null if none is stored.
        commentAdapter = new ReplyAdapter2(context, appHelper.getString("userId", null));
        rvComment.setAdapter(commentAdapter);
        // The first load passes the refresh flag true, so the adapter replaces its items instead
        // of appending.
        replyPresenter.loadMembers(circleInfo.getCircleId(), true);
        svReply.setHeader(new LoadHeaderView(context));
        svReply.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                replyPresenter.loadMembers(circleInfo.getCircleId(), true);
            }

            // Pull-up is unused; later pages are requested through the scroll listener armed in
            // showCircles.
            @Override
            public void onLoadmore() {
            }
        });
        loadMoreHelper = new LoadMoreScrollListener(context);
    }

    @OnClick({R.id.iv_comment_head, R.id.tv_zan_num, R.id.tv_comment_write, R.id.iv_comment_zan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_comment_head:
                // TextUtils.equals treats two nulls as equal, so with no stored userId and no
                // author ID the personal page opens.
                if (!TextUtils.equals(appHelper.getString("userId", null), circleInfo.getUserId())) {
                    IntentLauncher.openOtherPage(context, circleInfo.getUserId());
                } else {
                    IntentLauncher.openPersonalPage(context);
                }
                break;
            case R.id.tv_zan_num:
            case R.id.iv_comment_zan:
                // Praising the post itself passes false; praising a reply row (set up in
                // showCircles) passes true with that reply's ID.
                replyPresenter.praiseMember(circleInfo.getCircleId(), false);
                break;
            case R.id.tv_comment_write:
                // An empty target makes the dialog send a plain reply instead of an @-reply.
                showCommentDialog("");
                break;
        }
    }

    @Override
    public void showCircles(List<CircleInfo> circleInfoList, boolean isRefresh, boolean hasMore) {
        // isRefresh decides whether the list is replaced or appended; the spring header is then
        // finished.
        commentAdapter.addItems(circleInfoList, isRefresh);
        svReply.onFinishFreshAndLoad();
        // While hasMore is true, the scroll listener is re-armed to fetch the next page with the
        // refresh flag false. Once it is false, a footer view marks the end of the list.
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvComment, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    replyPresenter.loadMembers(circleInfo.getCircleId(), false);
                }
            });
        } else {
            svReply.setFooter(new FooterView(context));
        }
        // The listener is set again on each delivery. A row praise sends the reply's ID with true,
        // and a row tap opens the dialog addressed to that reply's user name.
        commentAdapter.setListener(new ReplyAdapter2.ReplyListener() {
            @Override
            public void onZanClicked(String memberId) {
                replyPresenter.praiseMember(memberId, true);
            }

            @Override
            public void onItemClicked(String userName) {
                showCommentDialog(userName);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // On failure the footer is shown and the spring state is finished so the header stops its
        // loading state.
        svReply.setFooter(new FooterView(context));
        svReply.onFinishFreshAndLoad();
    }

    @Override
    public void hideLoading() {
        // Besides the notice, this marks the data as changed so the caller is told on back.
        ToastUtils.show(context, "发布成功,请等待审核");
        dataChanged = true;
        // getReplyNum must hold a decimal integer string, or Integer.valueOf throws
        // NumberFormatException; for example "4" is stored back as "5". The list then reloads from
        // the first page and the "taskComment" counter is incremented.
        int replyNum = Integer.valueOf(circleInfo.getReplyNum()) + 1;
        circleInfo.setReplyNum(String.valueOf(replyNum));
        replyPresenter.loadMembers(circleInfo.getCircleId(), true);
        appHelper.incrementTaskCount("taskComment");
    }

    @Override
    public void showEmpty() {
        // Same parsing rule as the reply count: "12" is shown as "13赞" and stored back as "13".
        int zanNum = Integer.valueOf(circleInfo.getZanNum()) + 1;
        tvZanNum.setText(zanNum + "赞");
        circleInfo.setZanNum(String.valueOf(zanNum));
        dataChanged = true;
        ivCommentZan.setImageResource(R.drawable.ic_news_zan_select);
        // Disabling both the icon and the count blocks a second praise of the post from this
        // screen.
        ivCommentZan.setEnabled(false);
        tvZanNum.setEnabled(false);
    }

    private void bindCircleInfo() {
        dialogHelper.loadHeadImage(ivCommentHead, circleInfo.getHeadImg());
        tvCommentName.setText(circleInfo.getNickName());
        tvCommentTime.setText(TimeUtils2.formatTime(circleInfo.getTime()));
        tvZanNum.setText(circleInfo.getZanNum() + "赞");
        tvCommentDesc.setText(circleInfo.getContent());
        // Only identity "1" gets the artist badge; any other value, including null, gets the fans
        // badge.
        if (TextUtils.equals(circleInfo.getIdentity(), "1")) {
            ivCommentIdentity.setImageResource(R.drawable.ic_identity_artist);
        } else {
            ivCommentIdentity.setImageResource(R.drawable.ic_identity_fans);
        }
    }

    /**
     * Builds a new dialog on each call. With a target name it is created with "回复@" plus that
     * name; otherwise it is created without arguments.
     */
    private void showCommentDialog(final String targetName) {
        if (TextUtils.isEmpty(targetName)) {
            commentDialog = new SendCommentDialogFragment();
        } else {
            commentDialog = SendCommentDialogFragment.newInstance("回复@" + targetName);
        }
        // Shows the dialog only when this fragment has no dialog on screen, then registers the
        // send listener on it.
        if (commentDialog.getDialog() == null || !commentDialog.getDialog().isShowing()) {
            commentDialog.show(getSupportFragmentManager(), "comment");
            commentDialog.setOnCommentSendListener(new SendCommentDialogFragment.OnCommentSendListener() {
                @Override
                public void onCommentSent(String comment) {
                    // A plain reply sends the text as typed, while an @-reply prefixes it; for
                    // example, target "Ann" with text "hi" sends "@Ann：hi". Both use the stored
                    // userId as the sender.
                    if (TextUtils.isEmpty(targetName)) {
                        replyPresenter.inviteMember(circleInfo.getCircleId(), appHelper.getString("userId", null), comment);
                    } else {
                        replyPresenter.inviteMember(circleInfo.getCircleId(), appHelper.getString("userId", null),
                                "@" + targetName + "：" + comment);
                    }
                }
            });
        }
    }

    @Override
    public void onBackClick() {
        // Routes the title bar's back button through onBackPressed, so the result code is set the
        // same way as for system back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Let the caller refresh when a reply or praise was made here
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
