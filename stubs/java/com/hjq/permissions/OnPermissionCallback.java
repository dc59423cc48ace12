// Stands in for XXPermissions' OnPermissionCallback (com.hjq.permissions, served only by JitPack):
// the result of a permission request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every requested permission is granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** never: at least one of them is denied for good (the system will not ask again). */
    void onDenied(@NonNull List<String> permissions, boolean never);
}
