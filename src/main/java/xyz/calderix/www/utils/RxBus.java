/*
 * Passes events between parts of the app through one shared map from tag to a list of subjects.
 * Each register call adds a new PublishSubject under its tag. dispatch sends a value to every
 * subject under a tag, and post uses the value's class name as the tag. A subscriber sees only
 * events sent after it registered, and only when its tag equals the sender's tag exactly, so code
 * receiving post(new Foo()) must register with Foo.class.getName().
 */
package xyz.calderix.www.utils;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {
    private static RxBus instance;
    private ConcurrentHashMap<Object, List<Subject>> subscriptions;

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }

        return instance;
    }

    private RxBus() {
        subscriptions = new ConcurrentHashMap<>();
    }

    /**
     * clazz only sets T and does not filter anything, so a value of another type sent under this
     * tag reaches the subscriber and fails where it is used as T.
     */
    public <T> Observable<T> register(@NonNull Object tag, @NonNull Class<T> clazz) {
        List<Subject> subjectList = subscriptions.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subscriptions.put(tag, subjectList);
        }

        PublishSubject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * The subject is removed by matching the Observable that register returned. When the last one
     * goes, the tag is dropped too, so empty lists do not stay in the map.
     */
    public void unregister(@NonNull Object tag, @NonNull Observable subscription) {
        List<Subject> subjectList = subscriptions.get(tag);
        if (subjectList != null) {
            subjectList.remove(subscription);
            if (subjectList.size() == 0) {
                subscriptions.remove(tag);
            }
        }
    }

    public void post(@NonNull Object content) {
        dispatch(content.getClass().getName(), content);
    }

    /**
     * With no subject under the tag, the event is simply dropped.
     */
    public void dispatch(@NonNull Object tag, @NonNull Object content) {
        List<Subject> subjectList = subscriptions.get(tag);
        if (subjectList != null && subjectList.size()>0) {
            for (Subject subject: subjectList) {
                subject.onNext(content);
            }
        }
    }
}
