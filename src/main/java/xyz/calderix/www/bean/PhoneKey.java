/*
 * Holds the key String parsed from a response.
 */
package xyz.calderix.www.bean;

/**
 * 描述: 接口当天有效的 key
 */

public class PhoneKey {
    private String key;

    public String getKey() {
        return key;
    }
}
