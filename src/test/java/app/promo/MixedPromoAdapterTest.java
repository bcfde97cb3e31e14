/*
 * Tests MixedPromoAdapter through a host subclass that holds a list of NativePromoAdapter
 * candidates and chooses a candidate's type for each row. Candidate rows are bound through
 * CandidateHolder, and onAppBound records them by title. The first test uses one candidate. In the
 * second there are two, and only the later one is refreshed, so it becomes ready first. Both tests
 * rely on TestSupport's store server and waitFor.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixedPromoAdapterTest extends TestSupport {
    /**
     * The host list is the eight-row adapter from NativePromoAdapterTest, which records the
     * positions it binds.
     */
    private final NativePromoAdapterTest.HostAdapter host = new NativePromoAdapterTest.HostAdapter();

    /** The host's subclass: native candidates, whose rows are type 1 up to row 4 and then type 2. */
    static class HostMixedAdapter extends MixedPromoAdapter {
        final List<NativePromoAdapter> candidates = new ArrayList<>();
        final List<String> bound = new ArrayList<>();

        HostMixedAdapter(RecyclerView.Adapter adapter, Activity activity, int count) {
            super(adapter, activity);
            for (int i = 0; i < count; i++) {
                candidates.add(new NativePromoAdapter(this, activity));
            }
            // Each candidate is given this mixed adapter as its host, and items is set only after
            // all candidates exist.
            items = candidates;
        }

        @Override
        protected int getTypeForPosition(int i) {
            // The type is i/5+1, capped at the candidate count: with one candidate every row gives
            // 1; with two, rows 0 to 4 give 1 and row 9 gives 9/5+1 = 2.
            return Math.min(i / 5 + 1, items.size());
        }

        @Override
        protected boolean isDifferent(Object first, Object second) {
            // Candidates count as different only when they are distinct objects.
            return first != second;
        }

        @Override
        public String getHeader() {
            return null;
        }

        @Override
        protected void onAppBound(Object item) {
            bound.add(((App) item).getTitle());
        }
    }

    private String bindRow(HostMixedAdapter mixed, int position) {
        // The holder is created from the row's own reported view type, as RecyclerView would do,
        // and is then bound.
        RecyclerView.ViewHolder row = mixed.onCreateViewHolder(new FrameLayout(activity), mixed.getItemViewType(position));
        assertTrue(row instanceof CandidateHolder);
        mixed.onBindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void showsWhatItsCandidateHandsIt() throws Exception {
        HostMixedAdapter mixed = new HostMixedAdapter(host, activity, 1);
        mixed.loadBatch(false, 0);
        waitFor(mixed::isReady);
        // Eight host rows plus two promo rows give ten; row 4 is a promo row of type 1 and row 5
        // is a host row of type 0.
        assertEquals(10, mixed.getItemCount());
        assertEquals(1, mixed.getItemViewType(4));
        assertEquals(0, mixed.getItemViewType(5));
        assertFalse(mixed.accept(new NativePromoAdapter(host, activity), List.of()));

        // Rows 4 and 9 show the two apps the store serves, in order, and each bind calls
        // onAppBound once.
        assertEquals("Notes", bindRow(mixed, 4));
        assertEquals("Weather", bindRow(mixed, 9));
        assertEquals(List.of("Notes", "Weather"), mixed.bound);
        // View type 0 yields a host holder, not a CandidateHolder.
        assertFalse(mixed.onCreateViewHolder(new FrameLayout(activity), 0) instanceof CandidateHolder);
    }

    @Test
    public void aSecondCandidateHandsItsBatchFirstAndTheFirstStillReachesIt() throws Exception {
        HostMixedAdapter mixed = new HostMixedAdapter(host, activity, 2);
        // Only the second candidate is refreshed, so at first it alone loads.
        mixed.candidates.get(1).refresh();
        waitFor(mixed::isReady);
        // Row 9 maps to the second candidate's type 2 through getTypeForPosition.
        assertEquals(2, mixed.getItemViewType(9));

        // The first is not ready: it is attached to start loading, and the second's holder stands in.
        assertEquals(2, mixed.getPendingCount());
        bindRow(mixed, 4);
        // Binding row 4, which belongs to the first candidate, set that candidate loading; this
        // waits until the pending count reaches 4.
        waitFor(() -> mixed.getPendingCount() == 4);
        assertEquals("Notes", bindRow(mixed, 4));
        assertEquals("Notes", bindRow(mixed, 9));
        // Both rows now show the first candidate's app, and each bind is recorded.
        assertEquals(List.of("Notes", "Notes"), mixed.bound);
    }
}
