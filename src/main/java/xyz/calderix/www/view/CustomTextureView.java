/*
 * Wraps a KSY texture player in a layout that has a portrait control bar, a landscape full-screen
 * control bar, a cover image, a buffering spinner and a seek preview. The constructor reads
 * attributes, inflates and binds the views, wires the seek bars and configures the player's
 * listeners. Callers then set a URL, prepare it with startPlayback, and start it with play or
 * togglePlayback. Player callbacks, taps, gestures and seek bars share the playing, userPaused,
 * fullScreen, locked and seekTarget flags. A Handler shows controls, hides them later and
 * refreshes progress, while events the host must act on go out through MediaControllerListener.
 */
package xyz.calderix.www.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksy.statlibrary.util.NetworkUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

import xyz.calderix.www.R;
import xyz.calderix.www.contract.VideoController;
import xyz.calderix.www.contract.VolumeBrightnessGestureListener;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;

public class CustomTextureView extends RelativeLayout implements View.OnClickListener, VideoController {

    /**
     * Passed to setVideoScalingMode when the player prepares, when an info event starts it and
     * when a new video size is reported.
     */
    private static final int SCALE_MODE_FIT = 1;
    /**
     * Message codes for the handler below: hide the controls, show them and schedule a hide, and
     * refresh the progress.
     */
    private static final int MSG_HIDE_CONTROLS = 0;
    private static final int MSG_SHOW_CONTROLS = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;

    private Context context;
    KSYTextureView textureView;
    TextView landPlayTime;
    TextView totalTime;
    /**
     * Drawable id read from the first styleable attribute; zero means no placeholder is put on the
     * cover image.
     */
    private int placeholderRes;
    ImageView defaultImage;
    RelativeLayout startLayout;
    ImageView speedImage;
    TextView speedText;
    LinearLayout speedLayout;
    ImageView progressImage;
    RelativeLayout landTopBar;
    RelativeLayout landBottomBar;
    ImageView backButton;
    View volumeView;
    TextView landTotalTime;
    View fullView;
    ImageView playButton;
    ImageView lockButton;
    /**
     * The screen size is captured once in the constructor, and updateLayoutSize swaps width and
     * height for full screen.
     */
    private int screenWidth;
    private int screenHeight;
    ImageView landPauseButton;
    ImageView landBackButton;
    View halfView;
    ImageView coverImage;
    /**
     * Read from the second styleable attribute and defaults to true; it is handed to the gesture
     * listener in attachGestureHandler.
     */
    private boolean enableGestures = true;
    /**
     * Starts at zero and is refreshed from the player in several callbacks; the full-screen resize
     * only applies once both width and height are nonzero.
     */
    private int videoWidth;
    ImageView fullscreenButton;
    /**
     * The first rendered frame, grabbed once and shown on the cover image after completion.
     */
    private Bitmap screenShot;
    private VolumeBrightnessGestureListener gestureHandler;
    ImageView pauseButton;
    private int videoHeight;
    private String videoUrl;
    LinearLayout centerCacheLayout;
    TextView landTitleText;
    TextView playTime;
    TextView titleText;
    SeekBar landscapeSeekBar;
    SeekBar seekBar;
    ImageView halfScreenButton;
    ImageView shareButton;
    private MediaControllerListener controllerListener;
    private GestureDetector gestureDetector;
    /**
     * Chooses which control bar is shown and which seek bar and time label the progress loop
     * updates.
     */
    private boolean fullScreen = false;
    /**
     * Toggled by the lock button; while it is true, showControls does not tell the host to show
     * its controls.
     */
    private boolean locked = false;
    /**
     * Flipped by showControls and hideControls; a single tap reads it to decide which of the two
     * to send.
     */
    private boolean controlsVisible = true;
    /**
     * Set when the user starts playback through play or togglePlayback, and cleared by completion
     * in portrait mode. It gates taps, gestures, full-screen switching, background and foreground
     * handling, and auto-start in onPrepared.
     */
    private boolean playing = false;
    /**
     * Set by a user pause, so that the end of buffering does not resume playback on its own.
     */
    private boolean userPaused = false;
    /**
     * Last position in milliseconds chosen by a seek bar or a horizontal drag; the player seeks to
     * it only when the finger lifts.
     */
    private int seekTarget = 0;

