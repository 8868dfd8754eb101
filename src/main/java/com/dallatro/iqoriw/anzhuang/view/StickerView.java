/*
 * Keeps two parallel lists that pair each picture by index with the rectangle it is drawn into,
 * plus one rectangle marked as selected. onDraw paints the pairs in list order, so later pictures
 * cover earlier ones, and then frames the selection. A press reselects and each move shifts the
 * selected rectangle; clearDelRect only drops the mark and keeps every picture.
 */
package com.dallatro.iqoriw.anzhuang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures laid over what lies below; a touch picks the topmost one under the finger and moves it.
 */
public class StickerView extends View {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<RectF> places = new ArrayList<>();
    private final Paint framePaint = new Paint();
    /**
     * Points at one of the RectF objects held in places, so offsetting it moves that picture; null
     * means no frame is drawn.
     */
    private RectF selected;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.RED);
    }

    /**
     * Adds the picture in the middle, at most half as wide as the view, and selects it.
     */
    public void addBitImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // getWidth() is 0 before layout, which gives a zero-size rectangle. Example: an 800x400
        // bitmap in a 600-wide view gives width min(800, 300) = 300 and height 400 * 300 / 800 =
        // 150.
        float width = Math.min(bitmap.getWidth(), getWidth() / 2f);
        float height = bitmap.getHeight() * width / bitmap.getWidth();
        RectF place = new RectF(0, 0, width, height);
        place.offset((getWidth() - width) / 2, (getHeight() - height) / 2);
        bitmaps.add(bitmap);
        places.add(place);
        selected = place;
        invalidate();
    }

    /**
     * Hides the selection frame, so that a capture shows the stickers alone.
     */
    public void clearDelRect() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, places.get(i), null);
        }
        if (selected != null) {
            canvas.drawRect(selected, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selected = null;
            // Walks from the last added picture down, so the one drawn on top wins, and the loop
            // stops at the first hit.
            for (int i = places.size() - 1; i >= 0 && selected == null; i--) {
                if (places.get(i).contains(x, y)) {
                    selected = places.get(i);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && selected != null) {
            // Moves by the distance since the previous event, whose coordinates are stored below
            // for every action, the press included.
            selected.offset(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning false on a press that hits nothing lets the touch go to views below, and this
        // view then gets no more events of that gesture.
        return selected != null;
    }
}
