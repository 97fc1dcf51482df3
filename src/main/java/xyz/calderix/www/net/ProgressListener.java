/*
 * Receives the running byte count, the announced length, and whether the end of the body was
 * reached.
 */
package xyz.calderix.www.net;

public interface ProgressListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);
}
