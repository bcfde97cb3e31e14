package app.promo;

import android.content.Context;

/**
 * Work run once at start-up.
 */
public interface Task {
    void initialize(Context context) throws Exception;
}
