package app.promo;

public class MathUtil {
    /**
     * The largest multiple of step not above value; a step of 0 leaves value as it is.
     */
    public static int roundDownToMultiple(int value, int step) {
        return step > 0 ? value / step * step : value;
    }

    /**
     * value, at most max rounded down to a multiple of step.
     */
    public static int clampToStep(int value, int step, int max) {
        return Math.min(value, roundDownToMultiple(max, step));
    }
}
