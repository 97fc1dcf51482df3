/*
 * A single no-argument callback named onRefresh, which carries no data.
 */
package xyz.calderix.www.contract;

public interface RefreshListener {
    public void onRefresh();
}
