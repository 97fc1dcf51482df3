/*
 * Shows replies to a comment, each row with avatar, name, identity badge, time, like count and
 * text, where a mention up to the first full-width colon is coloured. addComments replaces the
 * list on refresh or appends otherwise, so the first call must be a refresh. An optional
 * ReplyListener receives like taps with the comment id and row taps with the replier's nickname.
 * Avatar taps open the own or another user's page, depending on whether the sender matches the
 * userId given at construction.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    private List<CommentInfo> comments;
    /**
     * Package-visible and may be null; like taps and row taps are both ignored until setListener
     * supplies one.
     */
    ReplyListener listener;
    private String userId;

    public ReplyAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    public void addComments(List<CommentInfo> comments, boolean isRefresh) {
        if (isRefresh) {
            this.comments = new ArrayList<>();
        }
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReplyViewHolder holder, int position) {
        final CommentInfo comment = comments.get(position);
        imageLoader.loadHeadImage(holder.headerImage, comment.getHeadImg());
        holder.nameText.setText(comment.getNickname());
        if (TextUtils.equals(comment.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_identity_fans);
        }
        holder.timeText.setText(TimeUtils2.formatTime(comment.getSendTime()));
        holder.zanText.setText(comment.getZanNum() + "赞");
        // colour the "@name：" prefix of a reply
        if (comment.getCommentContent().contains("@") && comment.getCommentContent().contains("：")) {
            // The check only needs an @ anywhere and a full-width colon anywhere; the span then
            // runs from index 0 to the first colon, so "@name：hi" colours "@name" and leaves "：hi"
            // plain.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
            SpannableString spanStr = new SpannableString(comment.getCommentContent());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncoloured.
            spanStr.setSpan(colorSpan, 0, comment.getCommentContent().indexOf("："), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.descText.setText(spanStr);
        } else {
            holder.descText.setText(comment.getCommentContent());
        }
        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onZanClick(comment.getCommentId());
                // Only the view text changes and the comment keeps its stored count, so each tap
                // computes from that stored value: zanNum "4" shows "5赞" on every tap, and a later
                // bind shows the stored value again. A non-numeric value throws
                // NumberFormatException.
                int i = Integer.valueOf(comment.getZanNum()) + 1;
                holder.zanText.setText(i + "赞");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                // The row reports the nickname rather than the id; avatar and like taps have their
                // own listeners, so they don't reach this one.
                listener.onNameClick(comment.getNickname());
            }
        });
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching ids open the own page; anything else, including a null sender id when
                // userId is not null, opens the other user's page with that id.
                if (TextUtils.equals(userId, comment.getSendUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, comment.getSendUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (comments != null && comments.size() > 0) ? comments.size() : 0;
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;
        TextView nameText;
        ImageView identityImage;
        TextView descText;
        TextView zanText;
        TextView timeText;


        public ReplyViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_reply_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_reply_name);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_reply_identity);
            timeText = (TextView) itemView.findViewById(R.id.tv_reply_time);
            descText = (TextView) itemView.findViewById(R.id.tv_reply_desc);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks run only when a listener is set; onZanClick fires before the displayed count
     * changes.
     */
    public interface ReplyListener {
        void onZanClick(String commentId);

        void onNameClick(String name);
    }
}
