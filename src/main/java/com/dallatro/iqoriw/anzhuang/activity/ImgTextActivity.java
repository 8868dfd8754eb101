/*
 * Reuses the picture editor of ImgSignActivity for text. initView swaps the signature list for a
 * text field. Each tap on add renders the typed text into a bitmap of its own and hands it to the
 * sticker view.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dallatro.iqoriw.anzhuang.R;

/**
 * Typed text placed on the picture as stickers: the screen of ImgSignActivity, whose "add" button
 * places the text instead of opening the signature pad.
 */
public class ImgTextActivity extends ImgSignActivity {

    public static void start(Context context, String imgPath) {
        context.startActivity(new Intent(context, ImgTextActivity.class).putExtra("imgPath", imgPath));
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("文字");
        list.setVisibility(View.GONE);
        findViewById(R.id.ed_input).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.add)).setText("添加文字");
    }

    @Override
    public void onViewClick(View view) {
        String text = ((EditText) findViewById(R.id.ed_input)).getText().toString();
        // Only a truly empty field is ignored, so spaces alone still make a sticker.
        if (text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(64);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The bitmap fits the text exactly. Its width is the measured advance and its height runs
        // from ascent to descent, both rounded up, so text measuring 100.2 px wide gets a 101 px
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        // ascent is negative, so drawing at -ascent puts the tallest glyph tops on row 0.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        stickerView.addBitImage(bitmap);
    }
}
