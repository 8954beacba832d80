package app.listview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The lists' divider between rows (an item decoration, despite its minified name). */
public final class ObserverWrapper extends DividerItemDecoration {
    public ObserverWrapper(Context context) {
        super(context, VERTICAL);
    }
}
