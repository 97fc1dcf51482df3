/*
 * Holds a reference to its view and runs requests for it. create and createMultipart build api
 * services through HttpUtils. subscribe runs an Observable off the main thread and delivers to the
 * Subscriber on the main thread. attachView routes RxBus events to an EventListener. Every
 * subscription goes into one CompositeSubscription, so a single detach cancels both the requests
 * and the event delivery.
 */
package xyz.calderix.www.base;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import xyz.calderix.www.contract.EventListener;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.RxBus;

/**
 * Base of the presenters. model is the view the results go to. Requests run on the io scheduler
 * and report on the main thread. A presenter that listens for events attaches itself with
 * attachView; detach drops the requests still running and stops the events.
 */
public class BasePresenter<V> {

    protected Context context;
    protected V model;
    protected AppPreferences appHelper;
    /**
     * Shared by subscribe and attachView; detach clears it rather than unsubscribing it, so it
     * still accepts new subscriptions afterwards.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Non-null only between attachView and detach; kept so that detach can unregister the same
     * Observable.
     */
    private Observable<IdValuePair> events;

    public BasePresenter(Context context, V model) {
        this(context, model, AppPreferences.getInstance());
    }

    public BasePresenter(Context context, V model, AppPreferences appHelper) {
        this.context = context;
        this.model = model;
        this.appHelper = appHelper;
    }

    /**
     * An api service on the main server.
     */
    protected <T> T create(Class<T> service) {
        return HttpUtils.getInstance(context).createApi(service);
    }

    /**
     * An api service on the file server, where the multipart uploads go.
     */
    protected <T> T createMultipart(Class<T> service) {
        return HttpUtils.getInstance(context).createOtherApi(service);
    }

    /**
     * Takes a raw Observable and Subscriber so any response type fits; the unchecked warning is
     * silenced for that reason.
     */
    @SuppressWarnings("unchecked")
    protected void subscribe(Observable observable, Subscriber subscriber) {
        // unsubscribeOn(io) makes the cancel from detach reach the upstream on the io scheduler,
        // not on the caller's thread.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Sends the events posted on RxBus under this presenter's class name to the listener, as
     * IdValuePair code and payload.
     */
    protected void attachView(final EventListener listener) {
        // The key is the runtime class name, so events must be posted under the concrete
        // subclass's name, not under BasePresenter.
        events = RxBus.getInstance().register(getClass().getName(), IdValuePair.class);
        subscriptions.add(events.subscribe(new Action1<IdValuePair>() {
            @Override
            public void call(IdValuePair pair) {
                listener.onEvent(pair.getCode(), pair.getPayload());
            }
        }));
    }

    /**
     * Unsubscribes every request still running, so no late result reaches the view, and stops the
     * events.
     */
    public void detach() {
        // clear unsubscribes every held subscription and empties the set, while later subscribe
        // calls still run; unsubscribe would cancel those at once.
        subscriptions.clear();
        // The null check lets detach run even when attachView was never called.
        if (events != null) {
            RxBus.getInstance().unregister(getClass().getName(), events);
            events = null;
        }
    }
}
