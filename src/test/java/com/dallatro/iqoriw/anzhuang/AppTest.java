/*
 * Gives the Robolectric tests shared helpers on a fixed 360x640dp xhdpi screen. startTab builds
 * MainActivity and clicks a tab, next builds whatever activity the previous screen started, and
 * chooseInDialog taps dialog rows by their text. Main-looper work queued by a click waits until
 * the looper is idled, so the helpers idle after each click, and waitFor also gives real
 * background threads time. picture and write make PNG files, and saved lists what the app wrote to
 * its save folder.
 */
package com.dallatro.iqoriw.anzhuang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.view.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import java.io.*;
import java.util.*;
import java.util.function.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * What the tests share: the app started as a person starts it, and taps by the words shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected static MainActivity startTab(int tabId) {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views are laid out before any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        idle();
        return main;
    }

    /** Builds the activity that from started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so a screen that started nothing fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads and the main looper run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 times at 10 ms intervals, about ten seconds, before the assertion
        // below reports a timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps the menu item that holds that word, in the dialog shown last. */
    protected static void chooseInDialog(String word) {
        idle();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle();
    }

    /** A solid picture of that colour. */
    protected static File picture(String dir, int color) throws Exception {
        // Named by the colour's int value, so a second picture of the same colour in the same
        // folder overwrites the first.
        File file = new File(dir, color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return write(bitmap, file);
    }

    protected static File write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the 签名 tab: the menu, then the album, which hands back the picture. */
    protected static <T extends Activity> T pickFromAlbum(int menu, File picture, Class<T> screen) {
        MainActivity main = startTab(R.id.tab_sign);
        main.findViewById(menu).performClick();
        chooseInDialog("本地相册");
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        return next(main, screen);
    }

    protected static File[] saved() {
        // listFiles gives null when the folder does not exist or is not a directory.
        return new File(App.getContext().getSavePath()).listFiles();
    }

    protected static Bitmap decode(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
