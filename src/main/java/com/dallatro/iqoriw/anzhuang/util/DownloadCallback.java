/*
 * Reports how a copy or download ended. On success it passes the saved file's absolute path.
 */
package com.dallatro.iqoriw.anzhuang.util;

public interface DownloadCallback {
    void onFailure();

    void onSuccess(String destAddr);
}
