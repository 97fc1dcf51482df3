/*
 * Holds one delivery address parsed by Gson; Serializable, so it can be written with Java
 * serialization.
 */
package xyz.calderix.www.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述: 收货地址
 */

public class AddressInfo implements Serializable {
    /**
     * Every JSON key carries an r prefix that the field names drop; a missing key leaves its field
     * null.
     */
    @SerializedName("rname")
    private String name;
    @SerializedName("rphone")
    private String phone;
    @SerializedName("rprovince")
    private String province;
    @SerializedName("rcity")
    private String city;
    @SerializedName("rcounty")
    private String county;
    @SerializedName("rpath")
    private String path;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getPath() {
        return path;
    }
}
