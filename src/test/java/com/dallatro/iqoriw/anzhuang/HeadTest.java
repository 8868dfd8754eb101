/*
 * Tests the avatar screens: a category row in the head tab opens a grid of asset pictures, a grid
 * cell opens a pager, and saving copies the page shown into the save folder behind a progress
 * dialog. The failure case replaces the save folder with a plain file, so the copy cannot be
 * written and only the dialog closes.
 */
package com.dallatro.iqoriw.anzhuang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.chad.library.adapter.base.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import com.qmuiteam.qmui.widget.*;
import java.io.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.robolectric.shadows.*;

public class HeadTest extends AppTest {

    private static HeadActivity openCategory(int flag) {
        MainActivity main = startTab(R.id.tab_head);
        ListView categories = main.findViewById(R.id.head_list);
        // Passes a null view and the same number as position and id, as a tap on that row would.
        categories.performItemClick(null, flag, flag);
        return next(main, HeadActivity.class);
    }

    private static Headownctivity openPager(int position) {
        // Category 2 is the one whose grid holds head/nv/1.png to 3.png, per the test below.
        HeadActivity grid = openCategory(2);
        RecyclerView pictures = grid.findViewById(R.id.recycler);
        pictures.getChildAt(position).performClick();
        return next(grid, Headownctivity.class);
    }

    @Test
    public void categoryShowsItsOwnPictures() {
        HeadActivity grid = openCategory(2);
        QMUITopBarLayout topBar = grid.findViewById(R.id.topbar);
        assertTrue(topBar.getTitleView().getText().toString().equals("女生头像"));
        RecyclerView pictures = grid.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("file:///android_asset/head/nv/1.png", "file:///android_asset/head/nv/2.png",
                "file:///android_asset/head/nv/3.png"), ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData());
        assertEquals(3, pictures.getChildCount());
    }

    @Test
    public void saveAfterPagingSavesThePageShown() throws Exception {
        Headownctivity pager = openPager(0);
        RecyclerView pages = pager.findViewById(R.id.recycler);
        pages.smoothScrollToPosition(2);
        // Advances the looper clock three seconds so the smooth scroll and snap finish before
        // saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pager.findViewById(R.id.btn_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(App.getContext().getAssets().open("head/nv/3.png").readAllBytes(),
                Files.readAllBytes(saved()[0].toPath()));
    }

    @Test
    public void failedDownloadSavesNothing() throws Exception {
        Headownctivity pager = openPager(1);
        File folder = new File(App.getContext().getSavePath());
        // delete removes only an empty folder; if files remain, createNewFile returns false and
        // the assertion stops the test.
        folder.delete();
        assertTrue(folder.createNewFile());
        pager.findViewById(R.id.btn_save).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(folder.isFile());
        // A null toast text means no toast was shown at all, neither success nor an error message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
