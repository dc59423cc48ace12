// Stand-in for the ApmInsight crash/APM SDK's internal facade (com.apm.insight.c, obfuscated name
// kept as the code calls it), which is not rebuilt: it reports nothing. x() gives no context;
// b() hands out an empty parameter map and a device id made once per process; r() keeps the
// device id it is given.
package com.apm.insight;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class c {
    private static final Params PARAMS = new Params();
    private static final DeviceIdStore DEVICE_ID_STORE = new DeviceIdStore();

    private c() {
    }

    public static Context x() {
        return null;
    }

    public static Params b() {
        return PARAMS;
    }

    public static DeviceIdStore r() {
        return DEVICE_ID_STORE;
    }

    public static final class Params {
        private final String deviceId = UUID.randomUUID().toString();

        /** The common report parameters (none). */
        public Map<String, Object> d() {
            return new HashMap<>();
        }

        /** The device id. */
        public String f() {
            return deviceId;
        }
    }

    public static final class DeviceIdStore {
        private volatile String deviceId;

        /** Whether a device id has been kept. */
        public boolean c() {
            return deviceId != null;
        }

        /** Keeps the device id. */
        public void b(String id) {
            deviceId = id;
        }
    }
}
