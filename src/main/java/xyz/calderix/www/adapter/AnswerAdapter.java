/*
 * Feeds a RecyclerView with answer rows: avatar, name, formatted time, like count, text and an
 * identity icon. Pages of answers are appended through addAnswers, which starts a new list and
 * forgets local likes on refresh. A tap on the count reports the answer id to the registered
 * listener and records it in a local set. Binding reads that set, so a liked row still shows its
 * count plus one and stays disabled after it scrolls away and back. Avatar taps open the user's
 * own page or another user's page.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.AnswerInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    private Context context;
    private List<AnswerInfo> answers;
    private ImageLoader imageLoader;
    private String currentUserId;
    /**
     * Answer ids liked during this list's lifetime. The stored counts are never changed, so this
     * set is what keeps the extra like visible.
     */
    private Set<String> zannedIds = new HashSet<>();

    public AnswerAdapter(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * With isRefresh true, the list and the liked set start over; otherwise the page is appended.
     * The first call must be a refresh, because the list is only created there.
     */
    public void addAnswers(List<AnswerInfo> list, boolean isRefresh) {
        if (isRefresh) {
            answers = new ArrayList<>();
            zannedIds.clear();
        }
        answers.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        final AnswerInfo answer = answers.get(position);
        imageLoader.loadHeadImage(holder.headerImage, answer.getHeadImg());
        holder.nameText.setText(answer.getNickName());
        holder.timeText.setText(TimeUtils2.formatTime(answer.getTime()));
        // A liked row shows the stored count plus one, e.g. "4" with its id in the set shows "5赞".
        // An unliked row shows the stored text as it is.
        boolean zanned = zannedIds.contains(answer.getAnswerId());
        holder.zanText.setText((zanned ? (Integer.valueOf(answer.getZanNum()) + 1) + "" : answer.getZanNum()) + "赞");
        holder.zanText.setEnabled(!zanned);
        holder.descText.setText(answer.getAnswerDesc());

        // Only identity "1" selects the artist icon; any other value, null included, gets the fans
        // icon. Both branches set it because holders are reused.
        if (TextUtils.equals(answer.getIdentity(), "1")) {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_fans);
        }

        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing: the count does not change and no id
                // enters the set.
                if (listener != null) {
                    listener.onZanClick(answer.getAnswerId());
                    // Throws if the count is not an integer string; e.g. "4" shows "5赞". The liked
                    // answer id is kept, so rebinding shows the new number.
                    zannedIds.add(answer.getAnswerId());
                    int zanNum = Integer.valueOf(answer.getZanNum()) + 1;
                    holder.zanText.setText(zanNum + "赞");
                    // Bind sets the enabled state per answer, so a reused holder does not carry it over.
                    holder.zanText.setEnabled(false);
                }
            }
        });
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing with the id given at construction sends the user's own avatar to the
                // personal page and anyone else's to the other-user page for that id.
                if (TextUtils.equals(currentUserId, answer.getUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, answer.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until the first addAnswers call creates the list.
        return answers != null && answers.size() > 0 ? answers.size() : 0;
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage, identityIcon;
        TextView nameText, zanText, timeText, descText;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_answer_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_answer_name);
            identityIcon = (ImageView) itemView.findViewById(R.id.iv_answer_identity);
            zanText = (TextView) itemView.findViewById(R.id.tv_answer_zan);
            timeText = (TextView) itemView.findViewById(R.id.tv_answer_time);
            descText = (TextView) itemView.findViewById(R.id.tv_answer_desc);
        }
    }

    /**
     * 点赞监听
     */
    AnswerZanListener listener;

    public void setAnswerZanListener(AnswerZanListener listener) {
        this.listener = listener;
    }

    /**
     * The host implements this to send a like for the given answer id. It is called before the row
     * updates itself.
     */
    public interface AnswerZanListener {
        void onZanClick(String answerId);
    }
}
