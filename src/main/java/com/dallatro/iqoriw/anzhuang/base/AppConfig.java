/*
 * Holds global settings in static fields, read directly or through getOcrMode. Nothing here stores
 * them between launches.
 */
package com.dallatro.iqoriw.anzhuang.base;

/**
 * Switches of the app; text recognition is on by default.
 */
public class AppConfig {
    public static boolean ocrEnabled = true;
    private static String ocrMode = "1";

    public static String getOcrMode() {
        return ocrMode;
    }
}
