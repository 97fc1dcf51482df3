/*
 * Shows circle comments with the author's avatar, identity badge, like count, content, time and
 * reply count, and routes taps on the avatar, like and reply controls. updateComments clears or
 * appends the list and refreshes it. Likes pressed in this adapter are recorded by circle id in
 * zanIds, so a rebound row keeps its like control disabled. The like is reported through
 * OnZanListener, while the count on screen is raised locally on the comment object.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class CircleCommentAdapter extends RecyclerView.Adapter<CircleCommentAdapter.CommentViewHolder> {

    private Context context;
    private List<CircleInfo> commentList;
    /**
     * Circle ids liked through this adapter instance; onBindViewHolder reads them to set whether
     * the like control is enabled.
     */
    private Set<String> zanIds = new HashSet<>();

    private ImageLoader imageLoader;
    /**
     * Compared with the comment author's user id to choose between the personal page and another
     * user's page.
     */
    private String currentUserId;

    public CircleCommentAdapter(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * shouldClean true starts a new list before appending. commentList starts unset, so the first
     * call needs shouldClean true.
     */
    public void updateComments(List<CircleInfo> comments, boolean shouldClean) {
        if (shouldClean) {
            commentList = new ArrayList<>();
        }
        commentList.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, int position) {
        // The first row gets 15dp left and 20dp top padding, with right and bottom padding set to
        // 0.
        if (position == 0) {
            holder.itemView.setPadding(DisplayUtils.dp2px(context, 15),
                    DisplayUtils.dp2px(context, 20), 0, 0);
        }
        final CircleInfo info = commentList.get(position);
        imageLoader.loadHeadImage(holder.headerImage, info.getHeadImg());
        holder.nameText.setText(info.getNickName());
        // Identity code 1 shows the artist badge; any other value shows the fans badge.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_identity_fans);
        }
        holder.zanText.setText(info.getZanNum() + "赞");
        holder.zanText.setEnabled(!zanIds.contains(info.getCircleId()));
        holder.contentText.setText(info.getContent());
        holder.timeText.setText(TimeUtils2.formatDate(info.getTime()));
        // With a reply count of 0, the reply control has no background, wraps its content and
        // shows a plain reply label. Otherwise it gets the rounded background at a fixed 55 by 23
        // dp and shows the count before the label.
        if (TextUtils.equals(info.getReplyNum(), "0")) {
            holder.replyText.setBackgroundResource(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.replyText.setLayoutParams(layoutParams);
            holder.replyText.setText("回复");
        } else {
            holder.replyText.setBackgroundResource(R.drawable.shape_more_bg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.replyText.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(context, 55);
            layoutParams.height = DisplayUtils.dp2px(context, 23);
            holder.replyText.setLayoutParams(layoutParams);
            holder.replyText.setText(info.getReplyNum() + "回复");
        }
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openCircleReply(context, info);
            }
        });
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(currentUserId, info.getUserId())) {
                    //如果是自己，打开个人主页
                    IntentLauncher.openPersonalPage(context);
                } else {
                    //打开他人主页
                    IntentLauncher.openOtherPage(context, info.getUserId());
                }
            }
        });
        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like goes through only when a listener is set; without one the tap does
                // nothing, and the count does not change.
                if (listener != null) {
                    listener.onZan(info.getCircleId());
                    // The stored like count must be a decimal integer string for Integer.valueOf.
                    // A count of 12 becomes 13, which is shown on the row and written back to the
                    // comment so later binds show it too.
                    int zanNum = Integer.valueOf(info.getZanNum()) + 1;
                    holder.zanText.setText(zanNum + "赞");
                    // Disables further likes on this comment. Binding sets the enabled state from
                    // the liked comments.
                    zanIds.add(info.getCircleId());
                    holder.zanText.setEnabled(false);
                    info.setZanNum(String.valueOf(zanNum));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        if (commentList != null && commentList.size() > 0) {
            return commentList.size();
        }
        return 0;
    }


    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        TextView nameText;
        ImageView identityImage;
        TextView timeText;
        TextView contentText;
        TextView zanText;
        TextView replyText;

        public CommentViewHolder(View itemView) {
            super(itemView);

            headerImage = itemView.findViewById(R.id.iv_comment_header);
            nameText = itemView.findViewById(R.id.tv_comment_name);
            identityImage = itemView.findViewById(R.id.iv_comment_identity);
            timeText = itemView.findViewById(R.id.tv_comment_time);
            contentText = itemView.findViewById(R.id.tv_comment_desc);
            zanText = itemView.findViewById(R.id.tv_zan_num);
            replyText = itemView.findViewById(R.id.tv_comment_num);
        }
    }

    //点赞回调接口
    OnZanListener listener;

    public void setOnZanListener(OnZanListener listener) {
        this.listener = listener;
    }

    public interface OnZanListener {
        void onZan(String circleId);
    }
}
