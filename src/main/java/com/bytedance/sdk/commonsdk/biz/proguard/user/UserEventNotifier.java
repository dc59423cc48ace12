/*
 * Static no-op bodies that the default methods of UserStateReceiver.UserStateListener forward to,
 * one per callback, each taking the listener and the event's payload and doing nothing with them.
 * A listener that overrides only the callbacks it needs therefore ignores the rest silently, and
 * any behaviour added here would apply to every listener that keeps the default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.user;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;

/**
 * The default bodies of UserStateReceiver.UserStateListener: a listener that does not handle an
 * event hands it here, and nothing happens.
 */
public class UserEventNotifier {

    public static void onLogin(UserStateReceiver.UserStateListener listener) {
    }

    public static void onLogout(UserStateReceiver.UserStateListener listener) {
    }

    public static void onUserGoldChanged(UserStateReceiver.UserStateListener listener) {
    }

    public static void onReaderPageResume(UserStateReceiver.UserStateListener listener, String message) {
    }

    public static void onReaderParagraph(UserStateReceiver.UserStateListener listener, TtsFloatPlayer.ReaderPosition position) {
    }

    public static void onUserBecomeVip(UserStateReceiver.UserStateListener listener) {
    }

    public static void onUserInfoChanged(UserStateReceiver.UserStateListener listener) {
    }

    /**
     * Reached only when a listener's onDramaFavorChanged is called directly, because
     * UserStateReceiver.dispatch has no case that routes an event to it.
     */
    public static void onDramaFavorChanged(UserStateReceiver.UserStateListener listener, DramaPosition position) {
    }

    public static void onReaderPageEnd(UserStateReceiver.UserStateListener listener, TtsFloatPlayer.ReaderPosition position) {
    }

    public static void onLoveReadSettingChanged(UserStateReceiver.UserStateListener listener) {
    }

    public static void onReaderPagePause(UserStateReceiver.UserStateListener listener, String message) {
    }

    public static void onReaderVerticalPageEnd(UserStateReceiver.UserStateListener listener, TtsFloatPlayer.ReaderPosition position) {
    }
}