    // 控制栏自动隐藏消息处理
    private Handler handler = new Handler() {
        // A show message cancels any pending hide before queuing a new one, so every show restarts
        // the countdown. For example, a tap three seconds into a countdown moves the hide to eight
        // seconds after that tap.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    hideControls();
                    // Dropping queued hides after hiding keeps a stale hide from running again.
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                    break;
                case MSG_SHOW_CONTROLS:
                    showControls();
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                    // 控制栏显示后5s自动隐藏
                    sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
                    break;
                case MSG_UPDATE_PROGRESS:
                    // Passing 0 makes setSeekBarProgress read the player's current position, and
                    // that call posts this message again after 1000 ms, which forms a
                    // once-a-second loop.
                    setSeekBarProgress(0);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // Listeners
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        // Any buffering update is taken to mean that data is flowing, so the size is recorded and
        // the spinner is dismissed and its animation stopped.
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            videoWidth = iMediaPlayer.getVideoWidth();
            videoHeight = iMediaPlayer.getVideoHeight();
            centerCacheLayout.setVisibility(View.GONE);
            progressImage.clearAnimation();
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        // Resets the times and seek bars and stops the progress loop, so the loop does not
        // overwrite the zeroed labels. In full screen the controls stay up and the lock is
        // released. In portrait mode the start overlay returns and playing drops to false, so taps
        // and gestures do nothing until playback is started again.
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            playTime.setText("00:00");
            landPlayTime.setText("00:00");
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            if (fullScreen) {
                handler.sendEmptyMessage(MSG_SHOW_CONTROLS);
                landTopBar.setVisibility(View.VISIBLE);
                landBottomBar.setVisibility(View.VISIBLE);
                lockButton.setImageResource(R.drawable.ic_video_unlock);
            } else {
                handler.removeMessages(MSG_SHOW_CONTROLS);
                handler.removeMessages(MSG_HIDE_CONTROLS);
                halfView.setVisibility(View.VISIBLE);
                startLayout.setVisibility(View.VISIBLE);
                playing = false;
            }
            coverImage.setImageBitmap(screenShot);
            coverImage.setVisibility(View.VISIBLE);
            locked = false;
            seekBar.setProgress(0);
            landscapeSeekBar.setProgress(0);
            pauseButton.setImageResource(R.drawable.ic_video_play);
            landPauseButton.setImageResource(R.drawable.ic_video_land_play);
        }
    };

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        // startPlayback turns auto-play off, so the video starts here only if play or
        // togglePlayback already set playing while preparation ran; otherwise it waits for the
        // user.
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            videoWidth = iMediaPlayer.getVideoWidth();
            videoHeight = iMediaPlayer.getVideoHeight();
            textureView.setVideoScalingMode(SCALE_MODE_FIT);
            totalTime.setText(TimeUtils2.formatTime(iMediaPlayer.getDuration()));
            landTotalTime.setText(TimeUtils2.formatTime(iMediaPlayer.getDuration()));
            if (playing) {
                if (!textureView.isPlaying()) {
                    textureView.start();
                }
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                handler.sendEmptyMessage(MSG_SHOW_CONTROLS);
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            videoWidth = iMediaPlayer.getVideoWidth();
            videoHeight = iMediaPlayer.getVideoHeight();
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    centerCacheLayout.setVisibility(View.GONE);
                    // Grabbed only once, so later render starts, such as after a reload, keep the
                    // first frame.
                    if (null == screenShot) {
                        screenShot = textureView.getScreenShot();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Pauses only when the player is actually playing, and shows the spinner while
                    // data loads.
                    if (textureView.isPlaying()) {
                        textureView.pause();
                        centerCacheLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Resumes only when playback was started and the user has not paused, so a
                    // pause made during buffering survives the end of buffering.
                    if (playing && !userPaused) {
                        centerCacheLayout.setVisibility(View.GONE);
                        textureView.start();
                        coverImage.setVisibility(View.GONE);
                    }
                    break;
                case 40020:
                    // Reloads the stored videoUrl in fast reload mode.
                    textureView.reload(videoUrl, true, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_FAST);
                    break;

                case 50001:
                    // For this code the cover is dropped and the video starts whether or not
                    // playing is set, and the host receives the duration.
                    coverImage.setVisibility(View.GONE);
                    textureView.setVideoScalingMode(SCALE_MODE_FIT);
                    textureView.start();
                    if (controllerListener != null) {
                        controllerListener.onDurationKnown(TimeUtils2.convertDuration(textureView.getDuration()));
                    }
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
            // Reacts only once a size is already known and the reported one differs from it; a
            // first report while the stored width or height is still zero is ignored. The new size
            // is read back from the player rather than taken from the arguments.
            if (videoWidth > 0 && videoHeight > 0 && (i != videoWidth || i1 != videoHeight)) {
                videoWidth = iMediaPlayer.getVideoWidth();
                videoHeight = iMediaPlayer.getVideoHeight();

                if (textureView != null) {
                    textureView.setVideoScalingMode(SCALE_MODE_FIT);
                }
            }
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Network state is checked first: if no network is available or it is not connected, a
            // toast is shown and no retry is made.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                ToastUtils.show(getContext(), getContext().getString(R.string.net_destory));
                return false;
            }
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.show(getContext(), getContext().getString(R.string.net_disconnect));
                return false;
            }
            // The listed codes retry through retryPlayback, which reloads videoUrl; one code shows
            // the network toast instead, and any other code is ignored.
            switch (i) {
                case -100011:
                    retryPlayback();
                    break;
                case -10011:
                    retryPlayback();
                    break;
                case -10004:
                    retryPlayback();
                    break;
                case -10002:
                    ToastUtils.show(getContext(), getContext().getString(R.string.net_destory));
                    break;
                case -1004:
                    retryPlayback();
                    break;
                case 1:
                    retryPlayback();
                    break;
                default: {
                }
            }

            return false;
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The flag is true only for user drags, so only those show the preview. The direction
            // icon compares the new value with the previous seekTarget; for example, dragging from
            // 30000 to 45000 shows the forward icon.
            if (b) {
                handler.sendEmptyMessage(MSG_SHOW_CONTROLS);
                speedLayout.setVisibility(View.VISIBLE);
                if (i >= seekTarget) {
                    speedImage.setImageResource(R.drawable.video_speed_front);
                } else {
                    speedImage.setImageResource(R.drawable.video_speed_later);
                }
                speedText.setText(TimeUtils2.formatTime(i) + "/" + TimeUtils2.formatTime(textureView.getDuration()));
            }
            // Updated on every change, including the setProgress calls from the progress loop, so
            // it follows the position shown on the bar.
            seekTarget = i;
            // Shows the player's real position, not the dragged value.
            playTime.setText(TimeUtils2.formatTime(textureView.getCurrentPosition()));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            speedLayout.setVisibility(View.GONE);
            textureView.seekTo(seekTarget);
            setSeekBarProgress(seekTarget);
        }
    };

    public CustomTextureView(Context context) {
        this(context, null);
    }

    public CustomTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: attributes are read before inflation, and findViews must bind the views
     * before initSeekBars and configurePlayer use them.
     */
    public CustomTextureView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // The attributes are read by index 0 and 1, with the current field values as defaults.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomKsyTextureView, defStyle, 0);
        placeholderRes = typedArray.getResourceId(0, placeholderRes);
        enableGestures = typedArray.getBoolean(1, enableGestures);

        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        LayoutInflater.from(context).inflate(R.layout.custom_texture_view, this);

        findViews();
        initSeekBars();
        configurePlayer();
    }

    private void findViews() {
        textureView = findViewById(R.id.texture_vod);
        coverImage = findViewById(R.id.iv_custom_vod_image);
        centerCacheLayout = findViewById(R.id.ll_custom_vod_center_cache);
        speedLayout = findViewById(R.id.ll_custom_vod_speed);
        speedImage = findViewById(R.id.iv_custom_vod_speed_image);
        speedText = findViewById(R.id.tv_custom_vod_speed_text);
        progressImage = findViewById(R.id.iv_progress);
        volumeView = findViewById(R.id.view_vod_control_volumn);
        halfView = findViewById(R.id.view_vod_control_half_view);
        playButton = findViewById(R.id.iv_media_play);
        backButton = findViewById(R.id.iv_media_back);
        titleText = findViewById(R.id.tv_media_title);
        shareButton = findViewById(R.id.iv_media_share);
        pauseButton = findViewById(R.id.iv_media_pause);
        fullscreenButton = findViewById(R.id.iv_media_fullscreen);
        playTime = findViewById(R.id.tv_media_play_time);
        seekBar = findViewById(R.id.seekbar_media);
        totalTime = findViewById(R.id.tv_media_total_time);
        startLayout = findViewById(R.id.rl_media_start);
        fullView = findViewById(R.id.view_vod_control_full_view);
        landTopBar = findViewById(R.id.rl_vod_media_land_top);
        landBottomBar = findViewById(R.id.rl_vod_media_land_bottom);
        landBackButton = findViewById(R.id.iv_vod_media_land_back);
        landTitleText = findViewById(R.id.tv_vod_media_land_title);
        lockButton = findViewById(R.id.iv_vod_media_land_lock);
        landPauseButton = findViewById(R.id.iv_vod_media_land_pause);
        landPlayTime = findViewById(R.id.tv_vod_media_land_play_time);
        landTotalTime = findViewById(R.id.tv_vod_media_land_total_time);
        landscapeSeekBar = findViewById(R.id.seekbar_vod_media_land);
        halfScreenButton = findViewById(R.id.iv_vod_media_half_screen);
        defaultImage = findViewById(R.id.iv_media_default_img);
    }

    /**
     * The seek bars get the listener and are enabled only if the player reports at construction
     * that it can seek both forward and backward; otherwise they stay as the layout defines them.
     */
    private void initSeekBars() {
        if (placeholderRes != 0) {
            coverImage.setImageResource(placeholderRes);
        }
        if (textureView.canSeekForward() && textureView.canSeekBackward()) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            landscapeSeekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setEnabled(true);
            landscapeSeekBar.setEnabled(true);
        }
        seekBar.bringToFront();
    }

    /**
     * Resets the player, sets its buffer limits, timeouts and automatic decode mode, and registers
     * each player listener above. It then routes every control button to onClick.
     */
    private void configurePlayer() {
        textureView.reset();
        textureView.setBufferTimeMax(4.f);
        textureView.setBufferSize(2);
        textureView.setTimeout(5,15);
        textureView.setDecodeMode((KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO));
        textureView.setKeepScreenOn(true);
        textureView.setOnBufferingUpdateListener(bufferingListener);
        textureView.setOnCompletionListener(completionListener);
        textureView.setOnPreparedListener(preparedListener);
        textureView.setOnInfoListener(infoListener);
        textureView.setOnVideoSizeChangedListener(videoSizeListener);
        textureView.setOnErrorListener(errorListener);
        textureView.setScreenOnWhilePlaying(true);

        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        landBackButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        landPauseButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        halfScreenButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
    }

    /**
     * Must run before touches arrive, because onTouchEvent calls gestureDetector without a null
     * check.
     */
    public void attachGestureHandler(Activity activity) {
        gestureHandler = new VolumeBrightnessGestureListener(activity, textureView,
                enableGestures, (RelativeLayout) volumeView, new VolumeBrightnessGestureListener.GestureCallback() {
            @Override
            public void onSingleTap() {
                // A single tap toggles the controls only once playback has been started.
                if (playing) {
                    if (controlsVisible) {
                        handler.sendEmptyMessage(MSG_HIDE_CONTROLS);
                    } else {
                        handler.sendEmptyMessage(MSG_SHOW_CONTROLS);
                    }
                }
            }

            @Override
            public void onDoubleTap2() {
                togglePlayback();
            }

            @Override
            public void onHorizontalSeek(float distanceX) {
                if (playing) {
                    handler.sendEmptyMessage(MSG_SHOW_CONTROLS);
                    speedLayout.setVisibility(View.VISIBLE);
                    if (distanceX > 0) {
                        speedImage.setImageResource(R.drawable.video_speed_front);
                    } else {
                        speedImage.setImageResource(R.drawable.video_speed_later);
                    }
                    int offeset = (int) (textureView.getDuration() * distanceX + textureView.getCurrentPosition());
                    if (offeset < 0) {
                        offeset = 0;
                    }
                    if (offeset > textureView.getDuration()) {
                        offeset = (int) textureView.getDuration();
                    }
                    speedText.setText(TimeUtils2.formatTime(offeset) + "/" + TimeUtils2.formatTime(textureView.getDuration()));
                    seekTarget = offeset;
                }
            }
        });
        gestureDetector = new GestureDetector(getContext(), gestureHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vod_media_land_back:
                if (controllerListener != null) {
                    controllerListener.onBack(true);
                }
                break;
            case R.id.iv_media_pause:
            case R.id.iv_vod_media_land_pause:
                // The pause buttons act only after playback has been started.
                if (playing) {
                    togglePlayback();
                }
                break;
            case R.id.iv_media_fullscreen:
                fullScreen = true;
                setFullScreen(true);
                break;
            case R.id.iv_media_play:
                play();
                break;
            case R.id.iv_vod_media_half_screen:
                fullScreen = false;
                setFullScreen(false);
                break;
            case R.id.iv_media_share:
                if (controllerListener != null) {
                    controllerListener.onShare();
                }
                break;
            case R.id.iv_media_back:
                if (controllerListener != null) {
                    controllerListener.onBack(false);
                }
                break;
            case R.id.iv_vod_media_land_lock:
                // Each press toggles the lock: locking hides both landscape bars, unlocking
                // restores them, and the host is told in each case.
                locked = !locked;
                if (locked){
                    landTopBar.setVisibility(View.GONE);
                    landBottomBar.setVisibility(View.GONE);
                    if (controllerListener != null) {
                        controllerListener.onControlsVisibilityChanged(false, fullScreen);
                    }
                    lockButton.setImageResource(R.drawable.ic_video_lock);
                } else {
                    landTopBar.setVisibility(View.VISIBLE);
                    landBottomBar.setVisibility(View.VISIBLE);
                    if (controllerListener != null) {
                        controllerListener.onControlsVisibilityChanged(true, fullScreen);
                    }
                    lockButton.setImageResource(R.drawable.ic_video_unlock);
                }
                break;
            default:
                break;
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Sets playing before starting, so a preparation still in progress will also start the video
     * in onPrepared. The method then reports the duration, clears the start overlay and the cover,
     * and starts both the controls countdown and the progress loop.
     */
    public void play() {
        playing = true;
        userPaused = false;
        textureView.start();
        if (controllerListener != null) {
            controllerListener.onDurationKnown(TimeUtils2.convertDuration(textureView.getDuration()));
        }
        startLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        handler.sendEmptyMessage(MSG_SHOW_CONTROLS);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    /**
     * Auto-play is turned off, so preparing only loads the video. The URL passed here is not
     * stored; retries and reloads use the one given to setVideoUrl or changeVideo. A bad source
     * logs the error and shows a toast.
     */
    public void startPlayback(String def) {
        try {
            textureView.shouldAutoPlay(false);
            textureView.setDataSource(def);

            textureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(context, context.getString(R.string.video_url_error));
        }
    }

    public void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP && gestureHandler != null) {
                gestureHandler.resetGesture();
                if (speedLayout.getVisibility() == View.VISIBLE) {
                    speedLayout.setVisibility(View.GONE);
                    textureView.seekTo(seekTarget);
                    setSeekBarProgress(seekTarget);
                }
            }
            return super.onTouchEvent(event);
        }
        return true;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Tells the new listener that the view is not full screen, then calls setFullScreen(false),
     * which changes the layout only while playing.
     */
    public void setMediaControllerListener(MediaControllerListener listener) {
        controllerListener = listener;

        if (controllerListener != null) {
            controllerListener.onFullScreenChanged(false);
        }
        setFullScreen(false);
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setTitle(String title) {
        landTitleText.setText(title);
        titleText.setText(title);
    }

    public void changeVideo(String mlinkurl) {
        // The new URL is stored so that later retries reload it too.
        videoUrl = mlinkurl;
        textureView.reload(videoUrl, true);
    }

    public boolean isPlaying() {
        // Returns false after release, because textureView is then null.
        return textureView != null ? textureView.isPlaying() : false;
    }

    public void setVideoPic(String videoPic) {
        ImageLoader mImgLoader = new ImageLoader(context);
        mImgLoader.loadImageWithPlaceholder(videoPic, defaultImage,
                R.drawable.course_detail_default);

    }

    public void resetPlayer() {
        textureView.reset();
    }


    @Override
    public void togglePlayback() {
        if (textureView != null) {
            if (textureView.isPlaying()) {
                textureView.pause();
                userPaused = true;
                pauseButton.setImageResource(R.drawable.ic_video_play);
                landPauseButton.setImageResource(R.drawable.ic_video_land_play);
            } else {
                if (textureView.getDuration() - textureView.getCurrentPosition() < 1000) {
                    textureView.seekTo(0);
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                }
                if (coverImage.getVisibility() == View.VISIBLE) {
                    coverImage.setVisibility(View.GONE);
                }
                textureView.start();
                if (!playing && controllerListener != null) {
                    controllerListener.onDurationKnown(TimeUtils2.convertDuration(textureView.getDuration()));
                }
                playing = true;
                userPaused = false;
                startLayout.setVisibility(View.GONE);
                pauseButton.setImageResource(R.drawable.ic_video_pause);
                landPauseButton.setImageResource(R.drawable.ic_video_land_pause);
            }
        }
    }

    @Override
    public void retryPlayback() {
        // Does nothing until setVideoUrl or changeVideo has given it a non-empty URL.
        if (textureView != null && !TextUtils.isEmpty(videoUrl)) {
            textureView.reload(videoUrl, false);
        }
    }

    @Override
    public void release() {
        if (textureView != null) {
            textureView.release();
            textureView = null;
        }
    }

    @Override
    public void onPauseVideo() {
        // Background and foreground handling apply only after the user has started playback.
        if (textureView != null && playing) {
            textureView.runInBackground(false);
        }
    }

    @Override
    public void onResumeVideo() {
        if (textureView != null && playing) {
            textureView.runInForeground();
            textureView.start();
        }
    }

    @Override
    public void setFullScreen(boolean full) {
        if (playing) {
            fullScreen = full;
            if (controllerListener != null) {
                handler.sendEmptyMessage(MSG_HIDE_CONTROLS);
                updateLayoutSize(full);
                controllerListener.onFullScreenChanged(full);
            }
        }
    }

    /**
     * Full screen sizes the texture to screenHeight by screenWidth, swapping the dimensions
     * captured in portrait, and only once the video size is known; otherwise the current params
     * are kept. For example, a 1080 by 1920 screen gives 1920 by 1080. Portrait uses the full
     * width and a height of 220 dp.
     */
    private void updateLayoutSize(boolean fullScreen) {
        float s = screenWidth / (float) videoWidth;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textureView.getLayoutParams();
        if (fullScreen) {
            if (videoWidth != 0 && videoHeight != 0) {
                lp.width = screenHeight;
                lp.height = screenWidth;
            }
        } else {
            lp.width = screenWidth;
            lp.height = DisplayUtils.dp2px(context, 220);
        }
        lp.addRule(CENTER_IN_PARENT);
        textureView.setLayoutParams(lp);
    }

    @Override
    public void setSeekBarProgress(int target) {
        if (textureView != null) {

            long position = target > 0 ? target : textureView.getCurrentPosition();
            long duration = (long) textureView.getDuration();
            if (fullScreen) {
                landscapeSeekBar.setMax((int) duration);
                landscapeSeekBar.setProgress((int) position);
                if (position > 0) {
                    landPlayTime.setText(TimeUtils2.formatTime(position));
                }
            } else {
                seekBar.setMax((int) duration);
                seekBar.setProgress((int) position);
                if (position > 0) {
                    playTime.setText(TimeUtils2.formatTime(position));
                }

                if (textureView.isPlaying()) {
                    pauseButton.setImageResource(R.drawable.ic_video_pause);
                } else {
                    pauseButton.setImageResource(R.drawable.ic_video_play);
                }
            }

            Message msg = new Message();
            msg.what = MSG_UPDATE_PROGRESS;
            if (handler != null) {
                handler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    @Override
    public void showControls() {
        controlsVisible = true;
        if (!locked){
            if (controllerListener != null) {
                controllerListener.onControlsVisibilityChanged(true, fullScreen);
            }
        }
        if (fullScreen) {
            halfView.setVisibility(View.GONE);
            fullView.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
        } else {
            halfView.setVisibility(View.VISIBLE);
            fullView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideControls() {
        // Notifies the host whether or not the view is locked.
        controlsVisible = false;
        if (controllerListener != null) {
            controllerListener.onControlsVisibilityChanged(false, fullScreen);
        }
        halfView.setVisibility(View.GONE);
        fullView.setVisibility(View.GONE);
    }

    // 播放回调接口
    public interface MediaControllerListener {
        /**
         * The flag is true when the press comes from the landscape back button and false for the
         * portrait one.
         */
        void onBack(boolean full);

        void onShare();

        /**
         * Receives TimeUtils2.convertDuration of the player's duration.
         */
        void onDurationKnown(long duration);

        void onFullScreenChanged(boolean fullScreen);

        void onControlsVisibilityChanged(boolean show, boolean fullScreen);
    }

}
