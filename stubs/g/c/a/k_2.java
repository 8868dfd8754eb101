package g.c.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the runtime-permission library: j(activity) starts a request, e(permission) adds
 * one, f(callback) answers at once when all are granted and otherwise asks the system for the
 * missing ones; h(activity, permissions) opens the app's settings page.
 */
public final class k_2 {
    private static int requests;
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private k_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public static k_2 j(FragmentActivity activity) {
        return new k_2(activity);
    }

    public k_2 e(String permission) {
        permissions.add(permission);
        return this;
    }

    public void f(e_2 callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.a(permissions, true);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("k_2#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = true;
                    for (String permission : permissions) {
                        if (!missing.contains(permission) || Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.a(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.b(denied, never);
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    public static void h(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
