/*
 * Shows a course's questions as a list with the asker's avatar and name, the question text and an
 * answer count. The list is set at once with setQuestions, and bindItem captures each row's
 * QuestionInfo for its tap handler. Every tap opens the same question detail screen, passing
 * whether the asker's id equals the user id given at construction. The last item gets a 10dp right
 * margin.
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

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class CourseQuestionAdapter extends RecyclerView.Adapter {

    private Context context;
    private String userId;
    private List<QuestionInfo> questions;
    private ImageLoader imageLoader;

    public CourseQuestionAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Keeps the given list reference and redraws all rows. Null shows nothing.
     */
    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((QuestionViewHolder) holder, position);
    }

    public QuestionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_question, parent, false);
        return new QuestionViewHolder(view);
    }

    public void bindItem(QuestionViewHolder holder, final int position) {
        // Captured as final so the tap handler uses this row's question even after the method
        // returns.
        final QuestionInfo info = questions.get(position);
        imageLoader.loadHeadImage(holder.headImage, info.getHeadImg());
        holder.titleView.setText(info.getQuesDesc());
        holder.authorNameView.setText(info.getNickName());
        // Appends 人回答 to the answer count, so 3 reads 3人回答.
        holder.commentNumView.setText(info.getCommentNum() + "人回答");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true only when the asker's id equals the current user id, with two nulls
                // counting as equal. Any other case passes false.
                if (TextUtils.equals(userId, info.getQuesUserId())) {
                    IntentLauncher.openQuesDetail(context, true, info.getQuesId());
                } else {
                    IntentLauncher.openQuesDetail(context, false, info.getQuesId());
                }
            }
        });
        // Adds a right margin of 10dp, converted to pixels, to the last item only.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 10);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return (questions != null && questions.size() > 0) ? questions.size() : 0;
    }

    /**
     * Holds the title, avatar, answer-count and author-name views for one row.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView headImage;
        TextView commentNumView;
        TextView authorNameView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_question_title);
            headImage = (ImageView) itemView.findViewById(R.id.iv_question_head);
            commentNumView = (TextView) itemView.findViewById(R.id.tv_question_num);
            authorNameView = (TextView) itemView.findViewById(R.id.tv_author_name);
        }
    }
}
