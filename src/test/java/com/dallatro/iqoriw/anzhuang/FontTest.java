/*
 * Tests the font tab and its preview screen against font files kept in the app's assets. Download
 * must copy an asset byte for byte into the save folder. The preview must apply typed text, clear
 * the input, and save both a picture sized like the sample text view and the font file. Refused
 * permissions must block every save and make the screen ask again.
 */
package com.dallatro.iqoriw.anzhuang;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.*;
import android.graphics.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import java.io.*;
import java.nio.file.*;
import org.junit.*;
import org.robolectric.shadows.*;

public class FontTest extends AppTest {

    private static void assertSavedFont(String name) throws Exception {
        // Compares the asset with the saved file of the same name; a missing saved file fails
        // through the exception from readAllBytes, not through a mismatch.
        assertArrayEquals(App.getContext().getAssets().open(name).readAllBytes(),
                Files.readAllBytes(new File(App.getContext().getSavePath(), name).toPath()));
    }

    private static FontActivity openPreview(int position) {
        MainActivity main = startTab(R.id.tab_font);
        RecyclerView list = main.findViewById(R.id.recycler);
        list.getChildAt(position).findViewById(R.id.tv_zdy).performClick();
        return next(main, FontActivity.class);
    }

    @Test
    public void downloadSavesTheFontFile() throws Exception {
        shadowOf(App.getContext()).grantPermissions(MANAGE_EXTERNAL_STORAGE);
        RecyclerView list = startTab(R.id.tab_font).findViewById(R.id.recycler);
        // Position 2 is the row whose asset is DejaVuSerif.ttf, as the assertions below require.
        list.getChildAt(2).findViewById(R.id.tv_xz).performClick();
        idle();
        assertSavedFont("DejaVuSerif.ttf");
        assertEquals("保存成功，保存地址为" + App.getContext().getSavePath() + "/DejaVuSerif.ttf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewAppliesTextAndSavesPictureAndFont() throws Exception {
        shadowOf(App.getContext()).grantPermissions(MANAGE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Position 1 opens DejaVuSansMono, the font that is saved and compared at the end.
        FontActivity preview = openPreview(1);
        assertEquals("DejaVuSansMono", ((TextView) preview.findViewById(R.id.tv_name)).getText().toString());
        TextView sample = preview.findViewById(R.id.tv_centext);
        EditText input = preview.findViewById(R.id.ed_input);
        input.setText("Hello");
        preview.findViewById(R.id.btn_apply).performClick();
        assertEquals("Hello", sample.getText().toString());
        preview.findViewById(R.id.iv_clear).performClick();
        assertEquals("", input.getText().toString());

        preview.findViewById(R.id.btn_save_image).performClick();
        // Takes the first file listed, which is the picture only while the folder holds nothing
        // else; the font is saved after this check.
        Bitmap picture = decode(saved()[0]);
        assertEquals(sample.getWidth(), picture.getWidth());
        assertEquals(sample.getHeight(), picture.getHeight());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.btn_save_font).performClick();
        assertSavedFont("DejaVuSansMono.ttf");
    }

    @Test
    public void refusedPermissionSavesNothingAndAsksAgain() {
        shadowOf(App.getContext()).grantPermissions(MANAGE_EXTERNAL_STORAGE);
        FontActivity preview = openPreview(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        // Reports both requested permissions as refused, as the system does after the user
        // declines.
        preview.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败，保存下载使用！", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.btn_save_image).performClick();
        preview.findViewById(R.id.btn_save_font).performClick();
        assertEquals(0, saved().length);
        // A new request object shows the screen asked again after the refusal, and the next line
        // checks it asked for the same permissions.
        assertNotSame(asked, shadowOf(preview).getLastRequestedPermission());
        assertArrayEquals(asked.requestedPermissions, shadowOf(preview).getLastRequestedPermission().requestedPermissions);
    }
}
