/*
 * One callback that reports a load error, with no detail given.
 */
package xyz.calderix.www.contract;

public interface ReloadView {
    public void showLoadError();
}
