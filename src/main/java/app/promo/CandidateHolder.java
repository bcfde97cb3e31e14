/*
 * Row holder for AppCandidate's candidate rows; subclasses fill the row from one item.
 */
package app.promo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CandidateHolder<T> extends RecyclerView.ViewHolder {
    public CandidateHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
