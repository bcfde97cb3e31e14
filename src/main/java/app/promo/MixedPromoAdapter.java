/*
 * Mixes rows from several promo candidates into a wrapped RecyclerView adapter. View type 0
 * belongs to the wrapped adapter and type t belongs to items[t - 1]. accept queues each
 * candidate's delivered items under its zero-based index, and getItem reads them back with
 * viewType - 1, so the two numberings must stay in step. When the requested candidate is not
 * ready, holder creation falls back to the first ready candidate and then to the wrapped adapter.
 */
package app.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class MixedPromoAdapter extends AppCandidate implements AppCandidateFilter {
    protected List<? extends AppCandidate> items;
    /**
     * Keyed by a candidate's index in items; each value holds items not yet consumed.
     */
    private SparseArray<Queue> pendingByType = new SparseArray<>();
    private SparseArray<Class<? extends CandidateHolder>> viewHolderTypes = new SparseArray<>();

    public MixedPromoAdapter(RecyclerView.Adapter adapter, Activity activity) {
        super(adapter, activity);
    }

    private AppCandidate getCandidate(int type) {
        // Type t is candidate t - 1; type 0 is the wrapped adapter's own row.
        return items.get(type - 1);
    }

    @Override
    public void loadBatch(boolean temp, int itemCount) {
        for (AppCandidate item : items) {
            if (item != null) {
                item.refresh();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = viewType != 0 ? createHolder(viewGroup, viewType) : null;
        // A null holder from createHolder means no candidate was ready, so the wrapped adapter
        // builds a type 0 row instead.
        return holder != null ? holder : adapter.onCreateViewHolder(viewGroup, 0);
    }

    @Override
    public CandidateHolder createHolder(ViewGroup viewGroup, int viewType) {
        AppCandidate candidate = getCandidate(viewType);
        if (!candidate.isReady()) {
            // The unready candidate is attached to this adapter and activity before a substitute
            // is sought.
            candidate.attach(getAdapter(), getActivity());
            candidate = findFirstReady();
        }

        if (candidate == null || !candidate.isReady()) {
            return null;
        }
        return candidate.createHolder(viewGroup, viewType);
    }

    @Override
    public void bindItem(CandidateHolder candidateHolder, Object item, int position) {
        candidateHolder.bind(item);
    }

    @Override
    protected int getPendingCount() {
        int count = 0;
        for (int index = 0; index < pendingByType.size(); index++) {
            count += pendingByType.valueAt(index).size();
        }

        return count;
    }

    @Override
    protected Object getItem(int viewType, int nth) {
        Queue queue = pendingByType.get(viewType - 1);
        // Example: viewType 2 reads queue 1; if nth is past its size, or there is no queue, the
        // result is null. The queue is copied because Queue has no index access.
        return queue != null && nth < queue.size() ? new ArrayList(queue).get(nth) : null;
    }

    private AppCandidate findFirstReady() {
        for (AppCandidate next : items) {
            if (next != null && next.isReady()) {
                return next;
            }
        }

        return null;
    }

    @Override
    public boolean accept(AppCandidate appCandidate, List list) {
        int index = items.indexOf(appCandidate);
        if (index != -1) {
            if (list != null) {
                Queue queue = pendingByType.get(index);
                if (queue == null) {
                    queue = new LinkedList();
                    pendingByType.put(index, queue);
                }
                for (Object item : list) {
                    queue.add(item);
                }
            }
            // A known candidate is accepted even with a null list; an unknown one returns false.
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position) == 0 ? 0 : getTypeForPosition(position);
    }

    protected abstract int getTypeForPosition(int position);
}
