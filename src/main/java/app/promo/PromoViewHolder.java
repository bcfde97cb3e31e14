/*
 * Holds an image and a lock badge for one grid item, and hides the image while the item is locked
 * and not unlocked.
 */
package app.promo;

import android.view.View;
import android.widget.ImageView;

public class PromoViewHolder extends BaseViewHolder<Integer> {
    public ImageView imageView;
    public ImageView lockedView;
    private boolean unlocked;
    private boolean locked;

    public PromoViewHolder(View view) {
        super(view);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        lockedView = (ImageView) itemView.findViewById(R.id.lockedView);
    }

    /**
     * The lock badge keeps its layout space when hidden.
     */
    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
        lockedView.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        // Uses the locked value from the last setLocked call; example: locked true and unlocked
        // false hide the image but keep its space.
        imageView.setVisibility((locked && !unlocked) ? View.INVISIBLE : View.VISIBLE);
    }
}
