// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which is not rebuilt: a synthesizer
// that makes no sound but "speaks" a text in real time. On the main looper it reports to its
// listener: begin, then each sentence (up to and including 。！？；!?; or a line break) as
// onSpeakProgress(percent, beginPos, endPos) when that sentence starts, and completion once the
// last sentence has had its time. A sentence takes MILLIS_PER_CHAR per character at "speed" 50,
// scaled by the "speed" parameter. pauseSpeaking/resumeSpeaking hold and continue the timing
// (reporting paused/resumed); stopSpeaking ends it without a report; isSpeaking tells whether a
// text is under way.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final long MILLIS_PER_CHAR = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Runnable step = this::speakNext;
    private SynthesizerListener listener;
    private String text;
    private int position;
    private boolean paused;
    private long stepDueAt;
    private long remainingOnPause;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    /** A "params" key with a null value clears all parameters. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String speakText, SynthesizerListener synthesizerListener) {
        stopSpeaking();
        listener = synthesizerListener;
        text = speakText == null ? "" : speakText;
        position = 0;
        SynthesizerListener l = listener;
        handler.post(() -> {
            if (listener == l) {
                l.onSpeakBegin();
                l.onBufferProgress(100, 0, text.length(), null);
                speakNext();
            }
        });
        return 0;
    }

    private long millisPerChar() {
        int speed = 50;
        try {
            speed = Integer.parseInt(params.get("speed"));
        } catch (NumberFormatException e) {
            // keeps the default speed
        }
        return MILLIS_PER_CHAR * 50 / Math.max(speed, 1);
    }

    private void speakNext() {
        if (listener == null) {
            return;
        }
        if (position >= text.length()) {
            SynthesizerListener l = listener;
            listener = null;
            l.onCompleted(null);
            return;
        }
        int begin = position;
        int end = begin;
        while (end < text.length() && "。！？；!?;\n".indexOf(text.charAt(end)) < 0) {
            end++;
        }
        end = Math.min(end + 1, text.length());
        position = end;
        // The next step is posted before the report, so a pause or stop from the listener holds it.
        long delay = (end - begin) * millisPerChar();
        stepDueAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(step, delay);
        listener.onSpeakProgress(end * 100 / text.length(), begin, end);
    }

    public void pauseSpeaking() {
        if (listener == null || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(step);
        remainingOnPause = Math.max(0, stepDueAt - SystemClock.uptimeMillis());
        SynthesizerListener l = listener;
        handler.post(l::onSpeakPaused);
    }

    public void resumeSpeaking() {
        if (listener == null || !paused) {
            return;
        }
        paused = false;
        SynthesizerListener l = listener;
        handler.post(l::onSpeakResumed);
        stepDueAt = SystemClock.uptimeMillis() + remainingOnPause;
        handler.postDelayed(step, remainingOnPause);
    }

    public void stopSpeaking() {
        handler.removeCallbacks(step);
        listener = null;
        paused = false;
    }

    /** True from startSpeaking until completion or stopSpeaking (paused included). */
    public boolean isSpeaking() {
        return listener != null;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
