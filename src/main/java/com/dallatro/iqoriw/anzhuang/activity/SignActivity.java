/*
 * Lets the user draw a signature with a finger and returns it as a file. SignPad records the touch
 * points into one Path and redraws it. The save button renders the pad to a bitmap through
 * ImageSaver and writes it into the sign folder. It then finishes with RESULT_OK and the file path
 * for the caller's onActivityResult.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dallatro.iqoriw.anzhuang.App;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.ViewIds;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;
import com.dallatro.iqoriw.anzhuang.util.ImageSaver;

/**
 * Signature pad: the finger's strokes are saved as a PNG in the sign folder and handed back in
 * "imgPath".
 */
public class SignActivity extends BaseActivity {

    public static void start(Activity activity) {
        // Callers must check for request code 10010 in onActivityResult to pick up the path.
        activity.startActivityForResult(new Intent(activity, SignActivity.class), 10010);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(ViewIds.topBarId);
        topBar.setTitle("签名板");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        SignPad pad = findViewById(R.id.pad);
        findViewById(R.id.btn_clear).setOnClickListener(v -> pad.clear());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // A millisecond timestamp names the file, so saves made one after another get distinct
            // names.
            String fileName = App.getContext().getSignPath() + "/" + System.currentTimeMillis() + ".png";
            // capture draws the pad at its current size, so the PNG has the view's pixel
            // dimensions.
            ImageSaver.saveBitmap(ImageSaver.capture(pad), fileName);
            setResult(RESULT_OK, new Intent().putExtra("imgPath", fileName));
            finish();
        });
    }

    /** The finger's strokes on a transparent ground. */
    public static class SignPad extends View {
        /**
         * One Path holds every stroke since the last clear, so each redraw paints the whole
         * signature again.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignPad(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each ACTION_DOWN starts a new stroke with moveTo. Every other action, including UP
            // and CANCEL, extends the current stroke with lineTo.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps this view receiving the rest of the gesture after DOWN.
            return true;
        }
    }
}
