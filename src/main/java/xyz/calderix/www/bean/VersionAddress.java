/*
 * Holds the Android download address string with a getter and setter.
 */
package xyz.calderix.www.bean;

public class VersionAddress {
    private String androidurl;

    public String getAndroidurl() {
        return androidurl;
    }

    public void setAndroidurl(String androidurl) {
        this.androidurl = androidurl;
    }
}
