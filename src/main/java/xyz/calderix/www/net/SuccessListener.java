/*
 * Receives each result that ApiSubscriber gets from the stream.
 */
package xyz.calderix.www.net;

public interface SuccessListener<T> {
    /**
     * 网络请求结果回调。
     */
    void onSuccess(T result);
}
