/*
 * Shows a fixed array of image URLs as square thumbnails and reports the URL of a tapped image to
 * OnImageClickListener. Each side is a third of the screen width after 89dp is taken off. Left
 * margins depend on how many images there are and on each image's position.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;

public class CircleImageAdapter extends RecyclerView.Adapter<CircleImageAdapter.ImageViewHolder> {

    private Context context;
    private String[] imageUrls;

    private int screenWidth;
    private ImageLoader imageLoader;

    public CircleImageAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        screenWidth = DisplayUtils.getScreenWidth(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_img, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        imageLoader.loadImageWithPlaceholder(imageUrls[position], holder.circleImage,
                R.drawable.circle_small_default);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                holder.circleImage.getLayoutParams();
        // For a 1080px screen at density 3 the side is (1080 - 267) / 3 = 271 pixels, and the
        // height is set equal to the width.
        params.width = (screenWidth - DisplayUtils.dp2px(context, 89)) / 3;
        params.height = params.width;
        // With exactly four images, even positions get no left margin and odd positions get 2dp.
        // With two, three, or five or more, positions 0, 3, 6 and so on get no left margin and the
        // others keep the layout's margin. A single image keeps the layout's margin.
        if (imageUrls.length == 4) {
            if (position % 2 == 0) {
                params.leftMargin = DisplayUtils.dp2px(context, 0);
            }
        } else if (imageUrls.length >= 2) {
            if (position % 3 == 0) {
                params.leftMargin = DisplayUtils.dp2px(context, 0);
            }
        }
        if (imageUrls.length == 4) {
            if (position % 2 != 0) {
                params.leftMargin = DisplayUtils.dp2px(context, 2);
            }
        }
        holder.circleImage.setLayoutParams(params);

        //点击时回调图片地址
        holder.circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured when the row is bound, so the URL reported is the one
                    // at that index in imageUrls.
                    listener.onImageClick(imageUrls[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.length;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.iv_circle_img);
        }
    }


    //图片点击的回调接口
    public OnImageClickListener listener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String image);
    }
}
