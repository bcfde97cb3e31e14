/*
 * Callback that receives a status code, a typed result and a success flag together.
 */
package app.promo;

public interface ResultCallback<T> {
    void onResult(int status, T result, boolean success);
}
