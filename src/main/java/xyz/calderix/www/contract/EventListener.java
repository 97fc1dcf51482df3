/*
 * Generic event callback: an integer type plus an untyped payload object.
 */
package xyz.calderix.www.contract;

public interface EventListener {
    public void onEvent(int type, Object eventObject);
}
