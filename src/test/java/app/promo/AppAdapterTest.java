/*
 * Checks AppAdapter, which resolves its app list through the resolver and calls onDismissed on the
 * completion listener once a batch has finished loading. The helper wires a fresh adapter to a
 * list, the test resolver and a listener that appends "done" on each completion, so counting
 * entries counts finished batches. The activity, resolver and waitFor come from TestSupport.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppAdapterTest extends TestSupport {

    /**
     * Several adapters may share one done list, each adding one entry when its batch finishes.
     */
    private AppAdapter adapter(List<App> apps, List<String> done) {
        AppAdapter adapter = new AppAdapter(activity);
        adapter.setAppList(apps);
        adapter.setClient(resolver(activity));
        adapter.setCompletionListener(new AppPromoListener() {
            @Override
            public void onAppLoaded(App app) {
            }

            @Override
            public void onDismissed() {
                done.add("done");
            }
        });
        return adapter;
    }

    @Test
    public void showsTheIconsOfTheBatchAndReportsClicks() throws Exception {
        List<String> done = new ArrayList<>();
        List<App> clicked = new ArrayList<>();
        // Fetches the promoted apps, which the store serves as notes and weather.
        List<App> apps = PromoAppLoader.loadApps(activity);
        AppAdapter adapter = adapter(apps, done);
        adapter.setClickListener(clicked::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Waits for the batch to finish before layout. RecyclerView only creates its children
        // during measure and layout, here at 480 by 800.
        adapter.start();
        waitFor(() -> done.size() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // One card per resolved app: two apps give two children.
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        assertEquals(View.VISIBLE, card.getVisibility());
        ImageView icon = (ImageView) card.findViewById(R.id.imageButton);
        assertNotNull(icon.getDrawable());
        // A click on the icon passes the resolved App, with its title filled in, to the click
        // listener.
        icon.performClick();
        assertEquals(1, clicked.size());
        assertNotNull(clicked.get(0).getTitle());

        // Apps already resolved and cached load at once; the batch completes once, when all are in.
        adapter(apps, done).start();
        assertEquals(List.of("done", "done"), done);
    }

    @Test
    public void batchKeepsWholeMultiplesOfTheLimitAndTheParallelCap() throws Exception {
        List<App> apps = List.of(new App("com.example.notes"), new App("com.example.weather"),
                new App("com.example.missing"));
        List<String> done = new ArrayList<>();
        // Of three apps, two resolve and one is missing. With the limit enabled at 2, the two
        // resolved apps make one whole batch and both are kept.
        AppAdapter limited = adapter(apps, done);
        limited.setLimitEnabled(true);
        limited.setLimit(2);
        limited.start();
        waitFor(() -> done.size() == 1);
        assertEquals(2, limited.getItemCount());

        // This adapter never calls setLimitEnabled, yet a limit of 1 with a parallel cap of 1
        // still leaves one item. Its completion is the second entry in done.
        AppAdapter capped = adapter(apps, done);
        capped.setLimit(1);
        capped.setMaxParallel(1);
        capped.start();
        waitFor(() -> done.size() == 2);
        assertEquals(1, capped.getItemCount());

        // A batch whose last load fails completes too.
        adapter(List.of(new App("com.example.notes"), new App("com.example.missing")), done).start();
        waitFor(() -> done.size() == 3);
    }
}
