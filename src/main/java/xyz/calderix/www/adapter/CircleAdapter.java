/*
 * Binds a paged list of CircleInfo posts into a RecyclerView, one inflated item_class_circle row
 * per post. Pages arrive through addItems, which rebuilds the list on the first page and appends
 * later pages, then refreshes the whole view. Each bind fills author, time, text and counters,
 * then picks a media layout from the post's type string: no media, a single image, a grid of
 * images split from a bar-separated value, or a video thumbnail. Image, like and video taps go to
 * the CircleListener given through setListener. Comment and avatar taps start screens directly
 * through IntentLauncher.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CircleInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleViewHolder> {

    private Context context;
    /**
     * Id of the viewing user; an avatar tap compares it with the post's author id to choose the
     * personal page over another user's page.
     */
    private String userId;
    private ImageLoader imageLoader;
    /**
     * Receives image, like and video taps; while it is null those taps do nothing.
     */
    public CircleListener listener;
    /**
     * Null until the first addItems call; getItemCount reports 0 until then.
     */
    private List<CircleInfo> items;

    public CircleAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Replaces the list when isFirstPage is true and appends otherwise, so the first call must
     * pass true, because only that branch creates the list. notifyDataSetChanged rebinds every
     * visible row, not just the added ones.
     */
    public void addItems(List<CircleInfo> data, boolean isFirstPage) {
        if (isFirstPage) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_circle, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleViewHolder holder, int position) {
        // Every view is set again on each bind because holders are recycled, and a value left
        // unset would show the previous row's data.
        final CircleInfo info = items.get(position);
        imageLoader.loadHeadImage(holder.headImage, info.getHeadImg());
        holder.nameText.setText(info.getNickName());
        holder.timeText.setText(TimeUtils2.formatTime(info.getTime()));
        holder.descText.setText(info.getDesc());
        // Counter labels append a fixed suffix to the stored count string, so a count of "12"
        // shows as "12赞" and a reply count of "3" as "3评论".
        holder.zanText.setText(info.getZanNum() + "赞");
        holder.zanText.setEnabled(true);
        holder.commentText.setText(info.getReplyNum() + "评论");
        // Identity "1" gets the ic_artist drawable; any other value, null included, gets ic_fans.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_artist);
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_fans);
        }

        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZanClicked(info.getCircleId());
                    // Shows the new count right away and disables the button so the same row can't
                    // be liked twice; info keeps the old count, and the next bind enables the
                    // button again.
                    int num = Integer.parseInt(info.getZanNum()) + 1;
                    holder.zanText.setText(num + "赞");
                    holder.zanText.setEnabled(false);
                }
            }
        });
        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openCircleDetail(context, info);
            }
        });

        // The tapped post's author id is compared with the viewer's id, so tapping your own avatar
        // opens the personal page instead of the other-user page.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(userId, info.getUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, info.getUserId());
                }
            }
        });

        // Only type strings "1", "2" and "4" change the media views; any other value leaves them
        // as the recycled holder last showed them.
        switch (info.getType()) {
            case "1":
                holder.mediaLayout.setVisibility(View.GONE);
                break;
            case "2":
                //帖子类型(1:纯文，2:图片,4:视频)
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                // 判断是否是多张图片
                if (info.getValue().contains("|")) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.gridView.setVisibility(View.VISIBLE);
                    // split takes a regular expression, so the bar has to be escaped;
                    // "a.jpg|b.jpg|c.jpg" gives three URLs.
                    final String[] list = info.getValue().split("\\|");
                    // Exactly four images use two columns with wrap-content size, giving a 2×2
                    // block. Any other count, for example 2, 3 or 5, uses three columns.
                    if (list.length == 4) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        holder.gridView.setLayoutManager(gridLayoutManager);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        holder.gridView.setLayoutParams(lp);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                        holder.gridView.setLayoutManager(gridLayoutManager);
                    }
                    // A new image adapter is built on every bind for this row's URLs, and its taps
                    // pass the tapped URL on to the same CircleListener.
                    CircleImageAdapter imageAdapter = new CircleImageAdapter(context, list);
                    holder.gridView.setAdapter(imageAdapter);
                    imageAdapter.setOnImageClickListener(new CircleImageAdapter.OnImageClickListener() {
                        @Override
                        public void onImageClick(String url) {
                            if (listener != null) {
                                listener.onImageClicked(url);
                            }
                        }
                    });
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.gridView.setVisibility(View.GONE);
                    // The whole value is used as the URL here, and the same value goes to
                    // onImageClicked when the image is tapped.
                    imageLoader.loadImage(info.getValue(), holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onImageClicked(info.getValue());
                            }
                        }
                    });
                }
                break;
            case "4":

                // Video posts show the video box and hide both image views, so a recycled image
                // row does not show through.
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
                // The thumbnail comes from getVideoImg, while the tap hands getValue and the
                // tapped view to onVideoClicked.
                imageLoader.loadImage(info.getVideoImg(), holder.videoThumb);
                holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onVideoClicked(v, info.getValue());
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Looks up each row view once when the holder is created, so every later bind reuses the
     * references.
     */
    class CircleViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        ImageView identityImage;
        TextView nameText;
        TextView timeText;
        TextView descText;
        RecyclerView gridView;
        ImageView imageView;
        ImageView videoThumb;
        RelativeLayout videoLayout;
        RelativeLayout mediaLayout;
        TextView zanText;
        TextView commentText;

        public CircleViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_circle_header);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_circle_identity);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_time);
            descText = (TextView) itemView.findViewById(R.id.tv_circle_desc);
            gridView = (RecyclerView) itemView.findViewById(R.id.rv_circle_grid);
            imageView = (ImageView) itemView.findViewById(R.id.iv_circle_img);
            videoThumb = (ImageView) itemView.findViewById(R.id.iv_video_img);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_media_video);
            mediaLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_media);
            zanText = (TextView) itemView.findViewById(R.id.tv_circle_zan);
            commentText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
        }
    }

    public void setListener(CircleListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for taps the adapter does not handle itself; onZanClicked gets the post's circle
     * id, and the other two get the URL taken from the post's value.
     */
    public interface CircleListener {
        void onImageClicked(String url);

        void onZanClicked(String circleId);

        void onVideoClicked(View view, String url);
    }
}
