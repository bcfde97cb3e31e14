/*
 * Converts between int levels and constants of vv. getEnumValue accepts only 1 to length-1 and
 * returns vv.ak for everything else, including 0. getEnumOrdinal returns the matching position, or
 * -1 when nothing matches.
 */
package app.promo;

import o.vv;

public class EnumUtils {
    public static Enum getEnumValue(int level) {
        if (level < vv.values().length && level > 0) {
            return vv.values()[level];
        }
        return vv.ak;
    }

    public static int getEnumOrdinal(Enum level) {
        for (int x = 0; x < vv.values().length; x++) {
            if (vv.values()[x].equals(level)) {
                return x;
            }
        }
        return -1;
    }
}
