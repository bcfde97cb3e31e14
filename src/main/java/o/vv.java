package o;

/**
 * Levels, by ordinal: ak is the default level.
 */
public enum vv {
    ak,
    xh
}
