/*
 * Lets a progress dialog's cancel action reach the code that runs the request.
 */
package xyz.calderix.www.net;

public interface CancelListener {
    /**
     * 进度框的取消回调接口。
     */
    void onCancel();
}
