/*
 * Subscribes listeners to the EventBus observable and maps each event's tag to one
 * UserStateListener callback, delivering events on the Android main thread. setListener may be
 * called several times: each call adds one more subscription to the shared CompositeDisposable, so
 * a listener set twice gets every callback twice. unregister clears that container, which disposes
 * all subscriptions at once, and the receiver can take new listeners afterwards.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.user;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Turns the RXBUS_* events posted on EventBus into UserStateListener callbacks, on the main
 * thread. Each listener set stays until unregister, which stops the callbacks of them all.
 */
public class UserStateReceiver {

    /**
     * Holds every subscription made by setListener. unregister clears it rather than disposing it,
     * so later setListener calls still take effect.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static UserStateReceiver newInstance() {
        return new UserStateReceiver();
    }

    public void setListener(UserStateListener listener) {
        // The lambda holds the listener strongly, so the listener stays reachable and keeps
        // receiving events until unregister clears this subscription.
        disposables.add(EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> dispatch(listener, event)));
    }

    public void unregister() {
        disposables.clear();
    }

    /**
     * Events whose tag matches no case are dropped. The reader cases cast event.getData() without
     * a check, so whoever posts one of those tags must supply a String or a
     * TtsFloatPlayer.ReaderPosition as listed; otherwise the cast throws inside the subscriber.
     */
    private static void dispatch(UserStateListener listener, EventBus.Event event) {
        // A switch on a String compares with equals, so the tag must match the poster's spelling
        // and case exactly.
        switch (event.getTag()) {
            case "RXBUS_LOGIN_SUCCESS":
                listener.onLogin();
                break;
            case "RXBUS_LOGOUT_SUCCESS":
                listener.onLogout();
                break;
            case "RXBUS_LOGIN_USER_GOLD_CHANGE":
                listener.onUserGoldChanged();
                break;
            case "RXBUS_LOGIN_USER_BECOME_VIP":
                listener.onUserBecomeVip();
                break;
            case "RXBUS_LOGIN_USER_INFO_CHANGE":
                listener.onUserInfoChanged();
                break;
            case "RXBUS_USER_LOVE_CHANGE_SUCCESS":
                listener.onLoveReadSettingChanged();
                break;
            case "RXBUS_READER_BOOK_PAGE_RESUME_STATE_CHANGE":
                listener.onReaderPageResume((String) event.getData());
                break;
            case "RXBUS_READER_BOOK_PAGE_PAUSE_STATE_CHANGE":
                listener.onReaderPagePause((String) event.getData());
                break;
            case "RXBUS_READER_PLAYER_PARAGRAPH_STATE_CHANGE":
                listener.onReaderParagraph((TtsFloatPlayer.ReaderPosition) event.getData());
                break;
            case "RXBUS_READER_PLAYER_PARAGRAPH_ENDPAGE_STATE_CHANGE":
                listener.onReaderPageEnd((TtsFloatPlayer.ReaderPosition) event.getData());
                break;
            case "RXBUS_READER_PLAYER_PARAGRAPH_VERTICAL_STATE_CHANGE":
                listener.onReaderVerticalPageEnd((TtsFloatPlayer.ReaderPosition) event.getData());
                break;
            default:
                // onDramaFavorChanged: nothing in the app posts a drama-favour event.
                break;
        }
    }

    /**
     * Every callback has a default that forwards to UserEventNotifier, so implementers override
     * only the events they need.
     */
    public interface UserStateListener {
        default void onLogin() {
            UserEventNotifier.onLogin(this);
        }

        default void onLogout() {
            UserEventNotifier.onLogout(this);
        }

        default void onUserGoldChanged() {
            UserEventNotifier.onUserGoldChanged(this);
        }

        default void onReaderPageResume(String message) {
            UserEventNotifier.onReaderPageResume(this, message);
        }

        default void onReaderParagraph(TtsFloatPlayer.ReaderPosition position) {
            UserEventNotifier.onReaderParagraph(this, position);
        }

        default void onUserBecomeVip() {
            UserEventNotifier.onUserBecomeVip(this);
        }

        default void onUserInfoChanged() {
            UserEventNotifier.onUserInfoChanged(this);
        }

        default void onDramaFavorChanged(DramaPosition position) {
            UserEventNotifier.onDramaFavorChanged(this, position);
        }

        default void onReaderPageEnd(TtsFloatPlayer.ReaderPosition position) {
            UserEventNotifier.onReaderPageEnd(this, position);
        }

        default void onLoveReadSettingChanged() {
            UserEventNotifier.onLoveReadSettingChanged(this);
        }

        default void onReaderPagePause(String message) {
            UserEventNotifier.onReaderPagePause(this, message);
        }

        default void onReaderVerticalPageEnd(TtsFloatPlayer.ReaderPosition position) {
            UserEventNotifier.onReaderVerticalPageEnd(this, position);
        }
    }
}
