/*
 * Lists the user's questions, one item_mine_question row per QuestionInfo. Each row shows the
 * question text, a formatted time, the answer count and an optional image. addData clears or
 * extends the backing list and refreshes everything, and bindQuestion does the per-row work.
 * Tapping a row opens the question's detail page by its id.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

//我的提问 => 提问适配器
public class MineQuestionAdapter extends RecyclerView.Adapter {

    private Context context;
    private ImageLoader imageLoader;
    private List<QuestionInfo> questions;

    public MineQuestionAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The first call must pass isClear true, since only that creates the list; false appends to
     * what is already held.
     */
    public void addData(List<QuestionInfo> questions, boolean isClear) {
        if (isClear) {
            this.questions = new ArrayList<>();
        }
        this.questions.addAll(questions);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionViewHolder(parent, viewType);
    }

    public QuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_mine_question, parent, false);
        return new QuestionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuestion((QuestionViewHolder) holder, position);
    }

    /**
     * Binds the question at this position; each call resets every shown view and the click
     * listener, so recycled rows carry nothing over.
     */
    public void bindQuestion(QuestionViewHolder holder, int position) {
        final QuestionInfo questionInfo = questions.get(position);
        holder.descView.setText(questionInfo.getQuesDesc());
        holder.timeView.setText(TimeUtils2.formatTime(questionInfo.getQuesTime()));
        // Appends the answer-count suffix to getCommentNum, so 3 becomes "3个回答".
        holder.answerNumView.setText(questionInfo.getCommentNum() + "个回答");
        // Hiding and showing are both explicit because a recycled row may still hold an earlier
        // question's image.
        if (TextUtils.isEmpty(questionInfo.getQuesImg())) {
            holder.imageView.setVisibility(View.GONE);
        }
        else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.loadImage(questionInfo.getQuesImg(), holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true together with the question id to openQuesDetail.
                IntentLauncher.openQuesDetail(context,true, questionInfo.getQuesId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return questions != null && questions.size() > 0 ? questions.size() : 0;
    }

    /**
     * Caches the row's views at creation time so binding skips repeated lookups.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView timeView, descView, answerNumView;
        View lineView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_ques_desc);
            imageView = itemView.findViewById(R.id.iv_ques_img);
            answerNumView = itemView.findViewById(R.id.tv_answer_num);
            timeView = itemView.findViewById(R.id.tv_ques_time);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}
