package app.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Combines several candidates behind one adapter; view type 0 is the wrapped adapter's own row,
 * and other types choose a candidate.
 */
public abstract class MixedPromoAdapter extends AppCandidate implements AppCandidateFilter {
    protected List<? extends AppCandidate> items;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder createNativeHolder = i != 0 ? createHolder(viewGroup, i) : null;
        // A null holder from createHolder falls back to the wrapped adapter's type-0 holder.
        return createNativeHolder != null ? createNativeHolder : adapter.onCreateViewHolder(viewGroup, 0);
    }

    @Override
    public CandidateHolder createHolder(ViewGroup viewGroup, int i) {
        AppCandidate niceAdCandidate = getCandidate(i);
        // An unready candidate is attached so it can start loading, and the first ready one stands
        // in for it.
        if (!niceAdCandidate.isReady()) {
            niceAdCandidate.attach(getAdapter(), getActivity());
            niceAdCandidate = findFirstReady();
        }

        if (niceAdCandidate == null || !niceAdCandidate.isReady()) {
            return null;
        }
        return niceAdCandidate.createHolder(viewGroup, i);
    }

    @Override
    public void bindItem(CandidateHolder candidateHolder, Object obj, int i) {
        candidateHolder.bind(obj);
    }

    @Override
    protected int getPendingCount() {
        int i = 0;
        for (int i2 = 0; i2 < pendingByType.size(); i2++) {
            i += pendingByType.valueAt(i2).size();
        }

        return i;
    }

    @Override
    protected Object getItem(int viewType, int nth) {
        Queue queue = pendingByType.get(viewType - 1);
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
        int indexOf = items.indexOf(appCandidate);
        if (indexOf != -1) {
            if (list != null) {
                Queue queue = pendingByType.get(indexOf);
                if (queue == null) {
                    queue = new LinkedList();
                    pendingByType.put(indexOf, queue);
                }
                for (Object offer : list) {
                    queue.add(offer);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int i) {
        // Rows the base class marks as 0 stay with the wrapped adapter.
        return super.getItemViewType(i) == 0 ? 0 : getTypeForPosition(i);
    }

    protected abstract int getTypeForPosition(int i);
}
