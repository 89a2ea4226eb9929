/*
 * Draws a track with a coloured span between two round thumbs and lets the user drag either thumb.
 * Start and end are kept as longs between min and max. toX turns them into pixels, and
 * onTouchEvent turns a touch x back into a value. Every setRange and every down or move touch
 * reports the current pair through changed() and redraws, even when nothing moved.
 */
package com.pelrolin.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from a minimum to a maximum with two thumbs. A touch drags the nearer thumb, which moves
 * that end of the chosen range; the start never passes the end.
 */
public class RangeSeekBar extends View {
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar bar, long start, long end);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels (12 dp); it also insets the track at both ends, so a thumb at min or
     * max stays inside the view.
     */
    private final float radius;
    private long min, max, start, end;
    private boolean draggingStart;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the bounds and selects all of them. */
    public void setRange(long min, long max) {
        this.min = start = min;
        this.max = end = max;
        changed();
    }

    public long getSelectedStart() {
        return start;
    }

    public long getSelectedEnd() {
        return end;
    }

    private void changed() {
        if (listener != null) listener.onRangeChanged(this, start, end);
        invalidate();
    }

    private float toX(long value) {
        // Maps a value onto the track from radius to width minus radius: width 224, radius 12 and
        // range 0..100 give toX(50) = 12 + 200 * 0.5 = 112. When max is not above min, every value
        // maps to the left end.
        return radius + (getWidth() - 2 * radius) * (max > min ? (value - min) / (float) (max - min) : 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height defaults to three radii unless the parent's spec decides otherwise.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (radius * 3), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, x0 = toX(start), x1 = toX(end);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF2196F3); // the chosen range
        canvas.drawLine(x0, y, x1, y, paint);
        paint.setColor(0xFF43A047); // start thumb
        canvas.drawCircle(x0, y, radius, paint);
        paint.setColor(0xFFE53935); // end thumb
        canvas.drawCircle(x1, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Left of the midpoint between the thumbs is nearer the start thumb.
            draggingStart = x < (toX(start) + toX(end)) / 2;
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Up, cancel and other actions leave start and end as they are.
            return true;
        }
        // This is the inverse of toX, rounded: with the numbers above, x = 62 gives 0 + round(50 /
        // 200 * 100) = 25. A down also moves the chosen thumb straight to the touch point.
        long value = min + Math.round((x - radius) / (getWidth() - 2 * radius) * (max - min));
        if (draggingStart) {
            // Start is held between min and the current end, and the end branch holds end between
            // start and max, so the thumbs can meet but never cross.
            start = Math.max(min, Math.min(value, end));
        } else {
            end = Math.min(max, Math.max(value, start));
        }
        changed();
        return true;
    }
}
