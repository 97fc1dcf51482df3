/*
 * Renders replies under a news item: avatar, name, identity icon, time, like count and content,
 * with an @-mention prefix tinted. addReplies appends a page or, on refresh, starts a new list.
 * Row taps and like taps go to a single NewsReplyListener, and a like tap also raises the shown
 * number locally. Avatar taps open a profile directly.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class NewsReplyAdapter extends RecyclerView.Adapter<NewsReplyAdapter.NewsReplyViewHolder> {
    private Context context;
    private ImageLoader imageLoader;
    private List<WorkCommentInfo> replies;
    private String currentUserId;

    public NewsReplyAdapter(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
        imageLoader =new ImageLoader(context);
    }
    /**
     * The first call must pass isRefresh true, since the list only exists after a refresh.
     */
    public void addReplies(List<WorkCommentInfo> list, boolean isRefresh){
        if(isRefresh){
            replies = new ArrayList<>();
        }
        replies.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public NewsReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_reply, parent, false);
        return new NewsReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsReplyViewHolder holder, int position) {
        final WorkCommentInfo comment = replies.get(position);
        imageLoader.loadHeadImage(holder.headerImage, comment.getHeadImg());
        holder.nameText.setText(comment.getNickName());
        // Identity "1" picks the artist icon; anything else, null too, gets the fans icon.
        if (TextUtils.equals(comment.getIdentity(), "1")) {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_fans);
        }
        holder.timeText.setText(TimeUtils2.formatTime(comment.getTime()));
        holder.zanText.setText(comment.getZanNum() + "赞");
        // Both an @ and a full-width colon are needed. The span then colours from index 0 up to,
        // but not including, the first such colon. E.g. "@Amy：hi" has the colon at index 4, so
        // "@Amy" is tinted.
        if (comment.getContent().contains("@") && comment.getContent().contains("：")) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
            SpannableString spannableString = new SpannableString(comment.getContent());
            spannableString.setSpan(colorSpan, 0, comment.getContent().indexOf("："), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(spannableString);
        } else {
            holder.contentText.setText(comment.getContent());
        }

        holder.zanText.setOnClickListener(new View.OnClickListener() {// 为评论点赞
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZanClick(comment.getCommentId());
                    // The shown number is the stored count plus one, so e.g. "7" shows "8赞" after
                    // any tap. The stored count is not written back and the view stays enabled, so
                    // a rebind shows the stored count again.
                    int zanNum = Integer.valueOf(comment.getZanNum()) + 1;
                    holder.zanText.setText(zanNum + "赞");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {// 点击某条评论
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A row tap gives the listener the commenter's nick name rather than an id.
                    listener.onItemClick(comment.getNickName());
                }
            }
        });
        holder.headerImage.setOnClickListener(new View.OnClickListener() {// 点击头像
            @Override
            public void onClick(View v) {
                // Compares the commenter's user id with the id given at construction: own comments
                // open the personal page, and others open the other-user page.
                if (TextUtils.equals(currentUserId, comment.getCommentUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, comment.getCommentUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until addReplies has created the list.
        return replies != null && replies.size() > 0 ? replies.size() : 0;
    }

    class NewsReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage, identityIcon;
        TextView nameText, timeText, contentText, zanText;

        public NewsReplyViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_reply_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_reply_name);
            identityIcon = (ImageView) itemView.findViewById(R.id.iv_reply_identity);
            timeText = (TextView) itemView.findViewById(R.id.tv_reply_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_reply_desc);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    /**
     * 监听
     */
    NewsReplyListener listener;

    public void setReplyListener(NewsReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks fire only when a listener is set; without one, like taps and row taps do
     * nothing.
     */
    public interface NewsReplyListener {
        void onZanClick(String commentId);

        void onItemClick(String nickName);
    }

}
