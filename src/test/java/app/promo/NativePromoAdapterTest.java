/*
 * Tests NativePromoAdapter wrapped around an eight-row host adapter. Before a refresh it passes
 * the host rows straight through. After refresh loads apps from the local store server, it inserts
 * promo rows of view type 1, starting at position 4, and shifts the host positions around them.
 * The tests also check a promo row's bound views, the store page its action opens, and the
 * threshold for showing the rating.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativePromoAdapterTest extends TestSupport {
    private final HostAdapter host = new HostAdapter();

    /** The host's own list: eight rows, recording which positions it binds. */
    static class HostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemCount() {
            // A fixed count of eight.
            return 8;
        }
    }

    @Test
    public void placesAResolvedAppAmongTheHostRowsAndOpensItsStorePage() throws Exception {
        NativePromoAdapter adapter = new NativePromoAdapter(host, activity);
        adapter.refresh();
        // Ten rows means the host's eight plus two promo rows, one for each app the store serves.
        waitFor(() -> adapter.getItemCount() == 10);

        assertEquals(0, adapter.getItemViewType(3));
        // Row 3 still belongs to the host, and row 4 is the first promo row.
        assertEquals(1, adapter.getItemViewType(4));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(row, 4);
        View view = row.itemView;
        assertEquals("Notes", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_age_restriction)).getText().toString());
        // The rating shows only when the app's rating is above 3.5; the last test checks that
        // threshold.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_rating).getVisibility());

        view.findViewById(R.id.tv_action).performClick();
        // The click starts an activity through the application, whose shadow records the intent.
        Intent opened = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        // The opened address is the store's details URL followed by the app's package name.
        assertEquals(store.detailsUrl() + "com.example.notes", opened.getDataString());
    }

    @Test
    public void mapsRowsBetweenHostAndCandidates() throws Exception {
        NativePromoAdapter adapter = new NativePromoAdapter(host, activity);
        // Before any refresh the adapter is not ready and reports exactly the host's count.
        assertFalse(adapter.isReady());
        assertEquals(8, adapter.getItemCount());
        adapter.refresh();
        waitFor(adapter::isReady);

        RecyclerView.ViewHolder hostRow = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(hostRow, 3);
        adapter.onBindViewHolder(hostRow, 5);
        adapter.onBindViewHolder(hostRow, 8);
        // Each adapter position maps to the host as the position minus the promo rows before it: 3
        // stays 3, and 5 and 8 each have the promo row at 4 before them, giving 4 and 7.
        assertEquals(List.of(3, 4, 7), host.bound);
    }

    @Test
    public void showsTheRatingOnlyAboveThreeAndAHalf() {
        NativePromoAdapter adapter = new NativePromoAdapter(host, activity);
        // createHolder and bindItem are called directly, so this test needs no refresh and no
        // store.
        CandidateHolder<App> row = adapter.createHolder(new FrameLayout(activity), 1);
        App app = new App("com.example.weather");
        app.setRating(3.5f);
        adapter.bindItem(row, app, 4);
        RatingBar rating = (RatingBar) row.itemView.findViewById(R.id.tv_rating);
        // A rating of exactly 3.5 makes the bar INVISIBLE rather than GONE, so it keeps its space
        // in the row; 3.6 shows it.
        assertEquals(View.INVISIBLE, rating.getVisibility());
        app.setRating(3.6f);
        adapter.bindItem(row, app, 4);
        assertEquals(View.VISIBLE, rating.getVisibility());
    }
}
