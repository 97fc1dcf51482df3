/*
 * Reports an integer progress per file name, a published state, and hiding loading.
 */
package xyz.calderix.www.contract;

public interface DownloadView {
    public void showProgress(String fileName, int progress);
    public void showPublished();
    public void hideLoading();
}
