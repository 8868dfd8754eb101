/*
 * Checks the face-symbol tab: tapping a grid cell copies its text and shows a toast, and the
 * switch button flips the title and list between 颜文字 and 符号 and back.
 */
package com.dallatro.iqoriw.anzhuang;

import static org.junit.Assert.*;

import android.content.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import org.junit.*;
import org.robolectric.shadows.*;

public class FaceSymbolTest extends AppTest {

    private static String copy(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.recycler_font);
        // getChildAt counts only laid-out children, so the position must be a cell on screen; the
        // expected strings fix which item sits at each index.
        grid.getChildAt(position).performClick();
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void switchesListsAndCopiesTheTappedItem() {
        MainActivity main = startTab(R.id.tab_face);
        TextView title = main.findViewById(R.id.tv_title);
        assertEquals("颜文字", title.getText().toString());
        assertEquals("(*^▽^*)", copy(main, 1));
        main.findViewById(R.id.btn_switch).performClick();
        idle();
        assertEquals("符号", title.getText().toString());
        assertEquals("♥", copy(main, 2));
        main.findViewById(R.id.btn_switch).performClick();
        assertEquals("颜文字", title.getText().toString());
    }
}
