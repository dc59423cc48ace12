// Stands in for XXPermissions' IPermissionInterceptor (com.hjq.permissions, served only by
// JitPack): takes over a request for permissions that are not held yet.
package com.hjq.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface IPermissionInterceptor {

    /** Called instead of asking the system; denied lists the permissions not held yet. */
    void onRequestPermissions(@NonNull Activity activity, @NonNull List<String> denied,
                              @Nullable OnPermissionCallback callback);
}
