/*
 * Lists score entries, each with an event name, a detailed time, an amount, and a plus or minus
 * sign coloured by the entry's flag. The list starts empty and only grows through addScores;
 * nothing here removes or replaces entries.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ScoreInfo;
import xyz.calderix.www.utils.TimeUtils2;

public class ScoreDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ScoreInfo> scores;

    public ScoreDetailAdapter(Context context) {
        this.context = context;
        // Starting with an empty list means addScores can append immediately and getItemCount
        // returns 0 before any data arrives.
        scores = new ArrayList<>();
    }

    /**
     * Appends without checking for duplicates, so adding the same page twice shows its rows twice.
     */
    public void addScores(List<ScoreInfo> scores) {
        this.scores.addAll(scores);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScoreHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindScore((ScoreDetailViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return scores != null && scores.size() > 0 ? scores.size() : 0;
    }

    public ScoreDetailViewHolder createScoreHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_score_detail, parent, false);
        ScoreDetailViewHolder detailHolder = new ScoreDetailViewHolder(view);
        return detailHolder;
    }

    public void bindScore(ScoreDetailViewHolder holder, int position) {
        final ScoreInfo score = scores.get(position);
        holder.nameText.setText(score.getEvent());
        // Uses the detailed time format, unlike the other adapters here, which call formatTime.
        holder.timeText.setText(TimeUtils2.formatDetailTime(score.getTime()));
        holder.scoreText.setText(score.getNum());
        // Flag "1" shows a plus sign, and flag "2" shows a minus sign in a second colour. Each
        // sets the same colour on the sign, amount and unit. Any other flag leaves the sign and
        // colours from the holder's previous bind.
        switch (score.getFlag()) {
            case "1":
                holder.signText.setText("+");
                holder.signText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                break;
            case "2":
                holder.signText.setText("-");
                holder.signText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                break;
        }
    }

    /**
     * Holds the name, time, sign, amount and unit views, so that a score's sign and amount can be
     * coloured separately from its name and time.
     */
    class ScoreDetailViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, timeText, signText, scoreText, unitText;

        public ScoreDetailViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_detail_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_detail_time);
            signText = (TextView) itemView.findViewById(R.id.tv_detail_punctuation);
            scoreText = (TextView) itemView.findViewById(R.id.tv_detail_score);
            unitText = (TextView) itemView.findViewById(R.id.tv_detail_fen);
        }
    }
}
