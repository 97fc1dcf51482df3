/*
 * Shows a fixed five answer rows in a RecyclerView, none of them filled from data. bindItem only
 * makes the answer count text toggle a nested comment list inside the row. The RecyclerView
 * callbacks just delegate to inflateViewHolder and bindItem.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.calderix.www.R;

public class MineAnswerAdapter extends RecyclerView.Adapter<MineAnswerAdapter.MineAnswerViewHolder> {

    private Context context;

    public MineAnswerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public MineAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MineAnswerViewHolder holder, int position) {
        bindItem(holder, position);
    }


    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    public MineAnswerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_answer, parent, false);
        return new MineAnswerViewHolder(view);
    }

    /**
     * holder is final because the click listener reads it when tapped.
     */
    public void bindItem(final MineAnswerViewHolder holder, int position) {
        holder.answerNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding builds a fresh vertical LinearLayoutManager and CommentAdapter2 each
                // time the list is shown. Collapsing only hides the list and keeps whatever
                // adapter it had.
                if (holder.commentList.getVisibility() == View.GONE) {
                    holder.commentList.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    holder.commentList.setLayoutManager(layoutManager);

                    CommentAdapter2 commentAdapter = new CommentAdapter2(context);
                    holder.commentList.setAdapter(commentAdapter);
                } else {
                    holder.commentList.setVisibility(View.GONE);
                }
            }
        });
    }

    class MineAnswerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every view is looked up once per holder, but bindItem uses only answerNum and
         * commentList.
         */
        ImageView cover, questionImage;
        TextView nickName, time, question, deleteView, answerNum;
        RecyclerView commentList;

        public MineAnswerViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_answer_header);
            nickName = (TextView) itemView.findViewById(R.id.tv_answer_name);
            time = (TextView) itemView.findViewById(R.id.tv_answer_time);
            question = (TextView) itemView.findViewById(R.id.tv_question);
            questionImage = (ImageView) itemView.findViewById(R.id.iv_question_img);
            deleteView = (TextView) itemView.findViewById(R.id.tv_answer_delete);
            answerNum = (TextView) itemView.findViewById(R.id.tv_answer_num);
            commentList = (RecyclerView) itemView.findViewById(R.id.rv_answer_comment);
        }
    }
}
