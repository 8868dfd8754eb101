/*
 * Turns raw image bytes into a single base64 string. Android's DEFAULT flag would instead insert a
 * line break every 76 characters.
 */
package com.dallatro.iqoriw.anzhuang.ocr;

import android.util.Base64;

public class ImageEncoder {

    /**
     * The picture's bytes as base64 on one line, as the recognition service takes them.
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
