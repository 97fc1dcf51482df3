/*
 * Passes a response body through unchanged while counting the bytes read from it and reporting
 * each read to a ProgressListener.
 */
package xyz.calderix.www.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;
    private ResponseBody responseBody;
    private ProgressListener listener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so the count continues across calls to
        // source().
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);

                // The end-of-stream value -1 adds nothing to the count. For example, a 1000-byte
                // body read as 600, 400 and then -1 reports (600,1000,false), (1000,1000,false)
                // and (1000,1000,true). OkHttp gives the length as -1 when it is unknown.
                totalRead += (bytesRead != -1) ? bytesRead : 0;

                if (listener != null) {
                    listener.onProgress(totalRead, responseBody.contentLength(), (bytesRead == -1));
                }
                return bytesRead;
            }
        };
    }
}
