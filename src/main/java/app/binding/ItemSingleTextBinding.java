package app.binding;

import android.view.View;
import android.widget.TextView;

/** A row that is one text; the root may be the text itself. */
public final class ItemSingleTextBinding {
    public final View root;
    public final TextView text;

    public ItemSingleTextBinding(View root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
