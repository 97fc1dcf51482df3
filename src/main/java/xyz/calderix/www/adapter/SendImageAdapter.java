/*
 * Shows the images chosen for a post, plus a trailing add tile while fewer than nine are chosen.
 * Tapping the add tile reports how many more images may be added. Tapping an image reports its
 * index in the list. setImages replaces the list and redraws.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.ImageLoader;

public class SendImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> images;
    SendImageActionListener listener;
    private ImageLoader imageLoader;

    public SendImageAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        // Starting with an empty list means the grid first shows only the add tile.
        images = new ArrayList<>();
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((SendImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // one extra slot for the add button until 9 images are chosen
        return images != null ? images.size() < 9 ? images.size() + 1 : images.size() : 1;
    }

    public SendImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_image, parent, false);
        SendImageViewHolder imageViewHolder = new SendImageViewHolder(view);
        return imageViewHolder;
    }

    public void bindImage(SendImageViewHolder holder, final int position) {
        // The add tile is the last row whenever fewer than nine images are chosen. With three
        // images, positions 0 to 2 are images and position 3 is the add tile.
        if ((images == null || images.size() != 9) && position == getItemCount() - 1) {
            holder.imageView.setImageResource(R.drawable.ic_add_plus);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the free slots: 9 minus the number chosen, so three chosen gives
                        // 6.
                        listener.onAddClick(9 - (images != null ? images.size() : 0));
                    }
                }
            });
        } else {
            imageLoader.loadImage(images.get(position), holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Because the add tile is always last, a row's position equals that
                        // image's index in the list.
                        listener.onImageClick(position);
                    }
                }
            });
        }
    }

    class SendImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SendImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_send_img);
        }
    }

    public void setListener(SendImageActionListener listener) {
        this.listener = listener;
    }

    public interface SendImageActionListener {
        void onImageClick(int index);

        void onAddClick(int remainNum);
    }
}
