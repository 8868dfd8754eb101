/*
 * Shows a short toast through the application context, for code that has no Activity at hand.
 */
package com.dallatro.iqoriw.anzhuang.util;

import android.widget.Toast;

import com.dallatro.iqoriw.anzhuang.App;

public class MessageUtils {
    public static void showToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
