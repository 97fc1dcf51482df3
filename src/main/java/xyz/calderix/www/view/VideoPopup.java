/*
 * Full-screen video popup that keeps the screen on while it is open. initView gives the play URL
 * to a VideoPlayer and dismisses on a tap on the player. On dismiss it releases the shared player
 * in MediaPlayerHolder, clears the keep-screen-on flag and forces portrait orientation.
 * pauseVideo, resumeVideo and releaseVideo act on that shared MediaPlayer, not on one owned by
 * this popup. The context must be an Activity, because it is cast to set window flags and
 * orientation.
 */
package xyz.calderix.www.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.StatusBarUtils;

public class VideoPopup extends PopupWindow {

    private Context context;
    private VideoPlayer videoPlayer;

    public VideoPopup(Context context, String playUrl) {
        this.context = context;
        initView(playUrl);
    }

    private void initView(String playUrl) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_video, null, false);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPlayer = (VideoPlayer) view.findViewById(R.id.videoView);
        videoPlayer.setPlayData(playUrl);
        videoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // After this release, the next MediaPlayerHolder.getPlayer call creates a new
                // player.
                releaseVideo();
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);
    }

    public void releaseVideo() {
        MediaPlayerHolder.release();
    }

    public void pauseVideo() {
        MediaPlayerHolder.pause();
    }

    public void resumeVideo() {
        MediaPlayerHolder.start();
    }
}
