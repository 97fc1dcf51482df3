/*
 * Renders a feed of blog posts, each with an avatar, name, formatted time, optional text, like and
 * comment counts, an identity icon, and a media area chosen by post type. Posts arrive through
 * setBlogs, which replaces the list, or addBlogs, which appends or starts over. Limited mode caps
 * the rows at five. Taps on like, forward/delete, images and video go to the BlogActionListener.
 * Comment and avatar taps open pages directly through IntentLauncher. Because holders are reused,
 * bindBlog resets most visibility, text and listener state on each bind.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class CircleBlogAdapter extends RecyclerView.Adapter {
    private Context context;
    private String currentUserId;
    /**
     * limited caps the row count at five in getItemCount. showDelete decides whether the current
     * user's own posts show a delete button or hide that button.
     */
    private boolean limited, showDelete;
    List<BlogInfo> blogs;
    /**
     * Public and also set by setListener. While it is null, like, forward/delete, image and video
     * taps do nothing.
     */
    public BlogActionListener listener;
    private ImageLoader imageLoader;

    public CircleBlogAdapter(Context context, boolean limited, String currentUserId, boolean showDelete) {
        this.context = context;
        this.currentUserId = currentUserId;
        this.showDelete = showDelete;
        this.limited = limited;
        imageLoader = new ImageLoader(context);
    }

    public void setBlogs(List<BlogInfo> blogs) {
        this.blogs = blogs;
        notifyDataSetChanged();
    }

    /**
     * With refresh false, this appends to the existing list, so setBlogs or an earlier refresh
     * call must have created it first. After setBlogs, that means appending into the caller's own
     * list object.
     */
    public void addBlogs(List<BlogInfo> blogs, boolean refresh) {
        if (refresh) {
            this.blogs = new ArrayList<>();
        }

        this.blogs.addAll(blogs);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBlogHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBlog((BlogViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Delegates to recycleBlogHolder, which only runs the base behaviour; no holder state is
        // cleared on recycle.
        recycleBlogHolder((BlogViewHolder) holder);
    }

    public BlogViewHolder createBlogHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_blog, parent, false);
        BlogViewHolder blogViewHolder = new BlogViewHolder(view);
        return blogViewHolder;
    }

    public void bindBlog(final BlogViewHolder holder, int position) {
        final BlogInfo blog = blogs.get(position);

        imageLoader.loadHeadImage(holder.avatarImage, blog.getHeadImg());
        holder.nameText.setText(blog.getNickName());
        holder.timeText.setText(TimeUtils2.formatTime(blog.getTime()));

        // Null or empty text hides the description entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(blog.getBlogText())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(blog.getBlogText());
        }

        holder.zanText.setText(blog.getZanNum() + "赞");
        // Re-enables the like button, because a recycled holder may have been disabled by a tap on
        // a different post.
        holder.zanText.setEnabled(true);
        holder.commentText.setText(blog.getReplyNum() + "评论");

        // Identity "1" gets the artist icon. Any other value, null included, gets the fans icon.
        if (TextUtils.equals(blog.getIdentity(), "1")) {
            holder.identityIcon.setImageResource(R.drawable.ic_artist);
        } else {
            holder.identityIcon.setImageResource(R.drawable.ic_fans);
        }

        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onZanClick(blog.getBlogId());
                    // Shows the like locally as the stored count plus one and disables the button.
                    // For example, "12" shows as 13 after the tap. The BlogInfo keeps its old
                    // count, so a later rebind shows 12 again with the button enabled.
                    int replyNum = Integer.parseInt(blog.getZanNum()) + 1;
                    holder.zanText.setText(replyNum + "赞");
                    holder.zanText.setEnabled(false);
                }
            }
        });

        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openWorkDetail(context, blog);
            }
        });

        // The current user's own posts get the delete button, or no button when showDelete is
        // false. Everyone else's posts get the forward button.
        if (TextUtils.equals(currentUserId, blog.getUserId())) {
            if (showDelete) {
                holder.transmitText.setVisibility(View.VISIBLE);
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set to its minimum size first, or the icon would not appear.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_blog_delete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.transmitText.setCompoundDrawables(drawable, null, null, null);
                holder.transmitText.setText("删除");
                holder.transmitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The delete button also reports through onForwardClick with the blog
                            // id, the same callback the forward button uses.
                            listener.onForwardClick(blog.getBlogId());
                        }
                    }
                });
            } else {
                holder.transmitText.setVisibility(View.GONE);
            }
        } else {
            holder.transmitText.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_transmit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.transmitText.setCompoundDrawables(drawable, null, null, null);
            holder.transmitText.setText("转发");
            holder.transmitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onForwardClick(blog.getBlogId());
                    }
                }
            });
        }

        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar opens your personal page. Any other avatar opens that
                // user's page by id.
                if (TextUtils.equals(currentUserId, blog.getUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, blog.getUserId());
                }
            }
        });

        // Type "1" is text only, "2" is images and "4" is video. Any other type leaves the media
        // area as the holder's previous bind set it.
        switch (blog.getType()) {
            case "1":
                holder.mediaLayout.setVisibility(View.GONE);
                break;
            case "2":
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                // The value holds image links separated by "|", and a single link has no
                // separator. The split pattern escapes the pipe because split takes a regular
                // expression. For example, "a|b|c|d" gives four links and a two-column grid, while
                // "a|b|c" gives three columns.
                if (blog.getValue().contains("|")) {
                    holder.singleImage.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    String[] images = blog.getValue().split("\\|");

                    if (images.length == 4) {
                        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 2);
                        holder.imageGrid.setLayoutManager(gridLayoutManager2);
                        // Only the four-image case sets wrap-content params, so its two-column
                        // grid shrinks to the width of its content.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.imageGrid.setLayoutParams(layoutParams);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                        holder.imageGrid.setLayoutManager(gridLayoutManager);
                    }

                    // A new CircleImageAdapter is built on every bind with that post's links. Its
                    // image taps forward the tapped link to this adapter's listener.
                    CircleImageAdapter imageAdapter = new CircleImageAdapter(context, images);
                    holder.imageGrid.setAdapter(imageAdapter);

                    imageAdapter.setOnImageClickListener(new CircleImageAdapter.OnImageClickListener() {
                        @Override
                        public void onImageClick(String link) {
                            if (listener != null) {
                                listener.onImageClick(link);
                            }
                        }
                    });
                } else {
                    holder.singleImage.setVisibility(View.VISIBLE);
                    holder.imageGrid.setVisibility(View.GONE);
                    // With no separator, the whole value is loaded as one image, and tapping it
                    // reports that same value as the link.
                    imageLoader.loadImage(blog.getValue(), holder.singleImage);
                    holder.singleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onImageClick(blog.getValue());
                            }
                        }
                    });
                }
                break;
            case "4":
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.singleImage.setVisibility(View.GONE);
                holder.imageGrid.setVisibility(View.GONE);
                // The cover comes from getVideoImg, while the link sent on tap is the value field.
                // The tapped view passed along is the video layout.
                imageLoader.loadImage(blog.getVideoImg(), holder.videoCover);
                holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onVideoClick(v, blog.getValue());
                        }
                    }
                });
                break;
        }
    }

    public void recycleBlogHolder(@NonNull BlogViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // For example, eight posts give 5 rows in limited mode and 8 otherwise, while three posts
        // give 3 either way. A null or empty list gives 0.
        int limitedCount = 0;
        if (blogs != null && blogs.size() > 0) {
            if (limited) {
                // limited mode shows at most 5 blogs
                limitedCount = blogs.size() > 5 ? 5 : blogs.size();
            } else {
                limitedCount = blogs.size();
            }
        }
        return limitedCount;
    }

    public void setListener(BlogActionListener listener) {
        this.listener = listener;
    }

    class BlogViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage, identityIcon, singleImage, videoCover;
        TextView nameText, timeText, descText, zanText, commentText, transmitText;
        RecyclerView imageGrid;
        RelativeLayout videoLayout, mediaLayout;

        public BlogViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_circle_header);
            identityIcon = itemView.findViewById(R.id.iv_circle_identity);
            nameText = itemView.findViewById(R.id.tv_circle_name);
            timeText = itemView.findViewById(R.id.tv_circle_time);
            descText = itemView.findViewById(R.id.tv_circle_desc);
            imageGrid = itemView.findViewById(R.id.rv_circle_grid);
            singleImage = itemView.findViewById(R.id.iv_circle_img);
            videoCover = itemView.findViewById(R.id.iv_video_img);
            videoLayout = itemView.findViewById(R.id.rl_media_video);
            mediaLayout = itemView.findViewById(R.id.rl_circle_media);
            zanText = itemView.findViewById(R.id.tv_circle_zan);
            commentText = itemView.findViewById(R.id.tv_circle_comment);
            transmitText = itemView.findViewById(R.id.tv_circle_transmit);
        }
    }

    /**
     * Receives feed taps that need the host's handling. Each call carries the blog id or the media
     * link, read from the bound post.
     */
    public interface BlogActionListener {
        void onVideoClick(View cover, String link);

        void onImageClick(String link);

        void onForwardClick(String blogId);

        void onZanClick(String blogId);
    }
}
