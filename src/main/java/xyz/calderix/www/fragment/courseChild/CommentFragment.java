/*
 * Shows a course's rating summary, its highlight labels and a paged list of comments. The class
 * id, score and comment count come from the arguments; the score fills the rating bar and the
 * score text directly, without a request. The presenter loads comments and label counts and calls
 * back into showComments, onLoadFailed and showLabel, and reloadComments repeats both first-page
 * requests. Label chips are built in code and placed in llCommentLabel.
 */
package xyz.calderix.www.fragment.courseChild;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CommentAdapter3;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.CommentLabel;
import xyz.calderix.www.bean.CourseComment;
import xyz.calderix.www.contract.CourseCommentView;
import xyz.calderix.www.presenter.CommentPresenter3;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.LoadMoreScrollListener;

public class CommentFragment extends BaseFragment implements CourseCommentView {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R.id.ll_comment_label)
    LinearLayout llCommentLabel;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_nodata)
    TextView tvCommentNodata;
    /**
     * Course id passed to every comment and label request.
     */
    private String classId;
    /**
     * Score string from the arguments; it must parse as a float, or initView throws
     * NumberFormatException.
     */
    private String score;
    private String commentNum;
    private CommentPresenter3 presenter;
    private CommentAdapter3 adapter;
    private LoadMoreScrollListener loadMoreHelper;


    /**
     * All three values are stored as strings under fixed keys that initView reads back.
     */
    public static CommentFragment newInstance(String classId, String score, String commentNum) {


        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("score", score);
        bundle.putString("commentNum", commentNum);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView() {

        //传递过来的
        classId = getArguments().getString("classId");
        score = getArguments().getString("score");
        commentNum = getArguments().getString("commentNum");

        presenter = new CommentPresenter3(context, this);

        ratingBar.setRating(Float.parseFloat(score));
        // Float concatenation always prints a decimal, so a score of "4" is shown as "4.0"
        // followed by the unit suffix.
        tvCommentScore.setText(Float.parseFloat(score) + "分");
        tvCommentNum.setText(commentNum + "个评价");


        //recycleview设置
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        // The adapter receives the stored user id under the "userId" key, with null as the default
        // when none is stored.
        adapter = new CommentAdapter3(context, appHelper.getString("userId", null));
        rvComment.setAdapter(adapter);
        loadMoreHelper = new LoadMoreScrollListener(context);


        // The adapter and load-more helper are created before these requests, since the callbacks
        // use both.
        presenter.loadComments(classId, true);
        presenter.loadCommentLabel(classId);

        //防止滑动冲突
        rvComment.setNestedScrollingEnabled(false);
        // Nested scrolling and focus are turned off so the list scrolls with its parent and does
        // not grab focus.
        rvComment.setFocusable(false);


    }


    /**
     * Adds or replaces comments depending on isRefresh, refreshes the no-data text, and re-arms
     * the scroll listener with the latest hasMore; reaching the bottom then requests the next page
     * with isRefresh false.
     */
    @Override
    public void showComments(List<CourseComment> comments, boolean isRefresh, boolean hasMore) {


        adapter.addComments(comments, isRefresh);
        updateNodataVisibility();

        loadMoreHelper.setupScrollListener(rvComment, hasMore,true);

        loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
            @Override
            public void onLoadMore() {

                presenter.loadComments(classId, false);//上滑加载
            }
        });

    }

    /**
     * After a failed load, the no-data text still reflects whatever the adapter currently holds.
     */
    @Override
    public void onLoadFailed() {

        updateNodataVisibility();
    }

    /**
     * Each of the six label counts is parsed as an integer, and a chip is added only when the
     * count is strictly above 10, so 11 adds one and 10 does not. A non-numeric count throws
     * NumberFormatException.
     */
    @Override
    public void showLabel(CommentLabel label) {

        // Clearing first means that calling this again, for example after reloadComments, does not
        // stack up duplicate chips.
        llCommentLabel.removeAllViews();
        if (Integer.parseInt(label.getLabel1()) > 10) {
            addLabelView("通俗易懂");

        }

        if (Integer.parseInt(label.getLabel2()) > 10) {
            addLabelView("逻辑清晰");

        }

        if (Integer.parseInt(label.getLabel3()) > 10) {
            addLabelView("内容实用");

        }

        if (Integer.parseInt(label.getLabel4()) > 10) {
            addLabelView("笔法神速");

        }

        if (Integer.parseInt(label.getLabel5()) > 10) {
            addLabelView("讲解清晰");

        }


        if (Integer.parseInt(label.getLabel6()) > 10) {
            addLabelView("课程详细");

        }

    }

    /**
     * The text is shown only when the adapter exists and is empty; otherwise it is hidden.
     */
    private void updateNodataVisibility() {
        if (adapter != null && adapter.getItemCount() == 0) {

            tvCommentNodata.setVisibility(View.VISIBLE);

        } else {

            tvCommentNodata.setVisibility(View.GONE);

        }
    }

    /**
     * Builds one chip with a fixed caption: a centred 11-size grey text on a rounded background,
     * 23dp high with 8dp side padding and a 10dp left gap, converted to pixels for this context.
     */
    private void addLabelView(String label) {

        TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.shape_login_cancel_bg);
        tv.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dp2px(context, 8);
        tv.setPadding(padding, 0, padding, 0);
        tv.setTextColor(ContextCompat.getColor(context, R.color.c999999));
        tv.setTextSize(11);
        tv.setText(label);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = DisplayUtils.dp2px(context, 23);
        params.leftMargin = DisplayUtils.dp2px(context, 10);
        tv.setLayoutParams(params);

        llCommentLabel.addView(tv);


    }


    /**
     * Reloads page one of the comments and the labels, for example after the set of comments has
     * changed.
     */
    public void reloadComments() {
        presenter.loadComments(classId, true);
        presenter.loadCommentLabel(classId);
    }
}
