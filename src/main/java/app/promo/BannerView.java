/*
 * Shows one promoted app at a time in an inflated banner and rotates through a queue of apps
 * loaded from resources. Each tick polls the queue. An installed app is dropped and the next tick
 * is posted at once; any other app goes to a CrossPromoTask, which reports back through
 * AppLoadListener. An available online app is shown on the main thread and put back at the tail of
 * the queue. The next tick comes 8 seconds after a success and 10 seconds after a failure, and
 * ticks stop while paused or when the banner has no parent.
 */
package app.promo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BannerView extends AdBase.BannerAdapterBase implements Runnable, View.OnClickListener, AppLoadListener {
    /**
     * Bound to the Looper of the thread that built the view; it drives the ticks, while
     * mainHandler is used only to update the views.
     */
    private Handler handler;
    private View bannerView;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconView;
    private AppResolver loader;
    private Handler mainHandler;
    private AppPromoListener listener;
    /**
     * FIFO of apps still in rotation; installed and failed apps are never put back, so it can run
     * dry.
     */
    private Queue<App> pendingApps;
    private App currentApp;

    public BannerView(Context context) {
        super(context);
        pendingApps = new LinkedList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handler = new Handler();
        loader = createLoader(context);
        pendingApps.addAll(getApps(context));
    }

    private View inflateBanner() {
        bannerView = View.inflate(context, R.layout.app_banner_layout,
                null);
        titleView = (TextView) bannerView.findViewById(R.id.tv_title);
        descriptionView = (TextView) bannerView
                .findViewById(R.id.tv_description);
        iconView = (ImageView) bannerView.findViewById(R.id.tv_icon);
        return bannerView;
    }

    @Override
    public View getView() {
        bannerView = inflateBanner();
        // Clearing first keeps repeated getView calls from running two rotations at once.
        handler.removeCallbacks(this);
        handler.post(this);
        return bannerView;
    }

    private AppResolver createLoader(Context context) {
        AppDatabase database = new AppDatabase(context);
        AppImageStore imageStore = new AppImageStore(context);
        CachedAppProcessor cacheManager = new CachedAppProcessor(database, imageStore);
        AppFetcher fetcher = new AppFetcher();
        return new AppResolver(context, cacheManager, fetcher);
    }

    private List<App> getApps(Context context) {
        return PromoAppLoader.loadApps(context);
    }

    @Override
    public void run() {
        // 只有 bannerView 存在并已附加到父视图时才继续
        if (bannerView == null || bannerView.getParent() == null) {
            return;
        }

        // 尝试从待处理队列中获取下一个应用程序
        App app = pendingApps.poll();
        // An empty queue ends the rotation; nothing is left to show.
        if (app == null) {
            return;
        }

        // 如果应用已安装，则调度下一个滴答
        if (PackageInstallChecker.isInstalled(this.context, app)) {
            handler.post(this);
            return;
        }

        // 如果应用未安装，则启动异步任务进行处理
        new CrossPromoTask(loader, this).execute(app);
    }

    private void showApp(App app) {
        currentApp = app;
        titleView.setText(app.getTitle());
        iconView.setImageBitmap(app.getBitmap());
        descriptionView.setText(app.getShortDescription());
        bannerView.setOnClickListener(this);
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // currentApp is set here because the click listener is only attached in showApp.
        RatingHelper.openStore(context, currentApp.getPackageName());
        try {
            callback.onClicked(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果有监听器设置，则触发对应事件
        if (this.listener != null) {
            this.listener.onAppLoaded(currentApp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With pending ticks removed, the rotation stays stopped until onResume posts a new one.
        handler.removeCallbacks(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(this);
        handler.post(this);
    }

    /**
     * Only online apps are shown and kept in the rotation; the next tick comes after 8 seconds
     * either way, and replaces any tick already pending.
     */
    @Override
    public void onAppAvailable(final App app) {
        if (app.isOnline()) {
            mainHandler.post(() -> showApp(app));
            pendingApps.offer(app);
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, 8000);
    }

    @Override
    public void onAppFailed(App app) {
        handler.removeCallbacks(this);
        // The failed app is not put back in the queue, and the next tick waits 10 seconds instead
        // of 8.
        handler.postDelayed(this, 10000);
    }

    public void setListener(AppPromoListener appPromoListener) {
        this.listener = appPromoListener;
    }
}
