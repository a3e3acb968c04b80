// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only; not served here): a
// small working replacement written from the app's calls. Checks with ContextCompat.checkSelfPermission
// and asks through the platform permission request of the host FragmentActivity.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            for (String name : names) if (name != null && !permissions.contains(name)) permissions.add(name);
        }
        return this;
    }

    public XXPermissions permission(List<String> names) {
        return permission(names.toArray(new String[0]));
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) if (!isGranted(context, name)) return false;
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        return isGranted(context, names.toArray(new String[0]));
    }

    static boolean isGranted(Context context, String name) {
        if (Permission.GET_INSTALLED_APPS.equals(name) && !isDefined(context, name)) return true;
        if (Permission.POST_NOTIFICATIONS.equals(name) && Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (Permission.READ_MEDIA_IMAGES.equals(name) && Build.VERSION.SDK_INT < 33) {
            name = Permission.READ_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isDefined(Context context, String name) {
        try {
            context.getPackageManager().getPermissionInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The platform name actually requested for a permission on this SDK level. */
    static String platformName(String name) {
        if (Permission.READ_MEDIA_IMAGES.equals(name) && Build.VERSION.SDK_INT < 33) {
            return Permission.READ_EXTERNAL_STORAGE;
        }
        return name;
    }

    /** Reports at once when everything is granted; otherwise asks the user for the missing ones. */
    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String name : permissions) if (!isGranted(context, name)) denied.add(name);
        if (denied.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) callback.onDenied(denied, false);
            return;
        }
        RequestFragment.start(activity, new ArrayList<>(permissions), callback);
    }

    static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            // A plain Activity that is not a FragmentActivity gives null, so request reports a
            // denial without asking. XXPermissions itself can ask from a plain Activity.
            if (context instanceof Activity) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that makes one platform request and reports its result. */
    public static final class RequestFragment extends Fragment {
        private static final String KEY = "permissions";
        private static int nextCode = 1;
        private List<String> requested = Collections.emptyList();
        private OnPermissionCallback callback;
        private int requestCode;

        static void start(FragmentActivity activity, ArrayList<String> names, OnPermissionCallback callback) {
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(KEY, names);
            fragment.setArguments(args);
            fragment.callback = callback;
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction().add(fragment, "xxpermissions-" + System.identityHashCode(fragment))
                    .commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<String> names = getArguments() == null ? null : getArguments().getStringArrayList(KEY);
            if (names == null || callback == null) {
                finish();
                return;
            }
            requested = names;
            List<String> platform = new ArrayList<>();
            for (String name : names) {
                if (!isGranted(requireContext(), name)) platform.add(platformName(name));
            }
            requestCode = nextCode++ & 0xff;
            requestPermissions(platform.toArray(new String[0]), requestCode);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int code, @NonNull String[] names, @NonNull int[] results) {
            if (code != requestCode) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String name : requested) {
                if (isGranted(requireContext(), name)) granted.add(name);
                else denied.add(name);
            }
            boolean never = false;
            Activity activity = getActivity();
            for (String name : denied) {
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, platformName(name))) {
                    never = true;
                }
            }
            OnPermissionCallback cb = callback;
            finish();
            if (cb == null) return;
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, never);
        }

        private void finish() {
            callback = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
