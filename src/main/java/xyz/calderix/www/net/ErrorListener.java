/*
 * Lets a caller take over the reporting of error messages from ApiSubscriber.
 */
package xyz.calderix.www.net;

public interface ErrorListener {
    /**
     * 接口返回错误信息时的回调。
     */
    void onError(String error);
}
