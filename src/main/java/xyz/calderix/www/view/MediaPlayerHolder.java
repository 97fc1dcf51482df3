/*
 * Holds one process-wide MediaPlayer that getPlayer creates on first use, using double-checked
 * locking. start and pause act only when a player exists. release frees it and clears the field,
 * so the next getPlayer builds a new player.
 */
package xyz.calderix.www.view;

import android.media.MediaPlayer;

public class MediaPlayerHolder {

    private static MediaPlayer player = null;

    private MediaPlayerHolder() {
    }

    public static MediaPlayer getPlayer() {
        if (player == null) {
            synchronized (MediaPlayerHolder.class) {
                if (player == null) {
                    player = new MediaPlayer();
                }
            }
        }
        return player;
    }

    public static void start() {
        if (player != null) {
            player.start();
        }
    }

    public static void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
