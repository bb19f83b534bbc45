/*
 * Stand-in for the pattern lock view library, which no registry here serves: a 3x3 grid of dots.
 * A finger dragged across the dots draws a pattern; when it lifts, the listeners get the pattern.
 * Written from this app's callers only.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public static final int SIZE = 3;

    public interface Listener {

        void onPatternProgress(List pattern);

        void onPatternComplete(ArrayList pattern);
    }

    public static final class Dot {

        public final int row;

        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private static final Dot[][] DOTS = new Dot[SIZE][SIZE];

    static {
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                DOTS[row][column] = new Dot(row, column);
            }
        }
    }

    // The listeners.
    public final ArrayList<Listener> r = new ArrayList<>();

    // The dots drawn so far.
    public final ArrayList<Dot> s = new ArrayList<>();

    // The view mode; 0 shows the pattern as drawn.
    public int w;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This stub reads none of its own attributes from attrs and fixes the grid at SIZE 3 by 3. The
     * library's view takes its dot count, sizes and colours from XML attributes.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12f);
    }

    // Clears the drawn pattern.
    public void b() {
        s.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                b();
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (!s.isEmpty()) {
                    for (Listener listener : new ArrayList<>(r)) {
                        listener.onPatternComplete(new ArrayList<>(s));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // Adds the dot under the finger, when the finger is near its centre and it is not drawn yet.
    private void addDotAt(float x, float y) {
        float cellWidth = getWidth() / (float) SIZE;
        float cellHeight = getHeight() / (float) SIZE;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        Dot dot = DOTS[row][column];
        if (dx * dx + dy * dy > radius * radius || s.contains(dot)) {
            return;
        }
        s.add(dot);
        for (Listener listener : new ArrayList<>(r)) {
            listener.onPatternProgress(new ArrayList<>(s));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) SIZE;
        float cellHeight = getHeight() / (float) SIZE;
        float radius = Math.min(cellWidth, cellHeight) / 8f;
        int drawnColor = Color.rgb(21, 101, 192);
        paint.setColor(drawnColor);
        for (int i = 1; i < s.size(); i++) {
            Dot from = s.get(i - 1);
            Dot to = s.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                paint.setColor(s.contains(DOTS[row][column]) ? drawnColor : Color.GRAY);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, paint);
            }
        }
    }
}
