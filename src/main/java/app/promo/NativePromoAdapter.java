/*
 * Supplies native rows for promoted apps. The constructor builds the same resolver stack as the
 * banner and fills a PriorityQueue from the promote resource. loadBatch polls a batch on a new
 * thread, resolves each app, and hands the online ones to addItems. Because recycle is set, polled
 * apps go back into the queue, so the pool never shrinks. NativeHolder binds one app per row and
 * opens its store page when the action button is tapped.
 */
package app.promo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

public class NativePromoAdapter extends AppCandidate<App> {
    private AppResolver loader;
    /**
     * Uses App's natural ordering, which PriorityQueue requires; that order decides which apps
     * each batch takes.
     */
    private PriorityQueue<App> pendingApps;
    private int batchSize;
    private boolean recycle;

    public NativePromoAdapter(RecyclerView.Adapter adapter, Activity activity) {
        super(adapter, activity);
        pendingApps = new PriorityQueue<>();
        // Default number of apps per batch; loadBatch uses its count argument instead.
        batchSize = 5;
        recycle = true;
        setCandidateType(0);
        AppDatabase database = new AppDatabase(activity);
        AppImageStore imageStore = new AppImageStore(activity);
        CachedAppProcessor cacheManager = new CachedAppProcessor(database, imageStore);
        AppFetcher fetcher = new AppFetcher();
        this.loader = new AppResolver(activity, cacheManager, fetcher);
        pendingApps.addAll(PromoAppLoader.loadApps(activity));
    }

    /**
     * 判断两个应用是否不同。
     *
     * @param app1 第一个应用
     * @param app2 第二个应用
     * @return 如果两个应用的包名不同，返回true；否则返回false。
     */
    @Override
    protected boolean isDifferent(App app1, App app2) {
        try {
            // A thrown exception, such as one from a null package name, counts as different.
            return !app1.getPackageName().equals(app2.getPackageName());
        } catch (Exception unused) {
            return true;
        }
    }

    /**
     * 加载一批推荐应用。
     *
     * @param force  未使用。
     * @param count  要加载的应用数量。
     */
    @Override
    public void loadBatch(boolean force, final int count) {
        // An empty queue starts no thread and adds nothing.
        if (pendingApps.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<App> polledApps = NativePromoAdapter.this.pollApps(count);
                    List<App> onlineApps = new LinkedList<>();
                    for (App app : polledApps) {
                        try {
                            // Each app is resolved on its own, so a failure drops only that app
                            // from the batch.
                            App resolvedApp = NativePromoAdapter.this.loader.resolve(app);
                            if (resolvedApp.isOnline()) {
                                onlineApps.add(resolvedApp);
                            }
                        } catch (Exception unused) {
                        }
                    }
                    // addItems runs on the worker thread with only the online apps, which may be
                    // none.
                    NativePromoAdapter.this.addItems(onlineApps);
                }
            }).start();
        }
    }

    /**
     * Takes up to count apps.
     */
    private List<App> pollApps(int count) {
        // Example: with 3 pending apps and count 5, this returns 3 apps and, with recycle set,
        // puts all 3 back.
        List<App> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            App app = pendingApps.poll();
            if (app == null) {
                break;
            }
            result.add(app);
        }
        if (recycle) {
            pendingApps.addAll(result);
        }
        return result;
    }

    @Override
    public String getHeader() {
        return null;
    }


    @Override
    public CandidateHolder<App> createHolder(ViewGroup viewGroup, int viewType) {
        return new NativeHolder(inflate(R.layout.app_native_layout, viewGroup));
    }

    /**
     * 绑定应用到持有者的视图。
     *
     * @param holder 持有者视图。
     * @param app    要绑定的应用。
     */
    @Override
    public void bindItem(CandidateHolder<App> holder, App app, int position) {
        if (holder instanceof NativeHolder) {
            ((NativeHolder) holder).bind(app);
        }
    }

    /**
     * Empty hook: nothing extra happens when an app is bound.
     */
    @Override
    protected void onAppBound(App app) {
    }


    private class NativeHolder extends CandidateHolder<App> implements View.OnClickListener {
        private final TextView ageView;
        private final Button actionButton;
        private final TextView titleView;
        private final ImageView iconView;
        private final RatingBar ratingBar;
        private final TextView bodyView;
        private final ViewGroup providerView;

        NativeHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            bodyView = (TextView) view.findViewById(R.id.tv_description);
            iconView = (ImageView) view.findViewById(R.id.tv_icon);
            actionButton = (Button) view.findViewById(R.id.tv_action);
            ageView = (TextView) view.findViewById(R.id.tv_age_restriction);
            ratingBar = (RatingBar) view.findViewById(R.id.tv_rating);
            providerView = (ViewGroup) view.findViewById(R.id.provider_view);
        }

        @Override
        public void bind(App app) {
            titleView.setText(app.getTitle());
            iconView.setImageBitmap(app.getBitmap());
            // Example: a rating of 3.5 hides the bar and 3.6 shows it; INVISIBLE keeps the bar's
            // layout space.
            if (app.getRating() > 3.5f) {
                ratingBar.setRating(app.getRating());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }
            bodyView.setText(app.getShortDescription());
            // The age restriction is shown as its plain number.
            ageView.setText(String.valueOf(app.getAgeRestriction()));
            // The tag carries the app to onClick, which receives only the view.
            actionButton.setTag(app);
            actionButton.setOnClickListener(this);
        }

        /**
         * 处理点击事件的方法。
         *
         * @param view 被点击的视图。
         */
        @Override
        public void onClick(View view) {
            App app = (App) view.getTag();
            // A button that was never bound has no tag and is ignored.
            if (app == null) {
                return;
            }
            RatingHelper.openStore(view.getContext(), app.getPackageName());
        }
    }

}
