/*
 * Runs an app update. A started intent leads to a blocking download through PublicService, and the
 * response body is streamed to a file. Only a complete write ends in the install prompt; any
 * failure is logged and ends the request without installing.
 */
package xyz.calderix.www.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

import xyz.calderix.www.net.ApiClient;
import xyz.calderix.www.net.api.PublicService;

/**
 * Downloads the new version from the "address" extra into the external cache folder, naming the
 * file after the "type" extra, and hands the file to the package installer. Requests are handled one
 * at a time on the service's worker thread.
 */
public class UpdateVersionService extends IntentService {

    private static final String TAG = "UpdateVersionService";

    public UpdateVersionService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The framework may pass null here, in which case there is nothing to download.
        if (intent == null) {
            return;
        }
        String address = intent.getStringExtra("address");
        String type = intent.getStringExtra("type");
        File apkFile = new File(getExternalCacheDir(), type + ".apk");
        try {
            // execute() blocks, which is allowed because onHandleIntent runs on the worker thread
            // rather than the main thread.
            Response<ResponseBody> response = new ApiClient(null).getRetrofit()
                    .create(PublicService.class).downloadFile(address).execute();
            // An HTTP error code or an empty body ends the request before any file is written, so
            // no install is attempted.
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "download failed: " + response.code());
                return;
            }
            // FileOutputStream truncates the file, so an earlier download of the same type is
            // overwritten rather than appended to.
            writeToFile(response.body(), apkFile);
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
            return;
        }
        installApk(apkFile);
    }

    private void writeToFile(ResponseBody body, File file) throws IOException {
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            // The file and the response are closed even when a read or write fails, and the
            // exception still reaches onHandleIntent.
            out.close();
            body.close();
        }
    }

    /**
     * From Android N on the file goes out through the app's FileProvider with read access granted;
     * before that a file Uri is handed over.
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // On N and later, handing a file Uri to another app throws, which is why that branch uses
        // a content Uri with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this app, and its paths must
            // cover the external cache folder, or getUriForFile throws.
            uri = FileProvider.getUriForFile(this, "xyz.calderix.www.fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
