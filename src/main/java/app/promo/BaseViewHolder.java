/*
 * RecyclerView row holder whose subclasses implement how a locked state is shown.
 */
package app.promo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setLocked(boolean locked);
}
