package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The website speed test's earlier addresses, offered under its address field. */
public final class UrlHistoryAdapter extends ArrayAdapter<String> {
    public UrlHistoryAdapter(Context context, List<String> history) {
        super(context, android.R.layout.simple_dropdown_item_1line, history);
    }
}
