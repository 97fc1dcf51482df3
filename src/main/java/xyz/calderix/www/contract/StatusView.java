/*
 * Reports either a text message or a load error to a screen.
 */
package xyz.calderix.www.contract;

public interface StatusView {
    public void showMessage(String message);
    public void showLoadError();
}
