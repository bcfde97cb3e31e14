package app.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the host's adapter and places loaded items among its rows: after every native_freq
 * wrapped rows comes one candidate row, while loaded items last. Wrapped rows are view type 0,
 * candidate rows the candidate type plus one.
 */
public abstract class AppCandidate<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected RecyclerView.Adapter adapter;
    private final AppCandidateFilter filter;
    private Activity activity;
    private final List<T> loaded = new ArrayList<>();
    private int candidateType;
    private final int frequency;

    public AppCandidate(RecyclerView.Adapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
        filter = adapter instanceof AppCandidateFilter ? (AppCandidateFilter) adapter : null;
        frequency = activity.getResources().getInteger(R.integer.native_freq);
    }

    public abstract void loadBatch(boolean force, int count);

    public abstract CandidateHolder<T> createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(CandidateHolder<T> holder, T item, int position);

    protected abstract boolean isDifferent(T first, T second);

    public abstract String getHeader();

    protected abstract void onAppBound(T item);

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setCandidateType(int candidateType) {
        this.candidateType = candidateType;
    }

    /**
     * Wraps another adapter and starts loading; batches still go to the filter it was made on.
     */
    public void attach(RecyclerView.Adapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
        refresh();
    }

    public void refresh() {
        loadBatch(false, activity.getResources().getInteger(R.integer.native_batch_size));
    }

    public boolean isReady() {
        return getPendingCount() > 0;
    }

    protected int getPendingCount() {
        return loaded.size();
    }

    public View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(layout, parent, false);
    }

    /**
     * Keeps the items that differ from every one already held. The adapter it was made on, if an
     * AppCandidateFilter, is offered them too; one that accepts them shows them.
     */
    protected void addItems(final List<T> items) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<T> fresh = new ArrayList<>();
                for (T item : items) {
                    if (isNew(item, loaded) && isNew(item, fresh)) {
                        fresh.add(item);
                    }
                }
                loaded.addAll(fresh);
                if (filter != null && filter.accept(AppCandidate.this, fresh)) {
                    ((RecyclerView.Adapter) filter).notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    private boolean isNew(T item, List<T> held) {
        for (T other : held) {
            if (!isDifferent(item, other)) {
                return false;
            }
        }
        return true;
    }

    private int candidateRows() {
        return Math.min(getPendingCount(), adapter.getItemCount() / frequency);
    }

    /**
     * The candidate index of a row, or -1 for a wrapped row.
     */
    private int candidateIndex(int position) {
        int step = frequency + 1;
        int index = (position + 1) / step - 1;
        return (position + 1) % step == 0 && index < candidateRows() ? index : -1;
    }

    private int wrappedPosition(int position) {
        return position - Math.min(candidateRows(), (position + 1) / (frequency + 1));
    }

    @Override
    public int getItemViewType(int position) {
        return candidateIndex(position) == -1 ? 0 : candidateType + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? adapter.onCreateViewHolder(parent, 0) : createHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = candidateIndex(position);
        if (index == -1) {
            adapter.onBindViewHolder(holder, wrappedPosition(position));
        } else {
            int type = getItemViewType(position);
            int nth = 0;
            for (int row = frequency; row < position; row += frequency + 1) {
                nth += getItemViewType(row) == type ? 1 : 0;
            }
            T item = getItem(type, nth);
            if (item != null) {
                bindItem((CandidateHolder<T>) holder, item, position);
                onAppBound(item);
            }
        }
    }

    /**
     * The nth item that the candidate rows of a view type show.
     */
    protected T getItem(int viewType, int nth) {
        return nth < loaded.size() ? loaded.get(nth) : null;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + candidateRows();
    }
}
