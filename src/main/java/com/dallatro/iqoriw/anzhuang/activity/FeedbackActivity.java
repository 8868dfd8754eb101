/*
 * Collects feedback text and hands it to whichever app the user picks in the system chooser. The
 * screen itself sends nothing over the network.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.content.Intent;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.ViewIds;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;

/**
 * The typed feedback goes to the system's send intent.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(ViewIds.topBarId);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText input = findViewById(ViewIds.edInput);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Because of the trim, input made only of spaces or newlines counts as empty and gets
            // the toast. The text that is sent is the trimmed one.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                showMessage(input, "请输入反馈内容");
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // The chooser asks every time, even when one app is set as the default for plain text.
            startActivity(Intent.createChooser(send, "意见反馈"));
        });
    }
}
