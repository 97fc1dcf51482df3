// Stand-in for the KSY video player (com.ksyun.media.player, no served package). A plain player
// that decodes nothing: preparing a source reports "prepared" with no length and no picture size,
// and starting it reaches the end at once, so it reports "completion"; both through the listeners,
// on the main thread.
package com.ksyun.media.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {

    public enum KSYReloadMode {
        KSY_RELOAD_MODE_FAST
    }

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_AUTO
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private String dataSource;
    private boolean autoPlay = true;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private boolean released;

    KSYMediaPlayer() {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /** Nothing is decoded, so every source has no length. */
    @Override
    public long getDuration() {
        return 0;
    }

    long getCurrentPosition() {
        return 0;
    }

    boolean isPlaying() {
        return playing;
    }

    void shouldAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    void setDataSource(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    void prepareAsync() {
        if (released || dataSource == null) {
            throw new IllegalStateException("prepareAsync called without a data source");
        }
        prepare(autoPlay);
    }

    private void prepare(final boolean playWhenPrepared) {
        preparing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!preparing) return;
                preparing = false;
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(KSYMediaPlayer.this);
                if (playWhenPrepared) start();
            }
        });
    }

    void start() {
        if (!prepared || playing) return;
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) return;
                playing = false;
                if (onCompletionListener != null) onCompletionListener.onCompletion(KSYMediaPlayer.this);
            }
        });
    }

    void pause() {
        playing = false;
    }

    /** Positions are clamped to the source's length, which is always 0 here. */
    void seekTo(long msec) {
    }

    /** Drops the current source and prepares the new one, playing on if it was playing. */
    void reload(String path, boolean flushBuffer) {
        boolean wasPlaying = playing;
        playing = false;
        prepared = false;
        dataSource = path;
        prepare(wasPlaying);
    }

    void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        preparing = false;
        prepared = false;
        playing = false;
    }

    void release() {
        reset();
        released = true;
        onPreparedListener = null;
        onCompletionListener = null;
    }

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    // Nothing is fetched, decoded or drawn, so no buffering, size, error or info is ever reported.
    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
    }

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
    }

    void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
    }

    void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
    }
}
