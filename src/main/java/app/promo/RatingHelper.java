/*
 * Opens an app's store details page in a new task.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RatingHelper {
    /**
     * Opens the app's page on the store.
     */
    public static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppFetcher.storeUrl + packageName));
        // Required when the context is not an activity, since starting an activity from one needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
