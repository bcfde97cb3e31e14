/*
 * ViewPager adapter with one page per bitmap. Each page inflates preview_item and puts its bitmap
 * into imageView. The page object is the view itself, so isViewFromObject compares identity and
 * destroyItem removes that view. The list is kept by reference, and getCount reads its current
 * size on every call.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class BitmapPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<Bitmap> bitmaps;

    BitmapPagerAdapter(Context context, List<Bitmap> bitmaps) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bitmaps = bitmaps;
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps
        // existing pages rather than recreating them.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing false applies the container's layout params without attaching the view; addView
        // below attaches it once.
        View view = inflater.inflate(R.layout.preview_item, container,
                false);
        ImageView imageView = (ImageView) view
                .findViewById(R.id.imageView);
        imageView.setImageBitmap(bitmaps.get(position));
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
