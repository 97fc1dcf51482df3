/*
 * Shows a list of course comments in a RecyclerView, one item_comment row per CourseComment.
 * onCreateViewHolder inflates a row through inflateViewHolder, and onBindViewHolder fills it
 * through bindItem from the comment at the same position in the shared comments list. addComments
 * either replaces or extends that list and then redraws every row. Tapping an avatar opens the
 * viewer's own page when the comment's user id equals the id given to the constructor, and
 * otherwise opens that commenter's page.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CourseComment;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class CommentAdapter3 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Id of the current viewer, compared with each comment's user id to decide which page an
     * avatar tap opens.
     */
    private String userId;
    /**
     * Stays null until addComments is first called with clearData true; getItemCount reports 0
     * until then.
     */
    private List<CourseComment> comments;
    private ImageLoader imageLoader;

    public CommentAdapter3(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * With clearData true, the list is replaced by a fresh one before appending, so a refresh
     * shows only the new comments. With false, the new comments go after the existing ones, which
     * needs an earlier call with true to have created the list. Every call redraws all rows, not
     * only the inserted ones.
     */
    public void addComments(List<CourseComment> comments, boolean clearData) {
        if (clearData) this.comments = new ArrayList<>();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommentViewHolder) holder, position);
    }

    public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindItem(CommentViewHolder holder, int position) {
        final CourseComment info = comments.get(position);
        imageLoader.loadHeadImage(holder.headImage, info.getHeadImg());
        holder.nameView.setText(info.getNickName());
        holder.timeView.setText(TimeUtils2.formatTime(info.getTime()));
        holder.descView.setText(info.getCommentDesc());
        // Identity "1" shows the artist icon, and any other value, including null, shows the fan
        // icon. Both branches set an image, so a recycled row never keeps the previous comment's
        // icon.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityIcon.setImageResource(R.drawable.ic_identity_fans);
        }
        // The score string must parse as a float. For example, "4.5" fills four and a half stars
        // and shows "4.5分" beside them, while a non-numeric score throws NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(info.getScore()));
        holder.scoreView.setText(info.getScore() + "分");
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's comment at bind time. TextUtils.equals treats
                // two nulls as equal, so a null viewer id with a null commenter id also opens the
                // personal page.
                if (TextUtils.equals(userId, info.getUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, info.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is still null.
        return (comments != null && comments.size() > 0) ? comments.size() : 0;
    }

    /**
     * Looks up the row's child views once, at creation, so binding does not search the layout
     * again.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView nameView;
        ImageView identityIcon;
        TextView timeView;
        TextView descView;
        RatingBar ratingBar;
        TextView scoreView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_comment_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
            identityIcon = (ImageView) itemView.findViewById(R.id.iv_comment_identity);
            timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            scoreView = (TextView) itemView.findViewById(R.id.tv_comment_score);
            descView = (TextView) itemView.findViewById(R.id.tv_comment_desc);
        }
    }
}
