// Stand-in for the KSY video player's view (com.ksyun.media.player, no served package): a
// TextureView that would render the video. It drives the plain KSYMediaPlayer stand-in, which
// decodes no picture, so the view draws nothing (it is not opaque: the black video area shows); the player settings it is given change nothing.
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView {

    private final KSYMediaPlayer player = new KSYMediaPlayer();

    public KSYTextureView(Context context) {
        this(context, null);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSYTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOpaque(false);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void shouldAutoPlay(boolean autoPlay) {
        player.shouldAutoPlay(autoPlay);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    public boolean canSeekForward() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public void reload(String path, boolean flushBuffer) {
        player.reload(path, flushBuffer);
    }

    public void reload(String path, boolean flushBuffer, KSYMediaPlayer.KSYReloadMode mode) {
        player.reload(path, flushBuffer);
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    /** Going to the background without keeping the audio pauses the player. */
    public void runInBackground(boolean keepAudio) {
        if (!keepAudio) pause();
    }

    public void runInForeground() {
    }

    /** What the view shows; the player draws nothing into it, so this is blank (or null before the surface exists). */
    public Bitmap getScreenShot() {
        return isAvailable() ? getBitmap() : null;
    }

    // Picture, sound, screen, buffering and decoder settings: only the header is read, nothing is
    // decoded, drawn or played here, so they change nothing.
    public void setVideoScalingMode(int mode) {
    }

    public void setVolume(float left, float right) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener);
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }
}
