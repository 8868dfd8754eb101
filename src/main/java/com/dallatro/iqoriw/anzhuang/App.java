/*
 * Keeps the running Application in a static field for code that has no Context, and resolves named
 * folders under the app's external files directory, creating each folder on first use.
 */
package com.dallatro.iqoriw.anzhuang;

import android.app.Application;

import java.io.File;

public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static App getContext() {
        return context;
    }

    /**
     * Folder of saved fonts and pictures, without a trailing separator.
     */
    public String getSavePath() {
        return folder("save");
    }

    /**
     * Folder of the signatures drawn in SignActivity.
     */
    public String getSignPath() {
        return folder("sign");
    }

    private String folder(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        // Missing parent folders are made too, and a folder that already exists is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
