/*
 * Runs messages on the owner only while the owner is still reachable, through handleMessage(msg,
 * owner) in subclasses.
 */
package xyz.calderix.www.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so pending messages do not keep a finished screen
 * alive. Messages that arrive after the owner is gone are dropped.
 */
public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> reference;

    protected WeakHandler(T owner) {
        reference = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        // The owner is read into a local once, so it cannot be collected between the null check
        // and the call.
        T owner = reference.get();
        if (owner != null) {
            handleMessage(msg, owner);
        }
    }

    public abstract void handleMessage(Message msg, T reference);
}
