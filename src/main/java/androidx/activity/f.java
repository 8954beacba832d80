package androidx.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

/**
 * The minifier's helpers for data classes' toString, and the default onBind with payloads of
 * BRVAH's multi-item listener (not an androidx class).
 */
public final class f {
    private f() {}

    /** Binds without looking at the payloads. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(BaseMultiItemAdapter.OnMultiItemAdapterListener listener, RecyclerView.ViewHolder holder,
            int position, Object item, List payloads) {
        listener.onBind(holder, position, item);
    }

    public static String o(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String p(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
