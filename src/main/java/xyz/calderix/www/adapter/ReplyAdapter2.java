/*
 * Shows a paged list of replies, held as CircleInfo objects, in item_news_reply rows. addItems
 * restarts the list on the first page and appends later pages. Each bind fills avatar, name,
 * identity icon, time and like count, and colours the leading part of a reply whose content holds
 * both an '@' and a full-width colon. Like taps and row taps go to ReplyListener, and avatar taps
 * open the personal page or another user's page through IntentLauncher.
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
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

/**
 * 帖子回复列表
 */
public class ReplyAdapter2 extends RecyclerView.Adapter<ReplyAdapter2.ReplyViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    ReplyListener listener;
    /**
     * Id of the viewing user, compared with each reply's author id when an avatar is tapped.
     */
    private String currentUserId;
    /**
     * Null until the first addItems call; getItemCount reports 0 until then.
     */
    private List<CircleInfo> items;

    public ReplyAdapter2(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The first call must pass isFirstPage true, because only that branch creates the list that
     * later pages are appended to.
     */
    public void addItems(List<CircleInfo> data, boolean isFirstPage) {
        if (isFirstPage) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {

        CircleInfo info = items.get(position);
        imageLoader.loadHeadImage(holder.headImage, info.getHeadImg());
        holder.nameText.setText(info.getNickName());
        // Identity "1" gets ic_identity_artist; any other value gets ic_identity_fans.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_identity_artist);
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_identity_fans);
        }
        holder.timeText.setText(TimeUtils2.formatTime(info.getTime()));
        holder.zanText.setText(info.getZanNum() + "赞");
        // Both characters must be present, and an ASCII ':' does not count. The span runs from
        // index 0 up to, but not including, the first full-width colon. For "@Lin：thanks" the
        // colon is at index 4, so "@Lin" is coloured and "：thanks" keeps the default colour.
        if (info.getContent().contains("@") && info.getContent().contains("：")) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
            SpannableString spannableString = new SpannableString(info.getContent());
            spannableString.setSpan(colorSpan, 0, info.getContent().indexOf("："),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.descText.setText(spannableString);
        } else {
            holder.descText.setText(info.getContent());
        }

        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZanClicked(info.getCircleId());
                    // The shown count is always the stored count plus one, and the stored item is
                    // left unchanged. With a stored "7", every tap shows "8赞", and a rebind shows
                    // "7赞" again. getZanNum must be a decimal integer string or valueOf throws
                    // NumberFormatException.
                    int num = Integer.valueOf(info.getZanNum()) + 1;
                    holder.zanText.setText(num + "赞");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the reply author's nickname, not an id.
                    listener.onItemClicked(info.getNickName());
                }
            }
        });

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply written by the viewer opens the personal page; any other author id opens
                // that user's page.
                if (TextUtils.equals(currentUserId, info.getUserId())) {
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
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Finds each row view once at creation so binds reuse the references.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText;
        ImageView identityImage;
        TextView timeText;
        TextView descText;
        TextView zanText;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_reply_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_reply_name);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_reply_identity);
            timeText = (TextView) itemView.findViewById(R.id.tv_reply_time);
            descText = (TextView) itemView.findViewById(R.id.tv_reply_desc);
            zanText = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    /**
     * onZanClicked receives the reply's circle id, and onItemClicked receives the author's
     * nickname.
     */
    public interface ReplyListener {
        void onZanClicked(String replyId);

        void onItemClicked(String name);
    }
}
