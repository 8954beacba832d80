package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelor.signal.R;

/** A row that is one text; the root may be the text itself. */
public final class ItemSingleTextBinding {
    public final View root;
    public final TextView text;

    public ItemSingleTextBinding(View root, TextView text) {
        this.root = root;
        this.text = text;
    }

    /** A single-text row (layout item_single_text, whose root is the text). */
    public static ItemSingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        TextView text = (TextView) inflater.inflate(R.layout.item_single_text, parent, false);
        return new ItemSingleTextBinding(text, text);
    }
}
