package xyz.calderix.www.bean;

import com.a.a.a.c;

public class VersionDes {
    /**
     * The key is the lowercase "androiddes", while the field is camel-case.
     */
    @c(a = "androiddes")
    private String androidDes;

    public String getAndroidDes() {
        return androidDes;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }
}
