/*
 * Reports an upload result as its storage object, file path and bitmap.
 */
package xyz.calderix.www.contract;

import android.graphics.Bitmap;

import xyz.calderix.www.bean.AliyunOss;

public interface ImageUploadView {
    public void onUploadResult(AliyunOss aliyunOss, String filePath, Bitmap bitmap);
}
