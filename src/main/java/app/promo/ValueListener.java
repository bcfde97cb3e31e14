/*
 * Callbacks that carry a colour int for change, clear, remove and select events.
 */
package app.promo;

public interface ValueListener {
    void onChanged(int color);
    void onCleared(int color);
    void onRemoved(int color);
    void onSelected(int color);
}
