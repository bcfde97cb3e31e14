/*
 * Fills a RecyclerView with promoted apps taken in batches from a queue of candidates. setAppList
 * supplies the queue, and start sizes the batch and fires one loadNext per slot. An online, cached
 * candidate comes back at once through onAppAvailable; any other is resolved by a CrossPromoTask
 * that reports back to this adapter. pendingLoads counts slots still in flight, and the completion
 * listener's onDismissed fires when it reaches zero. Shown apps live in displayed, which also
 * backs the item count, binding and click lookup.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder>
        implements View.OnClickListener, AppLoadListener {

    private Context context;
    private AppResolver client;

    /**
     * Candidates not yet tried, consumed from the head by loadNext.
     */
    private Queue<App> pending = new LinkedList<>();
    /**
     * Apps that resolved online, in arrival order; adapter positions index into this list.
     */
    private List<App> displayed = new LinkedList<>();
    private int batchSize;

    private boolean limitEnabled;
    private int limit;

    private int maxParallel;
    /**
     * Raised by the whole batch in start and lowered once per settled slot; zero means the batch
     * is done.
     */
    private int pendingLoads = 0;

    private int appType;

    private AppListener clickListener;

    private AppPromoListener completionListener;

    public AppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(AppViewHolder appViewHolder, int position) {
        bindHolder(appViewHolder, position);
    }

    /**
     * An offline app gives up its slot to the next queued candidate, so pendingLoads stays
     * unchanged on that path; with no candidate left the slot is released.
     */
    @Override
    public void onAppAvailable(App app) {
        if (app.isOnline()) {
            displayed.add(app);
            notifyItemInserted(displayed.size() - 1);
            pendingLoads--;
        } else {
            if (canLoadMore()) {
                loadNext();
            } else {
                pendingLoads--;
            }
        }
        // Checked on every path, so a batch whose last slot is an offline app with no replacement
        // still reports completion.
        if (pendingLoads == 0) {
            if (completionListener != null) {
                completionListener.onDismissed();
            }
        }
    }

    /**
     * True only while candidates remain and fewer apps are shown than the batch size; e.g. 3
     * pending, 2 shown and a batch of 4 gives true, but 4 shown gives false.
     */
    private boolean canLoadMore() {
        boolean hasMore = pending.size() > 0;
        boolean underLimit = displayed.size() < batchSize;
        return hasMore && underLimit;
    }

    @Override
    public void onAppFailed(App app) {
        // The whole list is refreshed because the failed app's index, if it is present, is not
        // tracked.
        displayed.remove(app);
        pendingLoads--;
        notifyDataSetChanged();
        if (pendingLoads == 0 && completionListener != null) {
            completionListener.onDismissed();
        }
    }

    private void loadNext() {
        App app = pending.poll();
        if (app != null) {
            app.setIconSize(appType);

            // Cached online apps skip the task and settle synchronously, recursing into
            // onAppAvailable within this call.
            if (app.isOnline() && app.isCached()) {
                onAppAvailable(app);
            } else {
                CrossPromoTask task = new CrossPromoTask(client, this);
                task.execute(app);
            }
        }
    }

    public void start() {
        batchSize = computeLimit();
        // Every slot is counted before the first loadNext, because a cached app calls back into
        // onAppAvailable before loadNext returns.
        pendingLoads += batchSize;
        for (int i = 0; i < batchSize; i++) {
            loadNext();
        }
    }

    /**
     * Starts from the full queue size, rounds down to a multiple of limit when limiting is on,
     * then clamps against maxParallel unless that is 0.
     */
    private int computeLimit() {
        int clampedLimit = pending.size();

        if (limitEnabled) {
            clampedLimit = MathUtil.roundDownToMultiple(pending.size(), limit);
        }

        if (maxParallel != 0) {
            clampedLimit = MathUtil.clampToStep(clampedLimit, limit, maxParallel);
        }

        return clampedLimit;
    }

    public AppViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.app_icon_layout, viewGroup, false);
        v.setOnClickListener(this);
        return new AppViewHolder(v);
    }

    /**
     * Note: bind should only do binding, no view creating in here!
     */
    public void bindHolder(AppViewHolder appViewHolder, int position) {
        // Stores the position so onClick can map the icon back to its app.
        appViewHolder.setPosition(position);
        appViewHolder.icon.setOnClickListener(this);

        App app = displayed.get(position);
        // A null, offline or bitmap-less app keeps its card hidden instead of showing an empty
        // icon.
        if (app != null && app.isOnline() && app.getBitmap() != null) {
            appViewHolder.setIcon(app.getBitmap());
            appViewHolder.setCardVisible(true);
        } else {
            appViewHolder.setCardVisible(false);
        }
    }

    @Override
    public int getItemCount() {
        return displayed.size();
    }

    /**
     * The current assumption is that only the thumbnail will be clicked.
     */
    @Override
    public void onClick(View view) {
        // The holder comes from the tag that AppViewHolder's constructor puts on the icon view.
        AppViewHolder holder = (AppViewHolder) view.getTag();
        if (holder != null && clickListener != null) {
            int position = holder.getBoundPosition();
            App app = displayed.get(position);
            if (app != null) {
                clickListener.onAppLoaded(app);
            }
        }
    }

    public void setCompletionListener(AppPromoListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMaxParallel(int maxParallel) {
        this.maxParallel = maxParallel;
    }

    public void setLimitEnabled(boolean limitEnabled) {
        this.limitEnabled = limitEnabled;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setClient(AppResolver client) {
        this.client = client;
    }

    /**
     * Call before start, since start sizes the batch from this queue; the list is copied, and
     * displayed is reset to empty with room for every candidate.
     */
    public void setAppList(List<App> pending) {
        this.pending = new LinkedList<>(pending);
        this.displayed = new ArrayList<>(pending.size());
    }

    public void setClickListener(AppListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the icon and its card; the card is the row's root view and starts hidden until a bind
     * shows it.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private View card;
        private int position;

        AppViewHolder(View v) {
            super(v);
            card = v;
            icon = (ImageView) v.findViewById(R.id.imageButton);
            icon.setTag(this);
            setCardVisible(false);
        }

        public void setIcon(Bitmap bitmap) {
            icon.setImageBitmap(bitmap);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getBoundPosition() {
            return position;
        }

        public void setCardVisible(boolean visible) {
            card.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
