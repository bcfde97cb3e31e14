/*
 * Checks two view helpers without an activity. BitmapPagerAdapter builds one page per bitmap,
 * adding it to the pager when instantiated and removing it when destroyed. PromoViewHolder
 * switches a lock badge and an icon according to its locked and unlocked flags.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromoViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pagerShowsOneImagePerBitmap() {
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        BitmapPagerAdapter adapter = new BitmapPagerAdapter(context, List.of(first, second));
        ViewPager pager = new ViewPager(context);

        assertEquals(2, adapter.getCount());
        View page = (View) adapter.instantiateItem(pager, 1);
        assertEquals(1, pager.getChildCount());
        ImageView image = (ImageView) page.findViewById(R.id.imageView);
        // assertSame checks identity, so the page must show the very bitmap it was given, not a
        // copy.
        assertSame(second, ((BitmapDrawable) image.getDrawable()).getBitmap());
        adapter.destroyItem(pager, 1, page);
        // destroyItem must remove the page it was handed from the pager.
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void lockedRowShowsTheBadgeAndHidesTheIconUntilUnlocked() {
        FrameLayout row = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.imageView);
        ImageView badge = new ImageView(context);
        badge.setId(R.id.lockedView);
        row.addView(icon);
        row.addView(badge);
        // The holder looks its views up by the ids imageView and lockedView, so the row is built
        // by hand with those ids.
        PromoViewHolder holder = new PromoViewHolder(row);

        holder.setLocked(true);
        holder.setUnlocked(false);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Locked and not yet unlocked: the badge shows and the icon is hidden, though kept in the
        // layout.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        holder.setUnlocked(true);
        // Unlocking shows the icon even while the row is still locked.
        assertEquals(View.VISIBLE, icon.getVisibility());
        holder.setLocked(false);
        holder.setUnlocked(false);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // When not locked, the badge is hidden and the icon shows even though unlocked is false.
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
