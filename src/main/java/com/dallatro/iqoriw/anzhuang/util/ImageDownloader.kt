/*
 * Picks an asset stream or a URL stream by the path's prefix, then copies it into a new file on a
 * background thread. The result is posted through a Handler on the main looper, so the callback
 * may touch views.
 */
package com.dallatro.iqoriw.anzhuang.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dallatro.iqoriw.anzhuang.App
import java.io.File
import java.net.URL

/**
 * Copies a picture (a URL, or an asset as file:///android_asset/...) into the save folder, off the
 * main thread; the callback runs on the main thread.
 */
class ImageDownloader {
    companion object {
        private const val ASSET = "file:///android_asset/"

        fun download(context: Context, path: String, callback: DownloadCallback) {
            val main = Handler(Looper.getMainLooper())
            val assets = context.applicationContext.assets
            Thread {
                try {
                    // The file is named by the current milliseconds plus the text after the path's
                    // last dot, so a path ending in a.png becomes the millisecond count followed
                    // by .png.
                    val dest = File(App.getContext().getSavePath(), System.currentTimeMillis().toString() + "." + path.substringAfterLast('.'))
                    val input = if (path.startsWith(ASSET)) assets.open(path.removePrefix(ASSET)) else URL(path).openStream()
                    input.use { source -> dest.outputStream().use { source.copyTo(it) } }
                    main.post { callback.onSuccess(dest.absolutePath) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    main.post { callback.onFailure() }
                }
            }.start()
        }
    }
}
