/*
 * Lets the user crop a photo. initView reads the source uri, an optional output uri and two flags
 * from the intent extras, and initData waits for the first layout pass before loading the image.
 * loadClipView decodes the file at a reduced size, turns it upright from its EXIF orientation,
 * shows it in the PhotoView and lays a ClipView frame over it. The use-photo button makes
 * cropAndReturn cut the framed rectangle out of a capture of the window, save it on a worker
 * thread and return its uri as the activity result; cancel finishes with no result set.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import xyz.calderix.www.R;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.PhotoUtils;
import xyz.calderix.www.utils.photoview.ClipView;
import xyz.calderix.www.utils.photoview.PhotoView;

public class CropperActivity extends BaseActivity {

  @BindView(R.id.cropper_image)
  PhotoView cropperImage;
  @BindView(R.id.cropper_layout)
  LinearLayout cropperLayout;

  Uri imageUri;
  Uri outputUri;

  /**
   * True when the source came from the camera; it picks resolveCachePath over getRealPathFromUri
   * when turning imageUri into a file path.
   */
  private boolean takePicture;
  /**
   * Picks the clip ratio: 1.0 when true, 0.75 otherwise.
   */
  private boolean aspectFixed;
  private ClipView clipView;
  /**
   * The decoded, possibly rotated image, kept so onDestroy can recycle it.
   */
  private Bitmap bitmap;

  String croppedPath;

  @Override protected void initView() {
    setContentView(R.layout.activity_cropper);
    // getExtras() must be non-null, so the launching intent has to carry extras; missing boolean
    // keys fall back to the defaults given here.
    imageUri = getIntent().getExtras().getParcelable("image_uri");
    outputUri = getIntent().getExtras().getParcelable("output");
    aspectFixed = getIntent().getExtras().getBoolean("aspect", false);
    takePicture = getIntent().getExtras().getBoolean("isTakePic", true);
  }

  @Override protected void initData() {
    // The clip frame depends on laid-out views, so loading waits for the first layout; removing
    // the listener first keeps later layout passes from adding another ClipView.
    cropperImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        //noinspection deprecation
        cropperImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        loadClipView(0);
      }
    });
  }

  @OnClick({ R.id.btn_cancel, R.id.btn_usephoto}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
      finish();
      break;
      case R.id.btn_usephoto:
      cropAndReturn();
      break;
      default:
    }
  }

  private void loadClipView(int topBarHeight) {
    String pathResolved = "";
    if (takePicture) {
      pathResolved = PhotoUtils.resolveCachePath(context, imageUri);
    } else {
      pathResolved = PhotoUtils.getRealPathFromUri(context, imageUri);
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the size into outWidth and outHeight without decoding pixels; the
    // guard below keeps the sample size at 1 when no size could be read.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(pathResolved, options);
    int width = options.outWidth;
    int height = options.outHeight;
    int inSampleSize = 1;
    // Every image with known bounds is sampled down, square ones included.
    if (width > 0 && height > 0) {
      float i = width / DisplayUtils.getScreenWidth(this);
      // height / 500 is integer division: a 3000-pixel-tall image gives 6, one under 500 pixels
      // gives 0. A result below 1 casts to 0, which BitmapFactory treats like 1, so such an image
      // decodes at full size.
      float j = height / 500;
      // the smaller of the two ratios
      inSampleSize = (int) (j >= i ? i : j);
    }
    options.inSampleSize = inSampleSize;
    options.inJustDecodeBounds = false;
    // The second pass decodes pixels with the chosen sample size; BitmapFactory rounds it down to
    // a power of two, so 3 decodes at half size on each side.
    bitmap = BitmapFactory.decodeFile(pathResolved, options);
    // A 90, 180 or 270 degree orientation is applied by drawing into a new rotated bitmap, with
    // filtering to smooth it.
    int degree = getExifRotation(pathResolved);
    if (degree != 0) {
      Matrix m = new Matrix();
      m.postRotate(degree);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
        bitmap.getHeight(), m, true);
    }
    cropperImage.setImageBitmap(bitmap);
    clipView = new ClipView(this);
    clipView.setCustomTopBarHeight(topBarHeight);
    clipView.setClipRatio(aspectFixed ? 1.0d : 0.75d);
    clipView.setOnDrawListener(new ClipView.OnDrawListener() {
      @Override
      public void onDrawFinished() {
        cropperImage.getAttacher().setClipTop(clipView.getClipRect().top);
      }
    });
    // -1 is MATCH_PARENT for both sides, so the overlay covers the whole layout.
    cropperLayout.addView(clipView, new ViewGroup.LayoutParams(-1, -1));
  }

  /**
   * Maps the EXIF orientation tag to degrees; flipped or undefined orientations, and files whose
   * EXIF cannot be read, give 0.
   */
  public int getExifRotation(String pathName) {
    int degree = 0;
    try {
      ExifInterface exif = new ExifInterface(pathName);
      if (exif != null) {
        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_UNDEFINED);
        switch (ori) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            degree = 90;
            break;
          case ExifInterface.ORIENTATION_ROTATE_180:
            degree = 180;
            break;
          case ExifInterface.ORIENTATION_ROTATE_270:
            degree = 270;
            break;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * Copies the clip frame's interior out of the window's drawing cache, so the crop is what is on
   * screen, with any zoom or pan applied. Returns null while clipView is unset, that is before the
   * first layout has loaded the image.
   */
  private Bitmap cropFromWindow() {
    Bitmap finalBd = null;

    View screenView = getWindow().getDecorView();
    screenView.setDrawingCacheEnabled(true);
    screenView.buildDrawingCache();

    Rect frame = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    int statusBarHeight = frame.top;

    int topOfToolbar = statusBarHeight + cropperImage.getTop();
    if (clipView != null) {
      // The border is cut from the left edge and twice from width and height: with left margin 40,
      // border 2 and clip width 600 the copy starts at x 42 and is 596 wide.
      finalBd = Bitmap.createBitmap(screenView.getDrawingCache(),
        clipView.getClipLeftMargin() + clipView.getBorderWidth(),
        clipView.getClipTopMargin(),
        clipView.getClipWidth() - clipView.getBorderWidth() * 2,
        clipView.getClipHeight() - clipView.getBorderWidth() * 2);
      screenView.destroyDrawingCache();
    }
    return finalBd;
  }

  private void cropAndReturn() {
    // The window is drawn on the main thread (views belong to it); the saving runs on its own.
    final Bitmap cropped = cropFromWindow();
    new Thread(new Runnable() {
      @Override
      public void run() {
        // An output uri from the caller wins; otherwise the path is derived from the source file.
        if (outputUri != null) {
          croppedPath = PhotoUtils.resolveCachePath(context, outputUri);
        } else {
          String pathResolved = "";
          if (takePicture) {
            pathResolved = PhotoUtils.resolveCachePath(context, imageUri);
          } else {
            pathResolved = PhotoUtils.getRealPathFromUri(context, imageUri);
          }
          // With no output uri, the crop is saved beside the source: "a.jpg" becomes
          // "a_crop_image.jpg". Only the file name's last dot is used, so "a.b.jpg" becomes
          // "a.b_crop_image.jpg".
          int dot = pathResolved.lastIndexOf('.');
          // When no dot follows the last slash the suffix goes at the end: "/dir.v2/photo" becomes
          // "/dir.v2/photo_crop_image".
          if (dot <= pathResolved.lastIndexOf('/')) {
            dot = pathResolved.length();
          }
          croppedPath = (pathResolved.substring(0, dot) + "_crop_image"
            + pathResolved.substring(dot)).trim();
        }
        PhotoUtils.saveCompressedBitmap(cropped, croppedPath, 300, 300);
        // The saved file's uri goes back under "crop_image_uri" in an intent whose action is
        // "inline-data".
        Uri uri = PhotoUtils.getOutputUri(context, croppedPath);
        Intent intent = new Intent("inline-data");
        intent.putExtra("crop_image_uri", uri);
        setResult(RESULT_OK, intent);
        CropperActivity.this.finish();
      }
    }).start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Recycling frees the pixel memory; the isRecycled check keeps it from being recycled twice.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }
}
