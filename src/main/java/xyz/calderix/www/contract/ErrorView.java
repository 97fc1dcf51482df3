/*
 * One callback that reports a load error with no further detail.
 */
package xyz.calderix.www.contract;

public interface ErrorView {
    public void showLoadError();
}
