/*
 * Lists streak reward rows, each labelled with its day target and its score, and styles each row
 * as not reached, reached but unclaimed, or claimed. setScoresWithDays supplies both the rows and
 * the number of days signed so far, while setScores replaces only the rows and keeps the earlier
 * day count. bindHolder chooses a state from the row's status and that day count and passes it to
 * updateStatus, which sets visibility and colors. Only a reached, unclaimed row gets a click
 * handler, and it reports the row's day target to the SignClickListener.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.SignScoreInfo;

public class SignScoreAdapter extends RecyclerView.Adapter<SignScoreAdapter.ScoreViewHolder> {

    private List<SignScoreInfo> scores;
    /**
     * Days signed so far, compared with each row's day target; it stays 0 until setScoresWithDays
     * is called.
     */
    private int signedDays;
    private Context context;
    /**
     * Read when the claim is clicked; with no listener the click does nothing.
     */
    SignClickListener listener;

    public interface SignClickListener {
        void onDayClick(int days);
    }

    public SignScoreAdapter(Context context) {
        this.context = context;
    }

    public void setScoresWithDays(List<SignScoreInfo> scores, int signedDays) {
        this.scores = scores;
        this.signedDays = signedDays;
        notifyDataSetChanged();
    }

    public void setScores(List<SignScoreInfo> scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    public ScoreViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_score, parent, false);
        return new ScoreViewHolder(view);
    }

    public void bindHolder(@NonNull ScoreViewHolder holder, int position) {
        // Only the row at the last position hides its divider.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        }
        // scores is non-null here, because getItemCount returns 0 for a null list and so no row is
        // bound.
        final SignScoreInfo info = scores.get(position);
        holder.nameText.setText("连续" + info.getDay() + "天");
        holder.scoreText.setText("" + info.getScore());
        // Status "0" marks a reward that has not been claimed. Any other value goes to the claimed
        // state, and TextUtils.equals sends a null status there too.
        if (TextUtils.equals(info.getStatus(), "0")) {
            // For example, with 5 days signed a 3-day row becomes claimable (state 2) and a 7-day
            // row is not reached (state 1).
            if (signedDays >= info.getDay()) {
                updateStatus(2, holder);
                holder.getText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the row's day target, not its adapter position.
                            listener.onDayClick(info.getDay());
                        }
                    }
                });
            } else {
                updateStatus(1, holder);
            }
        } else {
            updateStatus(3, holder);
        }
    }

    //type=1未完成，2.完成未领取，3.已领取
    private void updateStatus(int type, ScoreViewHolder holder) {
        // Each case sets the visibility of both the claim button and the status label, so a row
        // shows exactly one of them. Any other type changes nothing.
        switch (type) {
            case 1:
                holder.getText.setVisibility(View.INVISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("未完成");
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.plusText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.scoreUnitText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                break;
            case 2:
                holder.getText.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.INVISIBLE);
                // State 2 leaves the status label's text and color as they were, since the label
                // is hidden.
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.plusText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.scoreUnitText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                break;
            case 3:
                holder.getText.setVisibility(View.INVISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("已完成");
                // Only state 3 recolors the status label; state 1 sets its text but not its color.
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.plusText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.scoreUnitText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list, so bindHolder never runs without rows.
        return scores != null && scores.size() > 0 ? scores.size() : 0;
    }

    public void setListener(SignClickListener listener) {
        this.listener = listener;
    }

    class ScoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * getText is the claim button, and statusText shows the not-done or done label.
         */
        TextView nameText, statusText, getText, plusText, scoreText, scoreUnitText;
        View divider;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_score_name);
            statusText = itemView.findViewById(R.id.tv_sign_status);
            getText = itemView.findViewById(R.id.tv_sign_get);
            plusText=itemView.findViewById(R.id.tv_plus);
            scoreText = itemView.findViewById(R.id.tv_add_num);
            scoreUnitText = itemView.findViewById(R.id.tv_sign_fen);
            divider = itemView.findViewById(R.id.view_line);
        }
    }

}
