/*
 * Both methods create a missing folder before using it, and saveBitmap names each file by the
 * current millisecond so that repeated saves get distinct names.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where recorded videos go, and saving their cover frames.
 */
public class ImageUtils {

    /**
     * The folder recorded videos are saved in, made if missing: "video" in the app's external
     * files, or in its internal files when there is no external storage.
     */
    public static String getVideoSavePath(Context context) {
        // getExternalFilesDir gives null when external storage is unavailable, hence the internal
        // fallback; every call returns the same folder.
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG named by the current time in the given folder and returns its
     * path, or null when it can't be written.
     */
    public static String saveBitmap(String dirPath, Bitmap bitmap) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100, written into the open stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
