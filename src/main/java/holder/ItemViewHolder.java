package holder;

import android.view.View;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

/** The minifier's name for BRVAH's QuickViewHolder. */
public class ItemViewHolder extends QuickViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
