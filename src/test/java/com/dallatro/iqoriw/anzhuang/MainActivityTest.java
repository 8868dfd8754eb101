/*
 * Clicks the five bottom tabs in order. After each click it checks that only the fragment named
 * for that tab is shown and that the head list appears only on the second tab, with ten rows. It
 * also writes a screenshot of the whole window to target/tab-1.png through tab-5.png.
 */
package com.dallatro.iqoriw.anzhuang;

import static org.junit.Assert.*;

import android.graphics.*;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import java.io.*;
import java.util.*;
import org.junit.*;

/**
 * The start: each tab shows its own page. Also the README's start command: a screenshot a tab in
 * target/.
 */
public class MainActivityTest extends AppTest {
    private static final int[] TABS = {R.id.tab_font, R.id.tab_head, R.id.tab_sign, R.id.tab_face, R.id.tab_setting};
    /**
     * The second tab has no fragment name, so every fragment must be hidden there and the head
     * list is checked instead.
     */
    private static final String[] PAGES = {"FontFragment", null, "Tab3Fragment", "FaceSymbolFragment", "SettingFragment"};

    @Test
    public void eachTabShowsItsPage() throws Exception {
        MainActivity main = startTab(TABS[0]);
        for (int tab = 0; tab < TABS.length; tab++) {
            main.findViewById(TABS[tab]).performClick();
            idle();
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                boolean shown = fragment.getClass().getSimpleName().equals(PAGES[tab]);
                assertEquals(shown, fragment.getView().isShown());
            }
            ListView heads = main.findViewById(R.id.head_list);
            assertEquals(tab == 1, heads.isShown());
            if (tab == 1) {
                assertEquals("情侣头像", heads.getItemAtPosition(0));
                assertEquals(10, heads.getCount());
            }
            screenshot(main.getWindow().getDecorView(), "tab-" + (tab + 1) + ".png");
        }
    }

    private static void screenshot(View view, String name) throws Exception {
        assertTrue(view.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view must be laid out, as asserted above, because a zero width would make
        // createBitmap throw.
        view.draw(new Canvas(bitmap));
        write(bitmap, new File("target", name));
    }
}
