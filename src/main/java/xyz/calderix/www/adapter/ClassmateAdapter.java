/*
 * Shows a paged list of UserInfo people in item_classmate rows, with avatar, name, identity label
 * and, when showFollow is set, a follow button. Pages arrive through addItems, which restarts the
 * list on the first page and appends later pages. A follow tap updates the button style and the
 * stored follow state at once, then reports the new state to ClassmateListener. setFollowStyle
 * maps the status strings to background, text colour and label. A row tap opens the viewer's own
 * page or the tapped user's page by comparing ids.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class ClassmateAdapter extends RecyclerView.Adapter<ClassmateAdapter.ClassmateViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    private List<UserInfo> users;
    private String userId;
    /**
     * Set through setListener; while it is null, follow taps change neither the button nor the
     * stored state.
     */
    ClassmateListener listener;
    /**
     * Fixed at construction; when false, the follow button is hidden on every row.
     */
    private boolean showFollow;

    public ClassmateAdapter(Context context, String userId,boolean showFollow) {
        this.context = context;
        this.userId = userId;
        this.showFollow = showFollow;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The first call must pass isFirstPage true, because only that branch creates the list that
     * later pages are appended to.
     */
    public void addItems(List<UserInfo> data, boolean isFirstPage) {
        if (isFirstPage) {
            users = new ArrayList<>();
        }
        users.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ClassmateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classmate, parent, false);
        return new ClassmateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassmateViewHolder holder, final int position) {
        final UserInfo info = this.users.get(position);
        imageLoader.loadHeadImage(holder.headImage, info.getHeadImg());
        holder.nameText.setText(info.getNickName());
        // Identity "1" gets the artist icon, label and colour; any other value, null included,
        // gets the other set.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_artist);
            holder.identityText.setText("•  艺术家");
            holder.identityText.setTextColor(ContextCompat.getColor(context,R.color.c347776));
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_fans);
            holder.identityText.setText("•  爱好者");
            holder.identityText.setTextColor(ContextCompat.getColor(context,R.color.af7b39));
        }
        if(showFollow){
            holder.followText.setVisibility(View.VISIBLE);
            setFollowStyle(info.getIsFollowed(), holder.followText);
        }else {
            holder.followText.setVisibility(View.GONE);
        }
        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "0" counts as not followed. A tap on "0" sets "1", never "2", and a
                // tap on "1" or "2" sets "0". The stored item is changed too, so a later rebind of
                // this row shows the new state.
                if (listener != null) {
                    // 根据关注状态设置
                    if (TextUtils.equals(info.getIsFollowed(), "0")) {
                        // 关注
                        setFollowStyle("1", holder.followText);
                        users.get(position).setIsFollowed("1");
                        listener.onFollowChanged(info.getUserId(), true);
                    } else {
                        // 取消关注
                        setFollowStyle("0", holder.followText);
                        users.get(position).setIsFollowed("0");
                        listener.onFollowChanged(info.getUserId(), false);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row for the viewer themself opens the personal page; any other id opens that
                // user's page.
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
        // Returns 0 while the list is null or empty.
        return users != null && users.size() > 0 ? users.size() : 0;
    }

    // 关注状态 0未关注,1关注,2互相关注
    private void setFollowStyle(String followStatus, TextView mTvFollowStatus) {
        // A status other than "0", "1" or "2" leaves the button's previous style in place.
        // Switching on a String needs a non-null value.
        switch (followStatus) {
            case "0":
                mTvFollowStatus.setBackgroundResource(R.drawable.shape_green_bg);
                mTvFollowStatus.setTextColor(Color.WHITE);
                mTvFollowStatus.setText("关注");
                break;
            case "1":
                mTvFollowStatus.setBackgroundResource(R.drawable.shape_answer_delete);
                mTvFollowStatus.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                mTvFollowStatus.setText("已关注");
                break;
            case "2":
                mTvFollowStatus.setBackgroundResource(R.drawable.shape_homepage);
                mTvFollowStatus.setTextColor(Color.WHITE);
                mTvFollowStatus.setText("互相关注");
                break;
        }
    }

    /**
     * Finds each row view once at creation so binds reuse the references.
     */
    class ClassmateViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        ImageView identityImage;
        TextView nameText;
        TextView identityText;
        TextView followText;

        public ClassmateViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_classmate_header);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_classmate_identity);
            nameText = (TextView) itemView.findViewById(R.id.tv_classmate_name);
            identityText = (TextView) itemView.findViewById(R.id.tv_classmate_identity);
            followText = (TextView) itemView.findViewById(R.id.tv_attention_status);
        }
    }

    public void setListener(ClassmateListener listener) {
        this.listener = listener;
    }

    /**
     * isFollow is true after a follow tap and false after an unfollow tap; userId is the tapped
     * row's user.
     */
    public interface ClassmateListener {
        void onFollowChanged(String userId, boolean isFollow);
    }
}
