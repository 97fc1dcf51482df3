/*
 * Callbacks for a text message, an upload failure and hiding loading.
 */
package xyz.calderix.www.contract;

public interface MessageView {
    public void showMessage(String message);
    public void onUploadFailed();
    public void hideLoading();
}
