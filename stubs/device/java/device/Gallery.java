// Stand-in for the device the app runs on (see Device): the phone's pictures and the parts of it
// that answer the app as a phone whose user says yes. When it starts, the pictures folder holds a
// few plain pictures, one solid colour each, served by a media store (content://media/...); the
// photo picker's screen (me.iwf.photopicker.PhotoPickerActivity, a stand-in) is registered for the
// run. It answers a permission request by granting it, a gallery pick (ACTION_PICK or
// ACTION_GET_CONTENT for images) with the next of its pictures, and the camera app
// (ACTION_IMAGE_CAPTURE) by writing a plain picture to EXTRA_OUTPUT; each answer is told.
package device;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

class Gallery {

    private static final String PICKER = "me.iwf.photopicker.PhotoPickerActivity";
    private static final String[] NAMES = {"red.jpg", "green.jpg", "blue.jpg", "orange.jpg"};
    private static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFB8C00};
    /** What the camera app photographs. */
    private static final int CAMERA_COLOR = 0xFF8E24AA;

    private final Application app;
    private final List<String> events;
    private int next;

    Gallery(Application app, List<String> events) {
        this.app = app;
        this.events = events;
        File folder = folder();
        folder.mkdirs();
        for (int i = 0; i < NAMES.length; i++) {
            try (OutputStream out = new FileOutputStream(new File(folder, NAMES[i]))) {
                plain(COLORS[i]).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException("the device cannot write its pictures", e);
            }
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app.getPackageName(), PICKER));
    }

    private static File folder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Answers what the caller asked for where the phone has something for it; false where it has not. */
    boolean answer(Activity caller, Intent intent) {
        String action = String.valueOf(intent.getAction());
        Intent result;
        if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] granted = new int[names.length];
            // Every requested permission is granted. On a phone the user may deny any of them, and
            // the results would then differ.
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(app).grantPermissions(names);
            events.add("the user allowed " + String.join(", ", names));
            result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
        } else if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT))
                && intent.getType() != null && intent.getType().startsWith("image/")) {
            int picked = next++ % NAMES.length;
            result = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picked + 1));
            events.add("the gallery gave the app " + NAMES[picked] + " (" + result.getData() + ")");
        } else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) && intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                plain(CAMERA_COLOR).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException("the camera cannot write to " + output, e);
            }
            events.add("the camera took a picture into " + output);
            result = null;
        } else {
            return false;
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /** The media store's images: the pictures folder, one row each (_id, _data, _display_name, mime_type). */
    public static class Media extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < NAMES.length; i++) {
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        || uri.equals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1))) {
                    Object[] row = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        row[c] = value(columns[c], i);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        private static Object value(String column, int i) {
            switch (column) {
                case MediaStore.Images.Media._ID:
                    return i + 1;
                case MediaStore.Images.Media.DATA:
                    return new File(folder(), NAMES[i]).getAbsolutePath();
                case MediaStore.Images.Media.DISPLAY_NAME:
                    return NAMES[i];
                case MediaStore.Images.Media.MIME_TYPE:
                    return "image/jpeg";
                default:
                    return null;
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every uri gets image/jpeg here, including the collection uri itself. The real media
            // store gives a directory type for a collection and the stored type for a single item.
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int i = (int) ContentUris.parseId(uri) - 1;
            if (i < 0 || i >= NAMES.length) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(folder(), NAMES[i]), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // This media store refuses every insert. The real one adds a row and returns its new
            // uri.
            throw new UnsupportedOperationException("the device's media store is read only");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("the device's media store is read only");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("the device's media store is read only");
        }
    }
}
