/*
 * Lists comments on a work with avatar, name, identity, like count, content, time and a reply
 * control. addComments appends a page or starts over on refresh. Likes are reported to a listener
 * and applied locally in two places: the comment's stored count is raised and its id is added to a
 * set. As a result, rebinding shows the new number and keeps the like control disabled. The reply
 * control opens the reply screen for its comment, and avatar taps open a profile.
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
import xyz.calderix.www.bean.WorkCommentInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class WorkCommentAdapter extends RecyclerView.Adapter<WorkCommentAdapter.WorkCommentViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    private List<WorkCommentInfo> comments;
    private String currentUserId;
    /**
     * Comment ids liked here. Refresh does not clear this set, so the disabled state carries over
     * to reloaded comments with the same id.
     */
    private Set<String> likedCommentIds = new HashSet<>();

    public WorkCommentAdapter(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The first call must be a refresh, because the list is only created when isRefresh is true.
     */
    public void addComments(List<WorkCommentInfo> list, boolean isRefresh) {
        if (isRefresh) {
            comments = new ArrayList<>();
        }
        comments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public WorkCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_detail_comment, parent, false);
        return new WorkCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkCommentViewHolder holder, int position) {
        // The values are dp converted to pixels for this density, with right and bottom set to 0.
        if (position == 0) {
            // 第一项单独设置内边距
            holder.itemView.setPadding(DisplayUtils.dp2px(context, 15.0F), DisplayUtils.dp2px(context, 20.0F), 0, 0);
        }
        final WorkCommentInfo comment = comments.get(position);
        String headUrl = comment.getHeadImg();
        imageLoader.loadHeadImage(holder.headerImage, headUrl);
        holder.nameText.setText(comment.getNickName());
        if (TextUtils.equals(comment.getIdentity(), "1")) {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_fans);
        }
        holder.zanText.setText(comment.getZanNum() + "赞");
        // Enabled exactly when the comment's id is not in the liked set. This is restored on every
        // bind because holders are reused.
        holder.zanText.setEnabled(!likedCommentIds.contains(comment.getCommentId()));
        holder.contentText.setText(comment.getContent());
        holder.timeText.setText(TimeUtils2.formatTime(comment.getTime()));
        // Reply count "0" gets a plain wrap-content "回复". Any other count gets the rounded
        // background, a size of 55 by 23 dp and the count in front, e.g. "3" shows "3回复". Both
        // branches set background, size and text, so a recycled row loses the other state.
        if (TextUtils.equals(comment.getReplyNum(), "0")) {
            holder.replyText.setBackgroundResource(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.replyText.setLayoutParams(params);
            holder.replyText.setText("回复");
        } else {
            holder.replyText.setBackgroundResource(R.drawable.shape_more_bg);
            // The cast needs the reply text's parent to be a LinearLayout. The existing params are
            // changed in place and set again so the view lays itself out anew.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.replyText.getLayoutParams();
            params.width = DisplayUtils.dp2px(context, 55.0F);
            params.height = DisplayUtils.dp2px(context, 23.0F);
            holder.replyText.setLayoutParams(params);
            holder.replyText.setText(comment.getReplyNum() + "回复");
        }

        holder.replyText.setOnClickListener(new View.OnClickListener() {// 点击回复
            @Override
            public void onClick(View v) {
                // Opens the reply screen with the whole comment, whether or not a listener is set.
                IntentLauncher.openWorkReply(context, comment);
            }
        });
        holder.zanText.setOnClickListener(new View.OnClickListener() {// 点赞
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZanClick(comment.getCommentId());
                    int zanNum = Integer.valueOf(comment.getZanNum()) + 1;
                    holder.zanText.setText(zanNum + "赞");
                    // Disabling stops a second like on this view; each bind restores the state
                    // from the set of liked comment ids.
                    likedCommentIds.add(comment.getCommentId());
                    holder.zanText.setEnabled(false);
                    // Writing back the raised count, e.g. "7" to "8", lets the next bind show "8赞"
                    // without adding one again.
                    comment.setZanNum(String.valueOf(zanNum));
                }
            }
        });

        holder.headerImage.setOnClickListener(new View.OnClickListener() {// 点击头像
            @Override
            public void onClick(View v) {
                // Compares the commenter's user id with the one given at construction: own
                // comments open the personal page, and other comments open that user's page.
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
        // Zero until addComments creates the list.
        return comments != null && comments.size() > 0 ? comments.size() : 0;
    }

    class WorkCommentViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage, identityIcon;
        TextView nameText, timeText, contentText, zanText, replyText;

        public WorkCommentViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_comment_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_comment_name);
            identityIcon = (ImageView) itemView.findViewById(R.id.iv_comment_identity);
            timeText = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment_desc);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan_num);
            replyText = (TextView) itemView.findViewById(R.id.tv_comment_num);
        }
    }

    /**
     * 监听器
     */
    WorkCommentZanListener listener;

    public void setZanListener(WorkCommentZanListener listener) {
        this.listener = listener;
    }

    public interface WorkCommentZanListener {
        void onZanClick(String commentId);
    }
}
