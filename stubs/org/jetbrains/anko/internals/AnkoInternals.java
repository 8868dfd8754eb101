package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for Anko's internal helper that starts an activity with extras: only the call the app
 * makes.
 */
public final class AnkoInternals {

    public static void c(Context context, Class<? extends Activity> activity, Pair[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair param : params) {
            // Only Serializable values work here; Anko also accepts Parcelable and Bundle.
            intent.putExtra((String) param.getFirst(), (Serializable) param.getSecond());
        }
        context.startActivity(intent);
    }
}
