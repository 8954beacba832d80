/*
 * List row holder whose item view is the holder's view cast to TextView; the holder is kept for
 * binding the row.
 */
package app.wifi;

import android.widget.TextView;

import recycler.ViewHolder;
import views.LambdaHolder;

public final class TextItemViewHolder extends ViewHolder {
    public final LambdaHolder binding;

    public TextItemViewHolder(LambdaHolder holder) {
        super((TextView)holder.view);
        this.binding = holder;
    }
}
