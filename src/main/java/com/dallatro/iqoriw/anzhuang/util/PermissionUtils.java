/*
 * Passes each permission string to the object that k_2.j returns, then hands it an e_2 callback
 * through f. In that callback, a calls onGranted only when its all flag is true, and b shows a
 * failure toast whatever it receives.
 */
package com.dallatro.iqoriw.anzhuang.util;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import g.c.a.e_2;
import g.c.a.k_2;

/**
 * Asks for the permissions; the callback runs once all of them are granted.
 */
public class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    public static void request(FragmentActivity activity, Callback callback, String... permissions) {
        k_2 request = k_2.j(activity);
        for (String permission : permissions) {
            request.e(permission);
        }
        request.f(new e_2() {
            @Override
            public void a(List<String> granted, boolean all) {
                if (all) {
                    callback.onGranted();
                }
            }

            @Override
            public void b(List<String> denied, boolean never) {
                MessageUtils.showToast("获取权限失败");
            }
        });
    }
}
