/*
 * Tests the sign tab's three flows: a signature from the sign folder laid over an album picture,
 * strokes drawn on the pad and returned to the list, and typed text laid over a camera photo. Each
 * result is saved through the top-bar menu. The saved PNG is checked by reading single pixels
 * rather than by comparing whole images.
 */
package com.dallatro.iqoriw.anzhuang;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.chad.library.adapter.base.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import com.rmondjone.camera.*;
import java.io.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class SignTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(App.getContext()).grantPermissions(MANAGE_EXTERNAL_STORAGE, CAMERA);
    }

    private static void saveLocally(ImgSignActivity screen) {
        screen.findViewById(R.id.top_bar_right_image).performClick();
        chooseInDialog("保存到本地");
    }

    private static int colorAtCenter(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void signaturePlacedOnThePictureIsSavedAndShared() throws Exception {
        // A solid red picture in the sign folder becomes the first signature in the list. The
        // photo under it is blue, so a red centre in the saved file shows the signature covers it.
        picture(App.getContext().getSignPath(), Color.RED);
        File photo = picture(App.getContext().getCacheDir().getPath(), Color.BLUE);
        ImgSignActivity screen = pickFromAlbum(R.id.menu2, photo, ImgSignActivity.class);
        assertEquals(photo.getPath(), screen.getIntent().getStringExtra("imgPath"));
        ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0).performClick();
        saveLocally(screen);
        assertEquals(Color.RED, colorAtCenter(decode(saved()[0])));

        screen.findViewById(R.id.top_bar_right_image).performClick();
        chooseInDialog("分享");
        // The share is started from the application context, so its chooser is recorded there and
        // not on the activity.
        Intent chooser = shadowOf(App.getContext()).getNextStartedActivity();
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the shared picture through the content resolver, the way a receiving app would.
        assertEquals(Color.RED, colorAtCenter(BitmapFactory.decodeStream(App.getContext().getContentResolver().openInputStream(shared))));
    }

    @Test
    public void padSavesTheStrokesAndHandsThemBack() throws Exception {
        ImgSignActivity screen = pickFromAlbum(R.id.menu2, picture(App.getContext().getCacheDir().getPath(), Color.BLUE), ImgSignActivity.class);
        screen.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10010, asked.requestCode);
        SignActivity pad = Robolectric.buildActivity(SignActivity.class, asked.intent).setup().get();
        View surface = pad.findViewById(R.id.pad);
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and draw a horizontal stroke along y = 100, from x
        // = 20 to x = 300.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 100, 0));
        pad.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        Intent result = shadowOf(pad).getResultIntent();
        Bitmap strokes = BitmapFactory.decodeFile(result.getStringExtra("imgPath"));
        // (150, 100) lies on the stroke and (150, 150) is fifty pixels below it, so the saved
        // strokes must be black on a transparent background.
        assertEquals(Color.BLACK, strokes.getPixel(150, 100));
        assertEquals(Color.TRANSPARENT, strokes.getPixel(150, 150));

        // Handing the pad's result back to the signing screen must put the new file first in its
        // list.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(result.getStringExtra("imgPath"), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0));
    }

    @Test
    public void typedTextPlacedOnThePhotoIsSaved() {
        MainActivity main = startTab(R.id.tab_sign);
        main.findViewById(R.id.menu1).performClick();
        chooseInDialog("拍照");
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().get();
        // Passes on whatever result code and intent the camera screen had set by the end of setup.
        shadowOf(main).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ImgTextActivity screen = next(main, ImgTextActivity.class);
        ((EditText) screen.findViewById(R.id.ed_input)).setText("WORD");
        screen.findViewById(R.id.add).performClick();
        saveLocally(screen);
        Bitmap saved = decode(saved()[0]);
        int red = 0;
        // Counts pure red pixels along the middle row; more than ten means the typed word was
        // drawn in red across the centre.
        for (int x = 0; x < saved.getWidth(); x++) {
            red += saved.getPixel(x, saved.getHeight() / 2) == Color.RED ? 1 : 0;
        }
        assertTrue(red > 10);
    }
}
