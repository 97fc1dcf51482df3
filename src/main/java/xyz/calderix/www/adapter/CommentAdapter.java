/*
 * Shows a list of comments in a RecyclerView, each row with avatar, name, identity badge, like
 * count, text, time and a reply button. addComments brings in data: on refresh it replaces the
 * list, otherwise it appends, and then it redraws every row. The first call must pass isRefresh
 * true, because only a refresh creates the backing list. Like taps go to an optional
 * CommentListener and are counted up locally. Reply and avatar taps open other screens through
 * IntentLauncher; the avatar picks the own or another user's page by comparing the sender with the
 * userId given at construction.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * Null until the first refresh; getItemCount treats null and empty alike as zero rows.
     */
    private List<CommentInfo> comments;
    /**
     * Package-visible and may be null; like taps are ignored until setListener supplies one.
     */
    CommentListener listener;
    /**
     * The user id passed in at construction, compared with each comment's sender to pick which
     * profile page an avatar tap opens.
     */
    private String userId;

    public CommentAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * A refresh swaps in a fresh ArrayList before adding, so earlier rows are dropped; otherwise
     * the new comments go after the current ones. Both cases call notifyDataSetChanged, which
     * rebinds every row.
     */
    public void addComments(List<CommentInfo> comments, boolean isRefresh) {
        if (isRefresh) {
            this.comments = new ArrayList<>();
        }
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_detail_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // Only the first row gets 15dp left and 20dp top padding; its right and bottom padding are
        // set to zero.
        if (position == 0) {
            holder.itemView.setPadding(DisplayUtils.dp2px(context, 15.0F),
                    DisplayUtils.dp2px(context, 20.0F), 0, 0);
        }
        final CommentInfo comment = comments.get(position);
        imageLoader.loadHeadImage(holder.headerImage, comment.getHeadImg());
        holder.nameText.setText(comment.getNickname());
        // Identity "1" picks the artist badge; any other value, null included, picks the fans
        // badge.
        if (TextUtils.equals(comment.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_identity_fans);
        }
        holder.zanText.setText(comment.getZanNum() + "赞");
        holder.zanText.setEnabled(true);
        holder.descText.setText(comment.getCommentContent());
        holder.timeText.setText(TimeUtils2.formatTime(comment.getSendTime()));
        // With no replies the button becomes plain text: its background is cleared and fresh
        // wrap-content params replace any fixed size a recycled holder carries from the other
        // branch. Otherwise it gets a background and a fixed 55x23dp box showing, for replyNum
        // "3", the text "3回复"; the cast requires the view's parent to be a LinearLayout.
        if (TextUtils.equals(comment.getReplyNum(), "0")) {
            holder.replyText.setBackgroundResource(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.replyText.setLayoutParams(params);
            holder.replyText.setText("回复");
        } else {
            holder.replyText.setBackgroundResource(R.drawable.shape_more_bg);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.replyText.getLayoutParams();
            lp.width = DisplayUtils.dp2px(context, 55.0F);
            lp.height = DisplayUtils.dp2px(context, 23.0F);
            holder.replyText.setLayoutParams(lp);
            holder.replyText.setText(comment.getReplyNum() + "回复");
        }
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openNewsReply(context, comment);
            }
        });
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(userId, comment.getSendUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, comment.getSendUserId());
                }
            }
        });
        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap does nothing, so the count is not bumped either.
                if (listener == null) return;
                listener.onZanClick(comment.getCommentId());
                // The stored count is parsed here, so a non-numeric zanNum throws
                // NumberFormatException; for "12" the view shows "13赞".
                int i = Integer.valueOf(comment.getZanNum()) + 1;
                holder.zanText.setText(i + "赞");
                // Disabling blocks a second like on this view; bind re-enables it for whichever
                // comment the holder shows next.
                holder.zanText.setEnabled(false);
                // Writing the new count back to the comment keeps it when the row is bound again
                // after scrolling.
                comment.setZanNum(String.valueOf(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return (comments != null && comments.size() > 0) ? comments.size() : 0;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;
        TextView nameText;
        ImageView identityImage;
        TextView zanText;
        TextView descText;
        TextView timeText;
        TextView replyText;


        public CommentViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_comment_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_comment_name);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_comment_identity);
            timeText = (TextView) itemView.findViewById(R.id.tv_comment_time);
            descText = (TextView) itemView.findViewById(R.id.tv_comment_desc);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan_num);
            replyText = (TextView) itemView.findViewById(R.id.tv_comment_num);
        }
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for like taps; it receives the comment's id and is called before the local count
     * changes.
     */
    public interface CommentListener {
        void onZanClick(String commentId);
    }
}
