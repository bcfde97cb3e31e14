package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixedPromoAdapterTest extends TestSupport {

    /** The host's subclass: one native candidate, whose rows are type 1. */
    static class HostMixedAdapter extends MixedPromoAdapter {
        final NativePromoAdapter candidate;

        HostMixedAdapter(RecyclerView.Adapter adapter, Activity activity) {
            super(adapter, activity);
            candidate = new NativePromoAdapter(this, activity);
            items = List.of(candidate);
        }

        @Override
        protected int getTypeForPosition(int i) {
            return 1;
        }

        @Override
        protected boolean isDifferent(Object first, Object second) {
            return first != second;
        }

        @Override
        public String getHeader() {
            return null;
        }

        @Override
        protected void onAppBound(Object item) {
        }
    }

    @Test
    public void queuesWhatItsCandidatesHandItAndCreatesRowsFromThem() throws Exception {
        NativePromoAdapterTest.HostAdapter host = new NativePromoAdapterTest.HostAdapter();
        HostMixedAdapter mixed = new HostMixedAdapter(host, activity);
        mixed.loadBatch(false, 0);
        waitFor(mixed::isReady);
        assertEquals(9, mixed.getItemCount());
        assertEquals(1, mixed.getItemViewType(4));
        assertFalse(mixed.accept(new NativePromoAdapter(host, activity), List.of()));

        FrameLayout parent = new FrameLayout(activity);
        // Not ready yet: the candidate is attached to start loading, and the host's row stands in.
        assertFalse(mixed.onCreateViewHolder(parent, 1) instanceof CandidateHolder);
        waitFor(mixed.candidate::isReady);
        assertTrue(mixed.onCreateViewHolder(parent, 1) instanceof CandidateHolder);
        assertFalse(mixed.onCreateViewHolder(parent, 0) instanceof CandidateHolder);
    }
}
