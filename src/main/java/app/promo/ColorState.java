/*
 * Mutable colour model that holds HSV floats and alpha and is shared by several listeners. Each
 * setter updates the state, then notifies every registered listener except the one passed as
 * source, so the listener that made a change is not called back. Luminance applies Rec. 709
 * channel weights to the colour's RGB.
 */
package app.promo;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorState {
    /**
     * Hue 0..360, saturation and value 0..1, as filled by Color.colorToHSV.
     */
    private final float[] hsv = {0, 0, 0};
    private int alpha;

    public ColorState(int color) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
    }

    /**
     * The caller's array must hold at least three elements.
     */
    public void copyHsvTo(float[] hsv) {
        hsv[0] = this.hsv[0];
        hsv[1] = this.hsv[1];
        hsv[2] = this.hsv[2];
    }

    public int toColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public float getHue() { return hsv[0]; }

    public float getSaturation() { return hsv[1]; }

    public float getValue() { return hsv[2]; }

    public int getAlpha() { return alpha; }

    public float getLuminance() { return luminanceOf(hsv[2]); }

    public float luminanceOf(float value) {
        // Keeps this hue and saturation and replaces the value, so callers can test brightness
        // levels without changing state.
        float[] tempHsv = new float[] {
                hsv[0], hsv[1], value
        };
        // This overload produces an opaque colour, so alpha does not affect luminance.
        int color = Color.HSVToColor(tempHsv);
        float r = 0.2126f * Color.red(color);
        float g = 0.7152f * Color.green(color);
        float b = 0.0722f * Color.blue(color);
        // Weighted sum scaled to 0..1; pure white gives (0.2126+0.7152+0.0722)*255/255 = 1.0, and
        // black gives 0.
        return (r + g + b) / 255f;
    }

    /**
     * No removal is offered, and adding the same listener twice makes it receive each event twice.
     */
    private final List<EventListener> listeners = new ArrayList<EventListener>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setHueSaturation(float hue, float sat, EventListener source) {
        hsv[0] = hue;
        hsv[1] = sat;
        notifyListeners(source);
    }

    public void setValue(float value, EventListener source) {
        hsv[2] = value;
        notifyListeners(source);
    }

    public void setAlpha(int alpha, EventListener source) {
        this.alpha = alpha;
        notifyListeners(source);
    }

    public void setColor(int color, EventListener source) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        notifyListeners(source);
    }

    private void notifyListeners(EventListener source) {
        for (EventListener l : listeners) {
            // Identity check that skips only the originator; passing null as source notifies every
            // listener.
            if (l != source) {
                l.onEvent(this);
            }
        }
    }

}
