// Stand-in for EasyPermissions (pub.devrel.easypermissions.EasyPermissions): runtime permissions over the framework's own checks and requests.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and requests runtime permissions for a fragment and hands the answer to its
 * PermissionCallbacks and its {@link AfterPermissionGranted} method.
 */
public final class EasyPermissions {

    /** Preferences noting each permission once requested, for permissionPermanentlyDenied. */
    private static final String PREFS_REQUESTED = "easypermissions_requested";

    private EasyPermissions() {
    }

    /**
     * Told which permissions of a request were granted and which denied.
     */
    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * True when every permission is granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permissions from the system. When the system says a rationale should be shown
     * first, the rationale is shown in a dialog: OK goes on with the request, Cancel counts as
     * every permission denied.
     */
    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        SharedPreferences.Editor requested = requestedPrefs(host).edit();
        boolean showRationale = false;
        for (String perm : perms) {
            requested.putBoolean(perm, true);
            showRationale |= host.shouldShowRequestPermissionRationale(perm);
        }
        requested.apply();
        if (!showRationale) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host.getContext())
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> host.requestPermissions(perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (host instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    /**
     * Hands a request's answer to each receiver: onPermissionsGranted with the granted ones,
     * onPermissionsDenied with the denied ones, and, when none was denied, the receiver's
     * {@link AfterPermissionGranted} method for this request code.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * True when the permission is denied and the system will no longer ask the user for it: it
     * was requested before (noted in preferences), is not granted, and no rationale is due (the
     * user chose "don't ask again").
     */
    public static boolean permissionPermanentlyDenied(Fragment host, String perm) {
        return requestedPrefs(host).getBoolean(perm, false)
                && ContextCompat.checkSelfPermission(host.requireContext(), perm) != PackageManager.PERMISSION_GRANTED
                && !host.shouldShowRequestPermissionRationale(perm);
    }

    private static SharedPreferences requestedPrefs(Fragment host) {
        return host.requireContext().getSharedPreferences(PREFS_REQUESTED, Context.MODE_PRIVATE);
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException("Cannot run " + method, e);
                    }
                }
            }
        }
    }
}
