/*
 * Gets images into the app and writes shrunk copies of them. captureImage builds a cache-file URI
 * with getOutputUri and starts the camera with it, while pickImage opens a gallery picker. Both
 * results come back to the Activity under the request codes defined here. The returned URIs are
 * turned into file paths by getRealPathFromUri, getFileFromUri or the FileProvider path resolvers,
 * and isImageFile and getFileExtension check the file type. saveCompressedBitmap scales a bitmap
 * and writes it as JPEG within a 200 KB budget.
 */
package xyz.calderix.www.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
    public static final int MAX_SELECT_COUNT = 2;

    /**
     * Subfolder of the external cache directory that holds camera output files from getOutputUri.
     */
    private static String CACHE_DIR_NAME = "takephoto_cache";
    /**
     * The caller's onActivityResult must compare against these codes to tell camera results from
     * picker results.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 102;
    public static final int REQUEST_PICK_IMAGE = 103;

    /**
     * The URI is returned before the camera has written anything. The caller must keep it, because
     * with EXTRA_OUTPUT the photo is written to this URI.
     */
    public static Uri captureImage(Activity activity) {
        Uri imageUri = getOutputUri(activity, null);
        Intent takePictureIntent = new Intent();
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        return imageUri;
    }

    public static void pickImage(Activity activity) {
        Intent gallery;
        try {
            gallery = new Intent(Intent.ACTION_PICK);
            gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(gallery, REQUEST_PICK_IMAGE);
        } catch (Exception ex) {
            try {
                gallery = new Intent(Intent.ACTION_GET_CONTENT);
                gallery.setType("image/*");
                activity.startActivityForResult(gallery, REQUEST_PICK_IMAGE);
            } catch (Exception exc) {
                // no app available to pick an image
            }
        }
    }

    public static Uri getOutputUri(Context context, String outImagePath) {
        File imgFile;
        if (TextUtils.isEmpty(outImagePath)) {
            File cacheDir = new File(context.getExternalCacheDir(), CACHE_DIR_NAME);
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
            imgFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        } else {
            imgFile = new File(outImagePath);
        }
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? FileProvider.getUriForFile(context, "xyz.calderix.www.fileProvider", imgFile) : Uri.fromFile(imgFile);
    }


    /**
     * For URIs from this app's FileProvider authority, rebuilds a file path by joining the URI
     * path onto the external cache directory. Any other URI returns its raw path, and a null URI
     * returns null.
     */
    public static String resolveCachePath(Context context, Uri fileUri) {
        if (fileUri == null) return null;
        String authority = fileUri.getAuthority();
        if (TextUtils.equals(authority, getFileProviderAuthority(context))) {
            String filePath = fileUri.getPath();
            filePath = filePath.replace("takephoto_cache", CACHE_DIR_NAME);
            filePath = new File(context.getExternalCacheDir(), filePath).getAbsolutePath();
            return filePath;
        } else {
            return fileUri.getPath();
        }
    }

    /**
     * A null or file scheme gives the URI path. A content scheme gives the DATA column of the
     * first row, if present. Any other scheme, or an empty or null cursor, gives null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String realPath = null;
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null)
            realPath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            realPath = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        realPath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return realPath;
    }

    /**
     * Matches the lower-cased text from the last dot against the list, using "|" as the
     * terminator. ".JPG" becomes ".jpg|" and matches, while ".jp" becomes ".jp|" and does not. On
     * a false result it shows a Toast, so it must run on a thread with a Looper, such as the UI
     * thread.
     */
    public static boolean isImageFile(Context context, String path) {
        boolean isImageFile = false;
        if (!TextUtils.isEmpty(path)) {
            int dot = path.lastIndexOf('.');
            // Without a dot, ext is empty, and the dot >= 0 test stops the bare "|" from matching.
            String ext = dot >= 0 ? path.substring(dot).toLowerCase() : "";
            String exts = ".jpg|.gif|.png|.bmp|.jpeg|.webp|";
            isImageFile = dot >= 0 && exts.contains(ext + "|");
        }
        if (!isImageFile) {
            Toast.makeText(context, "选择的不是图片", Toast.LENGTH_SHORT).show();
        }
        return isImageFile;
    }

    /**
     * Content URIs try the MIME type first and then the path suffix, while other URIs try them in
     * the reverse order. As a last step it looks up a real file and takes its name suffix.
     * MimeTypeMap results come without a dot, such as "jpg", but getExtension keeps the dot, such
     * as ".jpg".
     */
    public static String getFileExtension(Activity activity, Uri uri) {
        String extension = null;
        //获取文件后缀名
        if ("content".equals(uri.getScheme())) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String type = activity.getContentResolver().getType(uri);
            extension = mimeTypeMap.getExtensionFromMimeType(type);
            if (TextUtils.isEmpty(extension)) {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            }
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            if (TextUtils.isEmpty(extension)) {
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String type = activity.getContentResolver().getType(uri);
                extension = mimeTypeMap.getExtensionFromMimeType(type);
            }
        }
        if (TextUtils.isEmpty(extension)) {
            File file = PhotoUtils.getFileFromUri(uri, activity);
            // The dot check is needed because getExtension calls substring with lastIndexOf, which
            // would be -1 for a name without a dot.
            if (file != null && file.getName().lastIndexOf(".") >= 0) {
                extension = PhotoUtils.getExtension(file.getName());
            }
        }
        return extension;
    }

    /**
     * Returns the suffix including its dot, so "a.b.png" gives ".png"; the name must contain a
     * dot.
     */
    public static String getExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }

    /**
     * For content URIs, reads the DATA column of the first row. If there is no row or no such
     * column, it resolves this app's FileProvider URIs instead. A null cursor, other schemes or an
     * empty path give null.
     */
    public static File getFileFromUri(Uri uri, Activity activity) {
        String path = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] columns = {MediaStore.Images.Media.DATA};
            ContentResolver resolver = activity.getContentResolver();
            Cursor cursor = resolver.query(uri, columns, null, null, null);
            if (cursor == null) return null;
            int idx = cursor.moveToFirst() ? cursor.getColumnIndex(columns[0]) : -1;
            if (idx >= 0) {
                path = cursor.getString(idx);
            } else {
                String authority = uri.getAuthority();
                if (TextUtils.equals(authority, getFileProviderAuthority(activity))) {
                    path = resolveFileProviderPath(activity, uri);
                }
            }
            cursor.close();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        }

        if (TextUtils.isEmpty(path)) return null;
        return new File(path);
    }

    /**
     * For this app's authority, returns the URI path as an absolute path, without joining the
     * cache directory the way resolveCachePath does. Other URIs return their raw path.
     */
    public static String resolveFileProviderPath(Context context, Uri fileUri) {
        if (fileUri == null) return null;
        String authority = fileUri.getAuthority();

        if (TextUtils.equals(authority, getFileProviderAuthority(context))) {
            String filePath = fileUri.getPath();
            filePath = filePath.replace("takephoto_cache", "takephoto_cache");
            filePath = new File(filePath).getAbsolutePath();

            return filePath;
        }
        return fileUri.getPath();
    }

    /**
     * Used by the resolvers to recognise URIs from this app's own FileProvider.
     */
    public static final String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileProvider";
    }

    // 比例压缩图片
    public static void saveCompressedBitmap(Bitmap bitmap, String filePath, int newWidth, int newHeight) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int quality = 100;
            newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);

            while (os.toByteArray().length > 200 * 1024) {
                os.reset();// 清空os
                quality = Math.max(10, quality -10);
                newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                if (quality == 10) {
                    break;
                }
            }

            // The file is written only once, after the final encode.
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(os.toByteArray());
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
