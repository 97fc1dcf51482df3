/*
 * Holds the Android version string. toString only defers to Object, so it prints the class name
 * and hash, not androidver.
 */
package xyz.calderix.www.bean;

public class VersionNum {
    private String androidver;

    public String getAndroidver() {
        return androidver;
    }

    public void setAndroidver(String androidver) {
        this.androidver = androidver;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
