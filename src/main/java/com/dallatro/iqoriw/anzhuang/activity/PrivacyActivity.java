/*
 * Shows one of two bundled texts, with a matching title and a back button. The type extra that
 * start puts into the intent decides which one.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.ViewIds;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;

/**
 * Type 0 shows the privacy policy, type 1 the user agreement.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // A missing type falls back to the policy. Every value other than 0 gives the agreement,
        // not only 1.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(ViewIds.topBarId);
        // Both the title and the body come from string resources, so the texts are changed there
        // and not in code.
        topBar.setTitle(policy ? R.string.privacy_title : R.string.agreement_title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(policy ? R.string.privacy_text : R.string.agreement_text);
    }
}
