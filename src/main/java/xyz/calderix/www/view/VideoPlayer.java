/*
 * Video view that plays the path given to setPlayData on a TextureView, using a player obtained
 * from MediaPlayerHolder. Playback starts only when the texture's surface becomes available: the
 * listener wraps the SurfaceTexture in a Surface and calls playVideo. playVideo configures the
 * player and prepares it asynchronously. The prepared callback starts playback and hides the
 * loading bar, and a video size change resizes the texture to keep the aspect ratio of landscape
 * video.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ToastUtils;

public class VideoPlayer extends RelativeLayout {
    private static final String TAG = "VideoPlayer";
    public TextureView textureView;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    private int screenWidth;
    private int screenHeight;
    private Context context;

    private ProgressBar loadingBar;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches video_player directly to this layout, so no
        // separate addView is needed.
        View view = View.inflate(getContext(), R.layout.video_player, this);
        textureView = (TextureView) view.findViewById(R.id.tv_video);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        // Registering here means playback begins automatically once the view is laid out and its
        // surface exists.
        textureView.setSurfaceTextureListener(surfaceListener);
    }

    /**
     * Needs mediaPlayer to be set, so it runs after playVideo, as the size-changed callback does.
     */
    public void adjustVideoSize() {
        int videoWdith = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        if (videoWdith > videoHeight) {
            // Landscape video fills the width and gets a height scaled by its aspect ratio. For
            // example, 1920x1080 in a 1080-pixel-wide view gives 1080/1920*1080 = 607.5, truncated
            // to 607.
            int height = (int) ((float) videoHeight / (float) videoWdith * getWidth());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(CENTER_VERTICAL);
            textureView.setLayoutParams(layoutParams);
        } else {
            // Portrait or square video, where width is not greater than height, fills the whole
            // layout.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_VERTICAL);
            textureView.setLayoutParams(layoutParams);
        }
    }

    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // 设置显示画面
            surface1 = new Surface(surface);
            // videoPath must already be set by setPlayData. It is read only here, so changing it
            // later does not restart playback.
            playVideo(videoPath);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
    private Surface surface1;
    private String videoPath;

    private void playVideo(String videoUrl) {
        try {
            mediaPlayer = MediaPlayerHolder.getPlayer();
            // reset returns the shared player to the idle state that setDataSource requires,
            // dropping any earlier source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setSurface(surface1);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // With looping on, the player restarts at the end, so the completion listener is not
            // invoked.
            mediaPlayer.setLooping(true);
            // prepareAsync returns at once; playback continues in preparedListener when
            // preparation finishes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure in setup, such as a bad path, is only logged, and the loading bar stays
            // visible.
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            adjustVideoSize();
        }
    };
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            MediaPlayerHolder.start();
            // prepared becomes true after a successful preparation and is never reset in this
            // class.
            prepared = true;
            loadingBar.setVisibility(View.GONE);
        }
    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            loadingBar.setVisibility(View.GONE);
            ToastUtils.show(context, "播放出错");
            // Returning true marks the error as handled, so the completion listener is not called
            // for it.
            return true;
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    };
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }
    };

    public void hideVideo() {
        // Only the texture is hidden; this call does not stop playback.
        textureView.setVisibility(GONE);
    }

    public void setVideoViewVisiable(int visiable) {
        textureView.setVisibility(VISIBLE);
    }

    public void setPlayData(String videoPath) {
        // Must be called before the view's surface becomes available for the path to be played.
        this.videoPath = videoPath;
    }
}
