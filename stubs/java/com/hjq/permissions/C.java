// Stands in for XXPermissions (com.hjq.permissions, served only by JitPack; the code names it C):
// asks the system for runtime permissions (WRITE_SETTINGS through its settings page) and reports
// which were granted or denied; opens the settings page of the app's permissions.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class C {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private C(Context context) {
        this.context = context;
    }

    /** XXPermissions.with(context) */
    public static C j(Context context) {
        return new C(context);
    }

    /** interceptor(..) */
    public C b(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** permission(..) */
    public C d(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /** request(..): reports at once when every permission is held, else asks for the rest. */
    public void e(OnPermissionCallback callback) {
        // Unlike XXPermissions, which checks its arguments and the manifest declarations in debug
        // mode before asking, this stub goes straight on, so with no permission added the denied
        // list is empty and onGranted gets an empty list with all set to true.
        Activity activity = findActivity(context);
        List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (interceptor != null) {
            interceptor.onRequestPermissions(activity, denied, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /** startPermissionActivity(activity, permissions) */
    public static void f(Activity activity, List<String> permissions) {
        activity.startActivity(settingsIntent(activity, permissions));
    }

    /** startPermissionActivity(context, permissions) */
    public static void i(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions);
        if (findActivityOrNull(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** startPermissionActivity(context, permissions...) */
    public static void h(Context context, String... permissions) {
        i(context, Arrays.asList(permissions));
    }

    /**
     * Only WRITE_SETTINGS gets its own page here and any other list opens the app-details page,
     * while XXPermissions picks a settings page for each special permission, such as overlay,
     * notification or all-files access.
     */
    private static Intent settingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (permissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    private static boolean isGranted(Context context, String permission) {
        // Only WRITE_SETTINGS is treated as special in this stub, whereas XXPermissions also
        // checks other special permissions, such as SYSTEM_ALERT_WINDOW, through their own system
        // calls instead of checkSelfPermission.
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivityOrNull(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        Activity activity = findActivityOrNull(context);
        if (activity == null) {
            throw new IllegalArgumentException("permissions are requested from an Activity");
        }
        return activity;
    }

    /** A headless fragment that asks the system and hands the answer to the callback. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_RUNTIME = 1025;
        private static final int REQUEST_SETTINGS = 1026;

        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (permissions == null) {
                // recreated by the system without its request: nothing to report to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (permissions.contains(Manifest.permission.WRITE_SETTINGS)
                    && !isGranted(context, Manifest.permission.WRITE_SETTINGS)) {
                startActivityForResult(settingsIntent(context, permissions), REQUEST_SETTINGS);
            } else {
                requestRuntime();
            }
        }

        private void requestRuntime() {
            List<String> runtime = new ArrayList<>(permissions);
            runtime.remove(Manifest.permission.WRITE_SETTINGS);
            if (runtime.isEmpty()) {
                finish();
            } else {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_SETTINGS) {
                requestRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode == REQUEST_RUNTIME) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    if (!Manifest.permission.WRITE_SETTINGS.equals(permission)
                            && !activity.shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
