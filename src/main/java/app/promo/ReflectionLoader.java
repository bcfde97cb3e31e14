/*
 * Loads and initializes a class by name; an unknown name throws.
 */
package app.promo;

public class ReflectionLoader {
    public static Class<?> lookupClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
