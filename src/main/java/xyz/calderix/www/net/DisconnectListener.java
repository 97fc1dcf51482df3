/*
 * Notified by ApiSubscriber when a request fails for lack of a connection.
 */
package xyz.calderix.www.net;

public interface DisconnectListener {

    void onDisconnect();
}
