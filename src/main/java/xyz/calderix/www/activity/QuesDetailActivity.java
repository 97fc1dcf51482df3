/*
 * Shows one question together with its paged answers. initView reads the "quesId" and "isMine"
 * extras. initData builds the list and asks QuestionPresenter for the question and the first page
 * of answers. The presenter answers through AnswerView: showQuestion stores the question and fills
 * the header, showAnswers adds a page and connects paging and likes, and onLoadFailed toggles the
 * empty text. The answer entry appears only when isMine is false, and Back first closes the image
 * popup if it is showing.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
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

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.AnswerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.AnswerInfo;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.contract.AnswerView;
import xyz.calderix.www.presenter.QuestionPresenter;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.view.TitleBar;
import xyz.calderix.www.view.WebImagePopup;

/**
 * 问题详情及其回答列表
 */
public class QuesDetailActivity extends BaseActivity implements AnswerView {

    @BindView(R.id.tb_ques_detail)
    TitleBar tbQuesDetail;
    @BindView(R.id.iv_ask_header)
    ImageView ivAskHeader;
    @BindView(R.id.iv_ask_identity)
    ImageView ivAskIdentity;
    @BindView(R.id.tv_ques_name)
    TextView tvQuesName;
    @BindView(R.id.tv_ques_desc)
    TextView tvQuesDesc;
    @BindView(R.id.iv_ques_img)
    ImageView ivQuesImg;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_ques_time)
    TextView tvQuesTime;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.rl_ques_answer)
    RelativeLayout rlQuesAnswer;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Null until showQuestion runs, and onClick reads it for the header and the image.
     */
    private QuestionInfo question;
    private boolean isMine;
    private QuestionPresenter quesPresenter;
    private AnswerAdapter answerAdapter;
    private String quesId;
    private WebImagePopup imagePopup;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_class_question_detail);
        tbQuesDetail.setOnTitleBarListener(this);
        // A missing extra defaults to true, which hides the answer entry.
        isMine = getIntent().getBooleanExtra("isMine", true);
        quesId = getIntent().getStringExtra("quesId");
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvAnswer.setLayoutManager(layoutManager);
        imagePopup = new WebImagePopup(context);
        answerAdapter = new AnswerAdapter(context,
                appHelper.getString("userId", null));
        rvAnswer.setAdapter(answerAdapter);
        rvAnswer.setNestedScrollingEnabled(false);
        rvAnswer.setFocusable(false);

        quesPresenter = new QuestionPresenter(context, this, appHelper);
        quesPresenter.loadQuestion(quesId);
        // true starts again from the first page, and false appends the next page, as in the
        // load-more callback.
        quesPresenter.loadAnswers(quesId, true);
        if (isMine) {
            rlQuesAnswer.setVisibility(View.GONE);
        } else {
            rlQuesAnswer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_ask_header, R.id.iv_ques_img, R.id.rl_ques_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ask_header:
                // question is only set in showQuestion. A tap on the header before the question
                // has loaded is ignored.
                if (question == null) {
                    break;
                }
                // If the asker is the current user, their own page opens; otherwise the asker's
                // page opens by id.
                if (TextUtils.equals(appHelper.getString("userId", null),
                        question.getQuesUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, question.getQuesUserId());
                }
                break;
            case R.id.iv_ques_img:
                if (!imagePopup.isShowing()) {
                    imagePopup.showImage(question.getQuesImg(), true);
                    // The popup is anchored to the root layout at the bottom edge.
                    imagePopup.showAtLocation((View) findViewById(R.id.activity_class_question_detail),
                            Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rl_ques_answer:
                // Opens the answer screen for this question.
                IntentLauncher.openAnswer(context, quesId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showQuestion(QuestionInfo question) {
        this.question = question;
        dialogHelper.loadHeadImage(ivAskHeader, question.getHeadImg());
        tvQuesName.setText(question.getNickName());
        // The image view is made visible only when an image URL exists, and otherwise keeps the
        // layout's visibility.
        if (!TextUtils.isEmpty(question.getQuesImg())) {
            ivQuesImg.setVisibility(View.VISIBLE);
            dialogHelper.loadImage(question.getQuesImg(), ivQuesImg);
        }
        /**
         * 1：艺人，否则为粉丝
         */
        if (TextUtils.equals(question.getIdentity(), "1")) {
            ivAskIdentity.setImageResource(R.drawable.ic_artist);
        } else {
            ivAskIdentity.setImageResource(R.drawable.ic_fans);
        }
        tvQuesDesc.setText(question.getQuesDesc());
        tvQuesTime.setText(TimeUtils2.formatTime(question.getQuesTime()));
        tvClassName.setText(question.getCourseName());
        // For example, a comment count of 3 shows "3个回答".
        tvAnswerNum.setText(question.getCommentNum() + "个回答");
    }

    @Override
    public void showAnswers(List<AnswerInfo> answers, boolean needCleared, boolean hasMore) {
        // needCleared true replaces the current list, and false appends to it.
        answerAdapter.addAnswers(answers, needCleared);
        tvNodata.setVisibility(View.GONE);
        // A new listener is created for each page with that page's hasMore flag, and its callback
        // requests the next page without clearing.
        LoadMoreScrollListener listener = new LoadMoreScrollListener(context, rvAnswer,
                hasMore, true);
        listener.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                quesPresenter.loadAnswers(quesId, false);
            }
        });
        // The like listener is set again on every page and passes the tapped answerId to the
        // presenter.
        answerAdapter.setAnswerZanListener(new AnswerAdapter.AnswerZanListener() {
            @Override
            public void onZanClick(String answerId) {
                quesPresenter.likeAnswer(answerId);
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // 判断有无数据
        if (answerAdapter.getItemCount() == 0)
            tvNodata.setVisibility(View.VISIBLE);
        else
            tvNodata.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从回答页返回后刷新回答列表
        if (resultCode == RESULT_OK && requestCode == 1008) {
            // true clears the list so that the reload starts from the first page and includes the
            // new answer.
            quesPresenter.loadAnswers(quesId, true);
        }
    }

    @Override
    public void onBackPressed() {
        // imagePopup is null before initData runs, so it is checked first.
        if (imagePopup != null && imagePopup.isShowing()) {
            imagePopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick() {
        // The title bar's back button goes through the same path, so an open popup closes first.
        onBackPressed();
    }
}
