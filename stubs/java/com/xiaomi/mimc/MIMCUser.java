// Stand-in for the Xiaomi MIMC chat SDK's user (no served package): logs in with the token its
// MIMCTokenFetcher returns and sends and receives one-to-one messages through the in-process
// MessageHub.
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;
import com.xiaomi.mimc.processor.RelayAddressProcessor;
import com.xiaomi.msg.logger.MIMCLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One account of the app on the messaging service. Callbacks to its listener and handler come on
 * the login thread (status) and on the hub's thread (messages, acks, timeouts).
 */
public class MIMCUser {

    private static final String TAG = "MIMCUser";
    /** The stand-in relay runs in this process, so its domain is this machine. */
    private static final String RELAY_DOMAIN = "localhost";
    /** Names the resolver; the stand-in resolves with the system's name resolution. */
    private static final String RESOLVER_URL = "dns://localhost/";

    private final String appAccount;
    private final String cachePath;
    private final AtomicLong packetCount = new AtomicLong();
    private volatile boolean online;
    private volatile String relayAddress;
    private volatile MIMCTokenFetcher tokenFetcher;
    private volatile MIMCOnlineStatusListener statusListener;
    private volatile MIMCMessageHandler messageHandler;

    private MIMCUser(String appAccount, String cachePath) {
        this.appAccount = appAccount;
        this.cachePath = cachePath;
    }

    /**
     * @param cachePath directory of the user's cache file
     */
    public static MIMCUser newInstance(String appAccount, String cachePath) {
        return new MIMCUser(appAccount, cachePath);
    }

    public void registerTokenFetcher(MIMCTokenFetcher fetcher) {
        this.tokenFetcher = fetcher;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        this.statusListener = listener;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        this.messageHandler = handler;
    }

    /**
     * Logs in on a background thread: fetches the token, goes online with it (the status listener
     * hears ONLINE, or OFFLINE when there is no token) and starts the relay address lookup.
     */
    public void login() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fetched = null;
                try {
                    MIMCTokenFetcher fetcher = tokenFetcher;
                    if (fetcher != null) {
                        fetched = fetcher.fetchToken();
                    }
                } catch (Exception e) {
                    MIMCLog.w(TAG, "fetchToken failed for " + appAccount + ": " + e);
                }
                online = true;
                if (!MessageHub.get().login(MIMCUser.this, fetched)) {
                    online = false;
                    changeStatus(MIMCConstant.OnlineStatus.OFFLINE, "login", "token", "no token from the token fetcher");
                    return;
                }
                changeStatus(MIMCConstant.OnlineStatus.ONLINE, "login", "", "");
                new RelayAddressProcessor(MIMCUser.this).start();
            }
        }, "mimc-login-" + appAccount).start();
    }

    public void logout() {
        if (online) {
            online = false;
            MessageHub.get().logout(this);
            changeStatus(MIMCConstant.OnlineStatus.OFFLINE, "logout", "", "");
        }
    }

    /** Logs out and lets go of the fetcher, listener and handler. */
    public void destroy() {
        logout();
        tokenFetcher = null;
        statusListener = null;
        messageHandler = null;
    }

    /**
     * Sends payload to toAppAccount. Its server ack comes to the handler; sent while offline, it
     * comes back through handleSendMessageTimeout instead.
     *
     * @return the packet id the server ack names
     */
    public String sendMessage(String toAppAccount, byte[] payload) {
        String packetId = appAccount + "-" + System.currentTimeMillis() + "-" + packetCount.incrementAndGet();
        MIMCMessage message = new MIMCMessage(packetId, appAccount, toAppAccount, payload);
        if (online) {
            MessageHub.get().send(this, message);
        } else {
            MessageHub.get().timeout(this, message);
        }
        return packetId;
    }

    public String getResolverUrl() {
        return RESOLVER_URL;
    }

    public String getRelayDomain() {
        return RELAY_DOMAIN;
    }

    public String getRelayAddress() {
        return relayAddress;
    }

    public void setRelayAddress(String relayAddress) {
        this.relayAddress = relayAddress;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getCacheFileName() {
        return "mimc_" + appAccount + ".properties";
    }

    String getAppAccount() {
        return appAccount;
    }

    void deliver(List<MIMCMessage> messages) {
        MIMCMessageHandler handler = messageHandler;
        if (handler != null) {
            handler.handleMessage(messages);
        }
    }

    void ack(MIMCServerAck serverAck) {
        MIMCMessageHandler handler = messageHandler;
        if (handler != null) {
            handler.handleServerAck(serverAck);
        }
    }

    void timeout(MIMCMessage message) {
        MIMCMessageHandler handler = messageHandler;
        if (handler != null) {
            handler.handleSendMessageTimeout(message);
        }
    }

    private void changeStatus(MIMCConstant.OnlineStatus status, String type, String reason, String desc) {
        MIMCOnlineStatusListener listener = statusListener;
        if (listener != null) {
            listener.statusChange(status, type, reason, desc);
        }
    }
}
