/*
 * Resource ID constants for colour-picker views, drawables, layouts and styleables, grouped the
 * way a generated R class is. PaintFactory uses checker_background from here. Each Styleable index
 * is a position in the int array of the same name, as used with obtainStyledAttributes. For
 * example, ColorPicker_colorpicker_showHex = 3 selects 0x7f01009b.
 */
package app.promo;

public final class ResourceIds3 {
    public static final class Id {
        public static final int colorPreview = 0x7f0e00cf;
        public static final int thumbnail = 0x7f0e00ce;
        public static final int valueView = 0x7f0e00f3;
        public static final int hueSatView = 0x7f0e00f2;
        public static final int swatchView = 0x7f0e00f1;
        public static final int hexEdit = 0x7f0e00f5;
        public static final int alphaView = 0x7f0e00f4;
    }

    public static final class Drawable {
        public static final int checker_background = 0x7f02005d;
        public static final int thumbnail_border = 0x7f020100;
    }

    public static final class Layout {
        public static final int color_preference_thumbnail = 0x7f030031;
        public static final int color_preference_thumbnail_disabled = 0x7f030032;
        public static final int picker = 0x7f030044;
    }

    public static final class Styleable {
        public static final int ColorPicker_colorpicker_noneSelectedSummaryText = 1;
        public static final int ColorPicker_colorpicker_selectNoneButtonText = 0;
        public static final int ColorPicker_colorpicker_showAlpha = 2;
        public static final int ColorPicker_colorpicker_showHex = 3;
        /**
         * Array order fixes the indexes above: selectNoneButtonText 0, noneSelectedSummaryText 1,
         * showAlpha 2, showHex 3.
         */
        public static final int[] ColorPicker = {0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b};

        public static final int SwatchView_radialMargin = 0;
        /**
         * One-element array, so SwatchView_radialMargin can only be 0.
         */
        public static final int[] SwatchView = {0x7f0100dc};
    }
  
}
