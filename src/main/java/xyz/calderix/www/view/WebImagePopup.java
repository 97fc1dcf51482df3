/*
 * Full-screen zoomable image viewer whose corner button either saves the image to the gallery or
 * asks a listener to delete it. showImage loads the URL into a PhotoView and picks the button
 * mode. A tap on the background or on the image dismisses, and dismissal clears Glide's request on
 * the PhotoView. Saving fetches the bitmap again through Glide and passes it, a progress dialog
 * and this popup's handler to ImageLoader.saveBitmapToGallery. The handler turns message 1 into a
 * success toast and message 2 into an error toast.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import xyz.calderix.www.R;
import xyz.calderix.www.dialog.ProgressDialog;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.StatusBarUtils;
import xyz.calderix.www.utils.ToastUtils;
import xyz.calderix.www.utils.photoview.PhotoView;

public class WebImagePopup extends PopupWindow {

    PhotoView photoView;
    ImageView saveView;

    private Context context;
    private ImageLoader imageLoader;
    OnDeleteListener listener;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the popup. Message codes other than 1 and 2 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    ToastUtils.show(context, context.getString(R.string.save_success));
                    break;

                case 2:
                    ToastUtils.show(context, context.getString(R.string.save_error));
                    break;
            }
        }
    };

    public WebImagePopup(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_web_image, null, false);
        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        saveView = (ImageView) view.findViewById(R.id.iv_save_img);
        // Taps on the root layout and on the image both close the viewer.
        view.findViewById(R.id.rl_pop_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing cancels any pending load into the view once the popup has closed.
                if (photoView != null)
                    Glide.with(context).clear(photoView);
            }
        });

        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);
    }

    /**
     * Each call replaces the button's icon and click listener, so calling it again switches
     * between save and delete mode.
     */
    public void showImage(final String imageUrl, boolean hasSaveIcon) {
        imageLoader.loadImage(imageUrl, photoView);
        if (hasSaveIcon) {
            saveView.setImageResource(R.drawable.ic_save_img);
            saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new progress dialog is created for each tap. It is dismissed here on load
                    // failure; on success it is handed to saveBitmapToGallery with the bitmap.
                    final ProgressDialog dialog = new ProgressDialog(context);
                    dialog.show();
                    Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            saveResource(resource, transition);
                        }

                        public void saveResource(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageLoader.saveBitmapToGallery(context, resource, dialog, handler);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            dialog.dismiss();
                            // A load failure posts message 2, so it shows the same error toast as
                            // a failed save.
                            handler.sendEmptyMessage(2);
                        }
                    });
                }
            });
        } else {
            saveView.setImageResource(R.drawable.ic_delete_img);
            saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete mode only calls the listener; the popup stays open and nothing is
                    // removed here.
                    if (listener != null) listener.onDelete();
                }
            });
        }
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

}
