/*
 * Pairs a mutable int code with a payload held as Object, so whoever reads getPayload must cast it
 * to the expected type.
 */
package xyz.calderix.www.utils;

public class IdValuePair {
    private int code;
    private Object payload;

    public IdValuePair(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
