/*
 * Adapts an RxJava Subscriber to the app's callbacks. onStart shows a progress dialog, onNext
 * hands each result to SuccessListener, and onCompleted or onError closes the dialog. Errors fall
 * into three groups: network failures, server errors raised as ApiException by HttpResultFunc, and
 * everything else. Each group is reported by toast or by the optional listeners. Cancelling the
 * dialog calls onCancel, which unsubscribes.
 */
package xyz.calderix.www.net;

import android.content.Context;
import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.ToastUtils;

public class ApiSubscriber<T> extends Subscriber<T> implements CancelListener {
    private SuccessListener<T> callback;
    private Context context;
    private boolean cancelable;
    private LoadingHandler loadingHandler;
    private static final int ERROR_CODE = 5001;
    private ErrorListener errorListener;
    private DisconnectListener disconnectListener;

    public ApiSubscriber(SuccessListener<T> callback, Context context) {
        this(callback, context, true);
    }

    public ApiSubscriber(SuccessListener<T> callback, Context context, boolean cancelable) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        // Without cancelable no LoadingHandler is created, so this request shows no progress
        // dialog at all.
        if (cancelable) {
            loadingHandler = new LoadingHandler(context, this, true);
        }
    }

    public ApiSubscriber(SuccessListener<T> callback, Context context, boolean cancelable, ErrorListener errorListener) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        if (cancelable) {
            loadingHandler = new LoadingHandler(context, this, true);
        }
        this.errorListener = errorListener;
    }

    public ApiSubscriber(SuccessListener<T> callback, Context context, boolean cancelable, ErrorListener errorListener,
                         DisconnectListener disconnectListener) {
        this.callback = callback;
        this.context = context;
        this.cancelable = cancelable;
        if (cancelable) {
            loadingHandler = new LoadingHandler(context, this, true);
        }
        this.errorListener = errorListener;
        this.disconnectListener = disconnectListener;
    }

    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.show();
        }
    }

    /**
     * The handler is dropped after dismissal, so showLoading cannot reopen the dialog for this
     * subscriber.
     */
    private void hideLoading() {
        if (loadingHandler != null) {
            loadingHandler.dismiss();
            loadingHandler = null;
        }
    }

    @Override
    public void onStart() {
        showLoading();
    }

    @Override
    public void onCompleted() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Timeouts, refused connections and unresolved hosts count as a disconnection. They get a
        // fixed toast, then the optional DisconnectListener is called.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtils.show(context, R.string.net_disconnect);
            if (disconnectListener != null) {
                disconnectListener.onDisconnect();
            }
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // With an ErrorListener the caller decides what to show, including messages that the
            // toast path would skip.
            if (errorListener != null) {
                errorListener.onError(exception.getMessageOrEmpty());
            } else {
                // Without a listener, a fixed set of messages, the empty one among them, is
                // suppressed, and any other message is toasted.
                if (TextUtils.equals(exception.getMessageOrEmpty(), "error_key") || TextUtils.equals(exception.getMessageOrEmpty(), "success")
                        || TextUtils.equals(exception.getMessageOrEmpty(), "error") || TextUtils.equals(exception.getMessageOrEmpty(), "")
                        || TextUtils.equals(exception.getMessageOrEmpty(), "获取数据失败")) {
                    // 这些信息不做提示
                } else {
                    ToastUtils.show(context, exception.getMessageOrEmpty());
                }
            }
            if (exception.getMessageOrEmpty() != null && TextUtils.equals(exception.getMessageOrEmpty(), "error_key")) {
            }
        } else {
            // A null or empty message falls back to toString(), so the listener or toast gets the
            // exception's description instead.
            String message = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
            if (errorListener != null) {
                errorListener.onError(message);
            } else {
                ToastUtils.show(context, message);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Every emitted item goes to the callback, which is called without a null check.
        callback.onSuccess(t);
    }

    @Override
    public void onCancel() {
        // 尚未取消订阅时取消订阅
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
