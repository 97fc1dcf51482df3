/*
 * Shows a fixed ten rows of the answer-more item layout. The view holder looks up the description,
 * answer count, time and image views once for each inflated row.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.calderix.www.R;

public class AnswerMoreAdapter extends RecyclerView.Adapter {
    private Context context;
    private String label;

    public AnswerMoreAdapter(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnswerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnswer((AnswerMoreViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count is the constant 10, independent of any data held by the adapter.
        return 10;
    }

    public AnswerMoreViewHolder createAnswerHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent lets the parent's layout params apply without attaching
        // the view. RecyclerView attaches the row itself, and attaching it here too would throw.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ques_answer_more, parent, false);
        AnswerMoreViewHolder answerViewHolder = new AnswerMoreViewHolder(view);
        return answerViewHolder;
    }

    public void bindAnswer(AnswerMoreViewHolder holder, int position) {

    }

    /**
     * Caches the row's child views so that binding does not repeat findViewById on every scroll.
     */
    class AnswerMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView descText, answerNumText, timeText;

        public AnswerMoreViewHolder(View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tv_ques_desc);
            answerNumText = itemView.findViewById(R.id.tv_answer_num);
            timeText = itemView.findViewById(R.id.tv_ques_time);
            image = itemView.findViewById(R.id.iv_ques_img);
        }
    }

}
