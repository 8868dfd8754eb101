/*
 * Checks the setting tab. The privacy and agreement rows open one screen that shows each
 * document's title and string resource. Feedback refuses an empty submission with a toast and
 * wraps typed text in a chooser for an ACTION_SEND share.
 */
package com.dallatro.iqoriw.anzhuang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.widget.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import com.qmuiteam.qmui.widget.*;
import org.junit.*;
import org.robolectric.shadows.*;

public class SettingTest extends AppTest {

    private static String document(int row) {
        MainActivity main = startTab(R.id.tab_setting);
        main.findViewById(row).performClick();
        PrivacyActivity screen = next(main, PrivacyActivity.class);
        // Joins title and content with a colon so one assertion checks both.
        return ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText() + ":"
                + ((TextView) screen.findViewById(R.id.tv_content)).getText();
    }

    @Test
    public void rowsOpenTheirDocuments() {
        assertEquals("隐私政策:" + App.getContext().getString(R.string.privacy_text), document(R.id.layoutPrivacy));
        assertEquals("用户协议:" + App.getContext().getString(R.string.agreement_text), document(R.id.policy));
    }

    @Test
    public void feedbackSendsTheTypedTextAndNothingWhenEmpty() {
        MainActivity main = startTab(R.id.tab_setting);
        main.findViewById(R.id.feedback).performClick();
        FeedbackActivity screen = next(main, FeedbackActivity.class);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // An empty submission must start no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.ed_input)).setText("字体太少");
        screen.findViewById(R.id.btn_submit).performClick();
        // The started intent is a chooser; the share intent itself travels in its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("字体太少", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
