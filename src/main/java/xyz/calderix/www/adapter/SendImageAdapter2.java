/*
 * Backs a grid of picked images, showing the picked paths followed by an add tile while fewer than
 * four are picked. setImages replaces the path list and refreshes the whole grid. getItemCount
 * adds one slot for the add tile, and bindHolder decides for each position whether to draw that
 * tile or to load a path through ImageLoader. Clicks go to an optional SendImageListener: the add
 * tile reports how many more images may be added, and an image reports its position.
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

public class SendImageAdapter2 extends RecyclerView.Adapter<SendImageAdapter2.ImageViewHolder> {

    /**
     * Never null after construction or setImages, because a null argument is replaced by an empty
     * list.
     */
    private List<String> imagePaths;
    private Context context;
    private ImageLoader imageLoader;

    /**
     * Callbacks for the two kinds of tile; each click does nothing when no listener is set.
     */
    public interface SendImageListener {
        //点击加号
        void onAddClick(int max);

        void onImageClick(int position);
    }

    public SendImageAdapter2(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        imagePaths = new ArrayList<>();
    }

    public void setImages(List<String> imagePaths) {
        this.imagePaths = imagePaths != null ? imagePaths : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_work, parent, false);
        return new ImageViewHolder(view);
    }

    public void bindHolder(ImageViewHolder holder, final int position) {
        // The last slot is the add tile unless exactly four paths are present. For example, with 2
        // paths the count is 3 and position 2 shows the plus icon.
        if (imagePaths.size() != 4 && position == getItemCount() - 1) {
            holder.imageView.setImageResource(R.drawable.ic_work_plus);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the remaining room, so with 1 path picked onAddClick receives 3.
                        listener.onAddClick(4 - imagePaths.size());
                    }
                }
            });
        } else {
            // Positions before the add tile map one to one onto imagePaths.
            imageLoader.loadImage(imagePaths.get(position), holder.imageView);
            holder.imageView.setBackgroundResource(R.drawable.shape_work_img);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });
        }
    }

    //不足4张时末尾多一个加号
    @Override
    public int getItemCount() {
        // With 0 to 3 paths this gives size + 1, and with 4 or more it gives size, so there is no
        // add tile. The null branch gives one slot for the add tile alone.
        return imagePaths != null ? (imagePaths.size() < 4 ? imagePaths.size() + 1 : imagePaths.size()) : 1;
    }

    class ImageViewHolder extends
            RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_send_img);
        }
    }

    /**
     * Package-visible and read when a click happens, so a listener set after binding still
     * receives clicks.
     */
    SendImageListener listener;

    public void setListener(SendImageListener listener) {
        this.listener = listener;
    }
}
