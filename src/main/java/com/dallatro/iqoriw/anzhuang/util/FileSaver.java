/*
 * Small file helpers built on one buffered copy loop. They copy a bundled asset into a folder,
 * share a picture through a FileProvider content URI, and read a whole file into memory.
 */
package com.dallatro.iqoriw.anzhuang.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSaver {

    /**
     * Writes the asset to dir/name and replaces any file already there. The folder must already
     * exist, and errors are only printed, so the caller gets no result.
     */
    public static void save(Context context, String assetFont, String dir, String name) {
        try (InputStream in = context.getAssets().open(assetFont);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the picture to the system's share sheet through the app's FileProvider.
     */
    public static void shareImage(Context context, String path) {
        // The authority must match the provider declared for the package, and the file must lie in
        // a folder that provider exposes. Otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets the chooser start from a Context that is not an Activity, such as the
        // Application.
        context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The file's bytes, or null when it can't be read.
     */
    public static byte[] readBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop. Each pass moves at most
        // 8192 bytes, so a 20000-byte file takes passes of 8192, 8192 and then 3616.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
