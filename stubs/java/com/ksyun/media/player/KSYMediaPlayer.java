// Stand-in for the KSY video player (com.ksyun.media.player, no served package). A renderer's plain
// stand-in that decodes no picture: preparing a source reads its MP4 header on a worker thread (the
// length from the movie header "mvhd", the picture size from a track header "tkhd") and reports
// "prepared"; playing moves the position with the clock until the end, where it reports "completion".
// A source that can't be read or has no MP4 header reports an error. Listeners run on the main thread.
package com.ksyun.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class KSYMediaPlayer implements IMediaPlayer {

    public enum KSYReloadMode {
        KSY_RELOAD_MODE_FAST
    }

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_AUTO
    }

    /** The info a reload reports once the new source is ready (the view then plays it and reports its length). */
    private static final int MEDIA_INFO_RELOADED = 50001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private String dataSource;
    private boolean autoPlay = true;
    /** Counts the sources prepared; a header read for an earlier one is dropped. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long duration;
    private int width;
    private int height;
    /** The position when playing last started or stopped, and the clock then. */
    private long position;
    private long startedAt;

    private final Runnable ending = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion(KSYMediaPlayer.this);
        }
    };

    KSYMediaPlayer() {
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    /** The source's length in milliseconds, from its header; 0 until prepared. */
    @Override
    public long getDuration() {
        return duration;
    }

    long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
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
        prepare(autoPlay, false);
    }

    private void prepare(final boolean playWhenPrepared, final boolean reloaded) {
        final int source = ++generation;
        final String path = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long[] header;
                try {
                    header = readHeader(path);
                } catch (IOException e) {
                    header = null;
                }
                final long[] read = header;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (source != generation) return;
                        if (read == null) {
                            // Any source without an MP4 movie box, such as an RTMP address or an
                            // HLS playlist, ends here with MEDIA_ERROR_MALFORMED in this stub,
                            // unlike the KSY player, which plays such streams.
                            if (onErrorListener != null) onErrorListener.onError(KSYMediaPlayer.this, MediaPlayer.MEDIA_ERROR_MALFORMED, 0);
                            return;
                        }
                        duration = read[0];
                        width = (int) read[1];
                        height = (int) read[2];
                        prepared = true;
                        // No MEDIA_INFO_VIDEO_RENDERING_START or buffering info is ever sent here,
                        // unlike the KSY player, which reports when the first frame is drawn and
                        // when buffering starts and ends.
                        if (onPreparedListener != null) onPreparedListener.onPrepared(KSYMediaPlayer.this);
                        if (playWhenPrepared) start();
                        if (reloaded && onInfoListener != null) onInfoListener.onInfo(KSYMediaPlayer.this, MEDIA_INFO_RELOADED, 0);
                    }
                });
            }
        }, "ksy-prepare").start();
    }

    void start() {
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postAtTime(ending, startedAt + duration - position);
    }

    void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(ending);
    }

    /** Positions are clamped to the source's length. */
    void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(duration, msec));
        if (wasPlaying) start();
    }

    /** Drops the current source and prepares the new one, playing on if it was playing. */
    void reload(String path, boolean flushBuffer) {
        boolean wasPlaying = playing;
        stop();
        dataSource = path;
        prepare(wasPlaying, true);
    }

    void reset() {
        stop();
        dataSource = null;
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        generation++;
        prepared = false;
        playing = false;
        position = duration = width = height = 0;
    }

    void release() {
        reset();
        released = true;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    // Nothing is decoded or drawn, so no buffering or size change is ever reported.
    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
    }

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
    }

    /** {length in ms, width, height} from the MP4 header of a URL or a file path. */
    private static long[] readHeader(String path) throws IOException {
        try (InputStream source = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
            DataInputStream in = new DataInputStream(source);
            while (true) { // the top-level boxes, up to the movie box
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                long body = size == 1 ? in.readLong() - 16 : size - 8;
                if (type == 0x6d6f6f76 && body > 0 && body < (1 << 24)) { // "moov"
                    byte[] moov = new byte[(int) body];
                    in.readFully(moov);
                    return movie(ByteBuffer.wrap(moov));
                }
                if (size == 0 || body < 0) {
                    throw new IOException("no MP4 header");
                }
                for (long n; body > 0; body -= Math.max(n, 1)) {
                    if ((n = in.skip(body)) <= 0 && in.read() < 0) throw new IOException("no MP4 header");
                }
            }
        }
    }

    private static long[] movie(ByteBuffer moov) throws IOException {
        List<ByteBuffer> mvhd = boxes(moov, "mvhd");
        if (mvhd.isEmpty()) throw new IOException("no movie header");
        ByteBuffer m = mvhd.get(0);
        boolean wide = m.get(0) == 1; // version 1: 64-bit times
        long scale = m.getInt(wide ? 20 : 12) & 0xffffffffL;
        long length = wide ? m.getLong(24) : m.getInt(16) & 0xffffffffL;
        long[] header = {scale == 0 ? 0 : length * 1000 / scale, 0, 0};
        for (ByteBuffer trak : boxes(moov, "trak")) {
            for (ByteBuffer tkhd : boxes(trak, "tkhd")) {
                int at = tkhd.get(0) == 1 ? 88 : 76; // 16.16 fixed-point width, then height
                if (header[1] == 0 && tkhd.limit() >= at + 8) {
                    header[1] = tkhd.getInt(at) >>> 16;
                    header[2] = tkhd.getInt(at + 4) >>> 16;
                }
            }
        }
        return header;
    }

    /** The contents of the boxes of this type directly inside a box's contents. */
    private static List<ByteBuffer> boxes(ByteBuffer parent, String type) {
        List<ByteBuffer> found = new ArrayList<>();
        for (int at = 0; at + 8 <= parent.limit(); ) {
            int size = parent.getInt(at);
            if (size < 8 || at + size > parent.limit()) break;
            String name = new String(new byte[]{parent.get(at + 4), parent.get(at + 5), parent.get(at + 6), parent.get(at + 7)});
            if (name.equals(type)) {
                ByteBuffer content = parent.duplicate();
                content.limit(at + size);
                content.position(at + 8);
                found.add(content.slice());
            }
            at += size;
        }
        return found;
    }
}
