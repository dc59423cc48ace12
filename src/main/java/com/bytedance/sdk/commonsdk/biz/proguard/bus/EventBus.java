package com.bytedance.sdk.commonsdk.biz.proguard.bus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events are a tag (the RXBUS_* names) and a payload; they reach whoever
 * subscribed through toObservable() at the time of the post (UserStateReceiver and the other
 * receivers), on the posting thread. Screens register themselves while they live.
 */
public class EventBus {

    private static volatile EventBus instance;

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();
    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(String tag, Object data) {
        bus.onNext(new Event(tag, data));
    }

    public Observable<Event> toObservable() {
        return bus;
    }

    /** 页面创建时登记，与 unregister 成对调用 */
    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public static class Event {
        private final String tag;
        private final Object data;

        public Event(String tag, Object data) {
            this.tag = tag;
            this.data = data;
        }

        public String getTag() {
            return tag;
        }

        public Object getData() {
            return data;
        }
    }
}
