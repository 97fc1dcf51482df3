// Stand-in for the Xiaomi MIMC messaging service (no served package): an in-process hub that
// carries messages between the MIMCUser instances logged in to it.
package com.xiaomi.mimc;

import com.xiaomi.msg.logger.MIMCLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Accounts online and the messages held for accounts that are not. All callbacks to handlers run
 * in order on the hub's one thread: for a sent message the sender's server ack first, then the
 * receiver's delivery (or, while the receiver is offline, delivery when it logs in).
 */
final class MessageHub {

    private static final String TAG = "MessageHub";
    private static final MessageHub INSTANCE = new MessageHub();

    private final Map<String, MIMCUser> online = new HashMap<>();
    private final Map<String, List<MIMCMessage>> held = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "mimc-hub");
            thread.setDaemon(true);
            return thread;
        }
    });

    static MessageHub get() {
        return INSTANCE;
    }

    /**
     * Puts user online under its account (replacing an earlier login) and hands it held messages.
     * The hub cannot check tokens the app's server issued, so any token it is given lets the user
     * in; without one (null or empty) the login fails.
     */
    synchronized boolean login(final MIMCUser user, String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        online.put(user.getAppAccount(), user);
        final List<MIMCMessage> messages = held.remove(user.getAppAccount());
        if (messages != null) {
            run(new Runnable() {
                @Override
                public void run() {
                    user.deliver(messages);
                }
            });
        }
        return true;
    }

    synchronized void logout(MIMCUser user) {
        if (online.get(user.getAppAccount()) == user) {
            online.remove(user.getAppAccount());
        }
    }

    /** Acks message to its sender, then delivers it to its receiver or holds it until it logs in. */
    void send(final MIMCUser sender, final MIMCMessage message) {
        run(new Runnable() {
            @Override
            public void run() {
                sender.ack(new MIMCServerAck(message.getPacketId()));
                MIMCUser receiver;
                synchronized (MessageHub.this) {
                    receiver = online.get(message.getToAccount());
                    if (receiver == null) {
                        List<MIMCMessage> messages = held.get(message.getToAccount());
                        if (messages == null) {
                            messages = new ArrayList<>();
                            held.put(message.getToAccount(), messages);
                        }
                        messages.add(message);
                        return;
                    }
                }
                receiver.deliver(Collections.singletonList(message));
            }
        });
    }

    /** A message sent while its sender was offline never reaches the hub: it times out. */
    void timeout(final MIMCUser sender, final MIMCMessage message) {
        run(new Runnable() {
            @Override
            public void run() {
                sender.timeout(message);
            }
        });
    }

    private void run(final Runnable callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.run();
                } catch (RuntimeException e) {
                    MIMCLog.w(TAG, "handler failed: " + e);
                }
            }
        });
    }
}
