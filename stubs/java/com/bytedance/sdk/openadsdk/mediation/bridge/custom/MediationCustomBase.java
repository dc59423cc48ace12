// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// common part of the custom network loaders and ads: every call*() report is recorded (getCalls)
// and forwarded to the listener a host set.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public abstract class MediationCustomBase {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private MediationCustomListener listener;

    public void setMediationCustomListener(MediationCustomListener listener) {
        this.listener = listener;
    }

    /** The call*() reports so far, in order, e.g. "callLoadFail(-1, error)". */
    public List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    protected void report(String call, Consumer<MediationCustomListener> forward) {
        calls.add(call);
        MediationCustomListener l = listener;
        if (l != null) {
            forward.accept(l);
        }
    }
}
