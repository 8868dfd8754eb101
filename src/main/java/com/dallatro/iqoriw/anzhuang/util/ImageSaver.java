/*
 * Turns a view into a bitmap and stores bitmaps as PNG files. save chooses a timestamped name,
 * writes the file, and then has the media scanner index it so gallery apps can list it.
 */
package com.dallatro.iqoriw.anzhuang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import com.dallatro.iqoriw.anzhuang.App;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static Bitmap capture(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the picture into the save folder and the gallery; returns its path.
     */
    public static String save(Context context, Bitmap bitmap) {
        String fileName = App.getContext().getSavePath() + "/" + System.currentTimeMillis() + ".png";
        saveBitmap(bitmap, fileName);
        addToGallery(context, fileName);
        return fileName;
    }

    public static void saveBitmap(Bitmap bitmap, String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void addToGallery(Context context, String fileName) {
        // With a null callback, the caller is never told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{fileName}, new String[]{"image/png"}, null);
    }
}
