/*
 * Unchecked wrapper that carries another throwable as its cause.
 */
package app.promo;

public class AdRuntimeException extends RuntimeException {
    public AdRuntimeException(Throwable cause) {
        super(cause);
    }
}
