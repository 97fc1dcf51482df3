/*
 * Shows a list of users with avatar, nickname, an identity badge and a follow-status button, for
 * either a followed-users page or a fans page, as chosen by pageType. Callers supply rows through
 * addUsers, and each bind picks the button style from the page type and the user's isFollowed flag
 * through setFollowStyle. Tapping the button restyles it locally and reports the new choice to the
 * registered OnAttentionListener. Tapping elsewhere on the row opens that user's page through
 * IntentLauncher.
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
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

/**
 * Description : 关注与粉丝界面
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.FansViewHolder> {
    private Context context;
    private List<UserInfo> users;
    /**
     * Only the exact value "attention" selects the followed-users rules; any other value, null
     * included, gets the fans-page rules.
     */
    private String pageType;
    private ImageLoader imageLoader;
    private AppPreferences followHelper;

    public AttentionAdapter(Context context, String pageType, AppPreferences followHelper) {
        this.context = context;
        this.pageType = pageType;
        this.followHelper = followHelper;
        imageLoader = new ImageLoader(context);
    }

    /**
     * With isReload true the list is replaced by a fresh one before appending, so a refresh drops
     * earlier rows; with false the new users are appended to the current list, as for a next page.
     * The whole list is redrawn either way.
     */
    public void addUsers(List<UserInfo> users, boolean isReload) {
        if (isReload) {
            this.users = new ArrayList<>();
        }

        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);

        return new FansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FansViewHolder holder, int position) {
        final UserInfo user = users.get(position);

        imageLoader.loadHeadImage(holder.avatarImage, user.getHeadImg());
        holder.nameText.setText(user.getNickName());

        // Only identity "1" gets the artist badge and colour; every other value, null included, is
        // shown as an enthusiast.
        if (TextUtils.equals(user.getIdentity(), "1")) {
            holder.identityIcon.setImageResource(R.drawable.ic_artist);
            holder.identityText.setText("•  艺术家");
            holder.identityText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
        } else {
            holder.identityIcon.setImageResource(R.drawable.ic_fans);
            holder.identityText.setText("•  爱好者");
            holder.identityText.setTextColor(ContextCompat.getColor(context, R.color.af7b39));
        }

        // Style codes are 0 for the green follow prompt, 1 for followed and 2 for mutual follow.
        // On the attention page isFollowed "1" gives 2 and anything else gives 1; on the fans page
        // only "0" gives the prompt and anything else gives 2.
        if (TextUtils.equals(pageType, "attention")) {
            //关注界面
            if (TextUtils.equals(user.getIsFollowed(), "1")) {
                //已关注
                setFollowStyle(2, holder.statusButton);
            } else {
                setFollowStyle(1, holder.statusButton);
            }
        } else {
            //粉丝界面
            if (TextUtils.equals(user.getIsFollowed(), "0")) {
                //未关注
                setFollowStyle(0, holder.statusButton);
            } else {
                //已关注
                setFollowStyle(2, holder.statusButton);
            }
        }

        holder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing, not even restyling the button.
                if (listener != null) {
                    // A tap toggles based on the button's current state: when it shows the
                    // follow prompt the tap follows, otherwise it unfollows.
                    boolean isFollowed = TextUtils.equals(holder.statusButton.getText(), "关注");
                    if (TextUtils.equals(pageType, "attention")) {
                        // Example on the attention page with isFollowed "0": the row shows
                        // followed, so a tap finds no prompt text, sets style 0 and reports false;
                        // a second tap finds the prompt, sets style 1 and reports true. Only the
                        // view changes, so a rebind redraws the row from isFollowed.
                        setFollowStyle(isFollowed ? (TextUtils.equals(user.getIsFollowed(), "1") ? 2 : 1) : 0, holder.statusButton);
                    } else {
                        setFollowStyle(isFollowed ? 2 : 0, holder.statusButton);
                    }

                    listener.onAttentionChanged(user.getUserId(), isFollowed);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openOtherPage(context, user.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that is still null counts as empty, so the adapter can be attached before the
        // first addUsers call.
        return users != null && users.size() > 0 ? users.size() : 0;
    }

    class FansViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        ImageView identityIcon;
        TextView nameText;
        TextView identityText;
        TextView statusButton;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_fans_header);
            identityIcon = (ImageView) itemView.findViewById(R.id.iv_fans_identity);
            nameText = (TextView) itemView.findViewById(R.id.tv_fans_name);
            identityText = (TextView) itemView.findViewById(R.id.tv_fans_identity);
            statusButton = (TextView) itemView.findViewById(R.id.tv_attention_status);
        }
    }

    /**
     * Any type other than 0, 1 or 2 leaves the button as it was. The click handler reads the text
     * set here ("关注") to tell the current state, so changing these strings changes how taps
     * toggle.
     */
    private void setFollowStyle(int type, TextView statusButton) {
        switch (type) {
            case 0:
                //未关注
                statusButton.setBackgroundResource(R.drawable.shape_green_bg);
                statusButton.setTextColor(Color.WHITE);
                statusButton.setText("关注");
                break;

            case 1:
                //已关注
                statusButton.setBackgroundResource(R.drawable.shape_answer_delete);
                statusButton.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                statusButton.setText("已关注");
                break;

            case 2:
                // Mutual follow.
                statusButton.setBackgroundResource(R.drawable.shape_homepage);
                statusButton.setTextColor(Color.WHITE);
                statusButton.setText("互相关注");
                break;
        }

    }

    /**
     * Set through setOnAttentionListener; while it is null, button taps are ignored.
     */
    OnAttentionListener listener;

    public interface OnAttentionListener {
        //isChanged:为 true 表示刚关注了该用户
        public void onAttentionChanged(String userId, boolean isChanged);
    }

    public void setOnAttentionListener(OnAttentionListener listener) {
        this.listener = listener;
    }
}
