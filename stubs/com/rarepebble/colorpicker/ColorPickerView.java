/*
 * Stand-in for the colour-picker library's view, which no registry serves here: a view that
 * fills itself with its colour; a touch picks the hue from the x position and the brightness
 * from the y position.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float hue = 360f * Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float value = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        setColor(Color.HSVToColor(Color.alpha(color), new float[]{hue, 1f, value}));
        return true;
    }
}
