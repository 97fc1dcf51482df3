/*
 * Holds the Android version description, read from the JSON key "androiddes" into androidDes via
 * @SerializedName.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

public class VersionDes {
    @SerializedName("androiddes")
    private String androidDes;

    public String getAndroidDes() {
        return androidDes;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }
}
